/*
 * Android view model for the watch party screens. It exposes room state from WatchPartyManager,
 * connects the socket before room actions and turns server error codes into localized text.
 * createRoom reads the session token and hands it to connectAndExecute. It then sends the create
 * request. On success it looks up the room's episode through the preview endpoint and calls
 * signalSuccess, which posts (true, null) on connectStateView and adds an in-app message trigger.
 * Every failure along that path lands on connectStateView as (false, message), while preview and
 * kick progress go to previewStateView and chatStateView.
 */
package co.torvotro.cinema.view_model

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyCreateRoomRequest
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyErrorDetail
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyMemberInfo
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyVisibility
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyRoomInfo
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.networking.SocketConnectionState
import co.torvotro.cinema.model.networking.WatchPartyChatManager
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.model.networking.WatchPartySocketManager
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.OneSignalManager.Trigger
import co.torvotro.cinema.utilities.UserSession
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import config.AppConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import app.ui.OneSignalTriggers
import viewmodel.KickUserCallback

/**
 * The Application is kept for localized strings. Coroutines run in viewModelScope, which is
 * cancelled when the view model is cleared.
 */
class WatchPartyViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * In the shown code the repository is used only for room previews.
     */
    private val repository: MainRepository = MainRepository.instance()

    // ---- Room State (shared singleton) ----

    val roomInfo: LiveData<WatchPartyRoomInfo?> = WatchPartyManager.roomInfo

    // The remaining shared state is read here but not kept.
    init {
        WatchPartyManager.members
        WatchPartyManager.videoState
        WatchPartyManager.contentChanged
        WatchPartyManager.error
        WatchPartyManager.isInRoom
    }

    val hostStatus: LiveData<Boolean> = WatchPartyManager.isHost

    init { WatchPartySocketManager.connectionState }

    // ---- UI Actions ----

    private val _previewState = MutableLiveData<Results<Any?>>()
    /**
     * This is the same instance as _previewState, so outside callers can also post to it.
     */
    val previewStateView: MutableLiveData<Results<Any?>> = _previewState
    /**
     * createRoom sets this to true only when the server reports that the room already existed.
     */
    var isLoadingRoom = false

    private val _connectState = MutableLiveData<Pair<Boolean, String?>>()
    /**
     * The first value is success; the second is the message, which is null on success.
     */
    val connectStateView: MutableLiveData<Pair<Boolean, String?>> = _connectState

    private val _chatState = MutableLiveData<WatchPartyChatState>()
    val chatStateView: MutableLiveData<WatchPartyChatState> = _chatState

    val kickedUsersResults = MutableLiveData<Results<List<WatchPartyMemberInfo>>?>()
    /**
     * Each read returns the same LiveData object as kickedUsersResults.
     */
    val kickedUsers get() = kickedUsersResults

    private val _errorState = MutableLiveData<Any?>()
    val errorStateView: MutableLiveData<Any?> = _errorState

    // ---- UI Control ----

    var isWaitingForResume = false

    companion object {
        fun shareRoomLink(context: Context, code: String) {
            val deepLink = "https://${AppConfig.webDomain}/watch-party/$code"
            val appName = context.getString(R.string.app_name)
            val message = "${context.getString(R.string.share_watch_party, appName, code)}\n$deepLink"

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, message)
            }
            context.startActivity(Intent.createChooser(shareIntent, null))
        }
    }

    /** Ensures socket is connected before executing [onConnected]. */
    fun connectAndExecute(roomCode: String, onConnected: () -> Unit) {
        // The fast path runs onConnected at once and does not register the manager listeners
        // again.
        if (WatchPartySocketManager.isConnected()) {
            onConnected()
            return
        }
        viewModelScope.launch {
            WatchPartySocketManager.connect(roomCode)
            // Wait up to 15s for connection
            val connected = kotlinx.coroutines.withTimeoutOrNull(15_000) {
                // This bridges the connection LiveData into a suspend call. observeForever is
                // needed because there is no lifecycle owner. If the state is already CONNECTED,
                // LiveData delivers it straight away. The observer removes itself on CONNECTED or
                // ERROR; other states are ignored.
                suspendCancellableCoroutine { cont ->
                    val observer = object : androidx.lifecycle.Observer<SocketConnectionState> {
                        override fun onChanged(value: SocketConnectionState) {
                            when (value) {
                                SocketConnectionState.CONNECTED -> {
                                    WatchPartySocketManager.connectionState.removeObserver(this)
                                    cont.resume(true)
                                }
                                SocketConnectionState.ERROR -> {
                                    WatchPartySocketManager.connectionState.removeObserver(this)
                                    cont.resume(false)
                                }
                                else -> {}
                            }
                        }
                    }
                    WatchPartySocketManager.connectionState.observeForever(observer)
                    // On the 15-second timeout, withTimeoutOrNull cancels this block, and the
                    // observer is removed here so it does not leak.
                    cont.invokeOnCancellation {
                        WatchPartySocketManager.connectionState.removeObserver(observer)
                    }
                }
            }
            // connected is null on timeout, so only an explicit CONNECTED reaches this branch.
            // Listeners are registered only after a fresh connection.
            if (connected == true) {
                WatchPartyManager.registerListeners()
                WatchPartyChatManager.registerListeners()
                onConnected()
            } else {
                // If the socket reported ERROR or timed out, the failure message is posted on
                // connectStateView and onConnected is not run.
                _connectState.postValue(Pair(false, getLocalizedString(R.string.error_connection)))
            }
        }
    }

    // ---- Error Messages ----

    fun getLocalizedString(resId: Int): String =
        AppUtils.withLocale(app, UserSession.appLanguage())?.getString(resId) ?: app.getString(resId)

    /**
     * Several codes share a message; WP_20 and WP_22, for example, both give room full. For an
     * unknown code such as WP_99, the server's message is returned if there is one. A null detail,
     * or a detail with no message, gives the default API error.
     */
    fun getErrorMessage(detail: WatchPartyErrorDetail?): String {
        return when (detail?.code) {
            "WP_07" -> getLocalizedString(R.string.error_already_in_room)
            "WP_15" -> getLocalizedString(R.string.error_creator_cannot_join)
            "WP_20" -> getLocalizedString(R.string.error_room_full)
            "WP_22" -> getLocalizedString(R.string.error_room_full)
            "WP_09" -> getLocalizedString(R.string.error_wrong_password)
            "WP_13" -> getLocalizedString(R.string.error_not_authorized)
            "WP_14" -> getLocalizedString(R.string.error_movie_not_found)
            "WP_04" -> getLocalizedString(R.string.error_room_not_found)
            "WP_05" -> getLocalizedString(R.string.error_room_not_found)
            "WP_17" -> getLocalizedString(R.string.error_movie_not_found)
            "WP_45" -> getLocalizedString(R.string.error_room_unavailable)
            "WP_30" -> getLocalizedString(R.string.error_rate_limited)
            "WP_21" -> getLocalizedString(R.string.error_user_removed)
            "WP_32" -> getLocalizedString(R.string.error_room_not_active)
            "WP_24" -> getLocalizedString(R.string.error_kick_target_invalid)
            "WP_46" -> getLocalizedString(R.string.error_token_invalid)
            "WP_47" -> getLocalizedString(R.string.error_room_expired)
            "WP_31" -> getLocalizedString(R.string.api_error_network)
            else -> detail?.message ?: getLocalizedString(R.string.api_error_default)
        }
    }

    // ---- Preview ----

    /**
     * Fetches room info for the preview screen via [MainRepository.getRoomPreview],
     * posting a loading state first and then the result.
     */
    fun previewRoom(roomCode: String) {
        // The work runs on the IO dispatcher, so postValue is used rather than setValue. Loading
        // is posted before the request starts.
        viewModelScope.launch(Dispatchers.IO) {
            _previewState.postValue(Results.Loading)
            val result = repository.getRoomPreview(roomCode)
            _previewState.postValue(result)
        }
    }

    fun signalSuccess(triggerValue: String?) {
        // setValue needs the main thread. viewModelScope runs
        // resolveResumeEpisodeThenSignalSuccess on the main dispatcher, and it is back there after
        // withContext.
        _connectState.setValue(Pair(true, null))
        val trigger = Trigger.WatchPartyCreated
        // When triggerValue is null, the trigger is set to "true".
        val value = triggerValue ?: "true"
        // Access to the OneSignal trigger goes through the shared lock. Any exception is recorded
        // to Crashlytics and not rethrown, so success is still posted.
        synchronized(OneSignalTriggers.lock) {
            try {
                OneSignal.InAppMessages.addTrigger(trigger.key, value)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Looks up the room's episode id through the preview endpoint, applies it
     * to [WatchPartyManager] when it is positive, then calls [signalSuccess].
     */
    fun resolveResumeEpisodeThenSignalSuccess(roomCode: String) {
        viewModelScope.launch {
            // A failed preview, null data or a null episodeId all resolve to 0.
            val resolvedEpisodeId = withContext(Dispatchers.IO) {
                when (val result = repository.getRoomPreview(roomCode)) {
                    is Results.Success<*> -> (result.data as WatchPartyRoomInfo?)?.episodeId ?: 0
                    else -> 0
                }
            }
            // Only positive ids are applied, so 0 leaves the manager's episode unchanged.
            // signalSuccess still runs even when the preview failed.
            if (resolvedEpisodeId > 0) {
                WatchPartyManager.applyResolvedEpisodeId(resolvedEpisodeId)
            }
            // The room code is passed as the trigger value.
            signalSuccess(roomCode)
        }
    }

    /**
     * Creates a room for the show [mediaId] of type [mediaType] over the socket (connecting first with
     * the stored JWT); the room's episode is resolved from its preview before success is signalled.
     * The request carries no name or description.
     */
    fun createRoom(
        name: String,
        description: String,
        visibility: WatchPartyVisibility,
        maxMembers: Int,
        mediaType: String,
        mediaId: Int,
        episodeId: Int = 0
    ) {
        val jwt = UserSession.getToken()
        // Without a token, the method fails at once using a main-thread set, and no socket
        // connection is tried.
        if (jwt == null) {
            _connectState.value = Pair(false, getLocalizedString(R.string.error_connection))
            return
        }
        // The token goes in as connectAndExecute's roomCode argument, so
        // WatchPartySocketManager.connect receives the JWT.
        connectAndExecute(jwt) {
            // episodeId defaults to 0 when the caller gives none.
            val request = WatchPartyCreateRoomRequest(
                episodeId = episodeId,
                showId = mediaId,
                showType = mediaType,
                maxMembers = maxMembers,
                visibility = visibility
            )
            WatchPartyManager.createRoom(request) { ok, response ->
                val code = response?.room?.code
                // Success needs both ok and a room code; ok with a missing code is treated as
                // failure.
                if (ok && code != null) {
                    isWaitingForResume = true
                    // A null or false alreadyExisted leaves this false.
                    isLoadingRoom = response?.alreadyExisted == true
                    resolveResumeEpisodeThenSignalSuccess(code)
                } else {
                    // Only the first server error is shown. A null response falls through
                    // getErrorMessage to the default message.
                    _connectState.value = Pair(false, getErrorMessage(response?.errors?.firstOrNull()))
                }
            }
        }
    }

    /** Host kicks [userId] from the room; the answer comes through [chatStateView]. */
    fun chatKick(userId: Int) {
        // Kicking is shown before the request goes out. KickUserCallback is built with this view
        // model, and the outcome is expected to come back through chatStateView.
        _chatState.value = WatchPartyChatState.Kicking
        WatchPartyManager.kickUser(userId, KickUserCallback(this, 2))
    }
}
