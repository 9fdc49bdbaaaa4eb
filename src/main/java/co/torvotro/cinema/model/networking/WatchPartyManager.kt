/*
 * Keeps the client-side state of one watch-party room and exposes it as LiveData, using the socket
 * held by WatchPartySocketManager. Command methods emit socket events; their acks are parsed on
 * the socket thread and then posted to the main thread, where they update state and run the
 * caller's callback. Server-pushed events reach handlers through registerListeners. Those handlers
 * parse JSON with Gson and hand the result to main-thread post* methods. applyJoinRoomResponse is
 * the only place that sets isInRoom to true, and the reconnect callbacks depend on it. clearState
 * resets the room through postValue, so any thread can call it.
 */
package co.torvotro.cinema.model.networking

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChangeContentRequest
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyContentInfo
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyCreateRoomRequest
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyError
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyErrorDetail
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyJoinRoomResponse
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyKickedEvent
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyKickedUsersResponse
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyMemberInfo
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyRoomInfo
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartySimpleAck
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyVideoState
import co.torvotro.cinema.utilities.UserSession
import com.google.gson.Gson
import io.socket.client.Ack
import io.socket.client.Socket
import org.json.JSONObject

/**
 * Singleton managing WatchParty room state via LiveData.
 * Listens to socket events and emits commands.
 */
object WatchPartyManager : SocketReconnectListener {
    /**
     * Runs once, when the object is first used, so the reconnect callbacks below stay registered
     * for the life of the process. Each of them returns early unless isInRoom is true.
     */
    init { WatchPartySocketManager.addReconnectListener(this) }

    /**
     * One Gson instance serves both request serialisation and every ack and event parse below.
     */
    private val gson = Gson()
    /**
     * Ack and event results are posted through this handler because LiveData.setValue may only be
     * called on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read from UserSession in registerListeners and applyJoinRoomResponse. Until one of them runs
     * it is null: canManage then skips its self check, and postHostChanged sets isHost false.
     */
    private var currentUserId: Int? = null

    /** Whether the member list is currently shown; joins then trigger a re-fetch. */
    @Volatile private var membersListActive: Boolean = false

    // --- LiveData ---

    private val _roomInfo = MutableLiveData<WatchPartyRoomInfo?>()
    /**
     * Null before a join and after clearState. The copy-based updates elsewhere use ?.copy, so
     * they leave it null in that case.
     */
    val roomInfo: LiveData<WatchPartyRoomInfo?> = _roomInfo

    /**
     * Starts as an empty list, so observers never receive null before the first join or fetch.
     */
    private val _members = MutableLiveData<List<WatchPartyMemberInfo>>(emptyList())
    val members: LiveData<List<WatchPartyMemberInfo>> = _members

    /** Becomes true once a get-members response has been applied. */
    private val _membersFollowStatusLoaded = MutableLiveData(false)
    /**
     * Reset to false by setMembersListActive(true) and by clearState, and set to true only by
     * postMembers. This lets observers tell a get-members result apart from the join-time list or
     * user-joined additions.
     */
    val membersFollowStatusLoaded: LiveData<Boolean> = _membersFollowStatusLoaded

    private val _videoState = MutableLiveData<WatchPartyVideoState?>()
    /**
     * Written by server pushes, by the host's own commands through mirrorHostVideoState, and by
     * the reset to 0 on content change. Pass the value to calculateCurrentPosition to get the live
     * position.
     */
    val videoState: LiveData<WatchPartyVideoState?> = _videoState

    private val _contentChanged = MutableLiveData<WatchPartyContentInfo?>()
    /**
     * Carries only server-pushed content changes. changeContent's own ack updates roomInfo but not
     * this.
     */
    val contentChanged: LiveData<WatchPartyContentInfo?> = _contentChanged

    private val _error = MutableLiveData<WatchPartyError?>()
    /**
     * Holds a server error, the synthetic DISCONNECTED_CODE error, or null after clearState.
     */
    val error: LiveData<WatchPartyError?> = _error

    private val _isInRoom = MutableLiveData(false)
    /**
     * Only applyJoinRoomResponse sets this to true, and clearState sets it to false. The three
     * reconnect callbacks test it before doing anything.
     */
    val isInRoom: LiveData<Boolean> = _isInRoom

    private val _isHost = MutableLiveData(false)
    /**
     * Derived by comparing the room's hostId with currentUserId, both on join and on host-changed
     * pushes.
     */
    val isHost: LiveData<Boolean> = _isHost

    /** Set when the server tells us we've been kicked.
     *  Single-shot — observers must call [clearKicked] after handling. */
    private val _kicked = MutableLiveData<WatchPartyKickedEvent?>()
    /**
     * onKicked posts this along with clearState. clearState does not reset it; a later successful
     * join does.
     */
    val kicked: LiveData<WatchPartyKickedEvent?> = _kicked

    /**
     * Uses setValue, so call it on the main thread.
     */
    fun clearKicked() { _kicked.value = null }

    // --- Helpers ---

    fun canManage(targetUserId: Int): Boolean {
        // Returns true only when the local user is host and the target is neither the local user
        // nor the room's hostId. Example: local user 5 hosting with hostId 5 gives false for
        // target 5 and true for target 9. When isHost is not true, every target gives false.
        if (_isHost.value != true) return false
        // A null currentUserId skips this self check.
        if (currentUserId != null && targetUserId == currentUserId) return false
        val hostId = _roomInfo.value?.hostId
        if (hostId != null && targetUserId == hostId) return false
        return true
    }

    /**
     * One-shot host resume flag. Set when the joined room already existed or via
     * [markHostResumeSeedPending]; read once by [consumeHostResumeSeed].
     */
    @Volatile private var hostResumeSeedPending: Boolean = false

    /** Flags a pending host resume seed, consumed by [consumeHostResumeSeed]. */
    fun markHostResumeSeedPending() {
        hostResumeSeedPending = true
    }

    /** Read-and-reset — true exactly once after [markHostResumeSeedPending]. */
    fun consumeHostResumeSeed(): Boolean {
        // Example: after one mark, the first call returns true and resets the flag. The next call
        // returns false until another mark, or a join whose response has alreadyExisted set.
        // clearState also drops a pending flag.
        if (!hostResumeSeedPending) return false
        hostResumeSeedPending = false
        return true
    }

    /**
     * Extrapolates playback from the last known state. When paused it returns the stored
     * timestamp; when playing it adds the wall-clock seconds since updatedAt, which is in
     * milliseconds. Example: timestamp 30.0, playing, updatedAt 4500 ms ago gives 30.0 + 4.5 =
     * 34.5. Playback speed plays no part in this sum.
     */
    fun calculateCurrentPosition(state: WatchPartyVideoState): Double {
        if (!state.isPlaying) return state.timestamp
        val elapsed = (System.currentTimeMillis() - state.updatedAt) / 1000.0
        return state.timestamp + elapsed
    }

    /**
     * Setting true resets membersFollowStatusLoaded and fetches the list at once. Setting false
     * only stops onUserJoined from re-fetching. Uses setValue, so call it on the main thread.
     */
    fun setMembersListActive(membersListActive: Boolean) {
        this.membersListActive = membersListActive
        if (membersListActive) {
            _membersFollowStatusLoaded.value = false
            requestMembers()
        }
    }

    // --- Emit Commands ---

    fun createRoom(request: WatchPartyCreateRoomRequest, callback: (ok: Boolean, response: WatchPartyJoinRoomResponse?) -> Unit) {
        // Without a socket, the callback runs synchronously on the caller's thread with (false,
        // null). Otherwise it runs later on the main thread.
        val socket = WatchPartySocketManager.socket ?: return callback(false, null)
        // The request is serialised by Gson and then wrapped in an org.json JSONObject, the type
        // passed to socket.emit here.
        val json = JSONObject(gson.toJson(request))
        // The ack is parsed on the socket thread. Only the state change and the callback are
        // posted, because applyJoinRoomResponse uses setValue.
        socket.emit(Events.CREATE_ROOM, json, Ack { args ->
            val response = parseJoinRoomResponse(args.firstOrNull())
            mainHandler.post {
                val ok = response?.ok == true
                // The !! holds because ok can only be true when response is non-null.
                if (ok) applyJoinRoomResponse(response!!)
                callback(ok, response)
            }
        })
    }

    /**
     * Follows the same ack flow as createRoom. onSocketReconnected also calls it to rejoin by
     * code, which reapplies the whole join response.
     */
    fun joinRoom(code: String, callback: (ok: Boolean, response: WatchPartyJoinRoomResponse?) -> Unit) {
        val socket = WatchPartySocketManager.socket ?: return callback(false, null)
        val json = JSONObject().apply { put("code", code) }
        socket.emit(Events.JOIN_ROOM, json, Ack { args ->
            val response = parseJoinRoomResponse(args.firstOrNull())
            mainHandler.post {
                if (response?.ok == true) applyJoinRoomResponse(response)
                callback(response?.ok == true, response)
            }
        })
    }

    /**
     * Only reports the ack to the caller; members is not changed here.
     */
    fun kickUser(userId: Int, callback: (ok: Boolean, ack: WatchPartySimpleAck?) -> Unit) {
        val socket = WatchPartySocketManager.socket ?: return callback(false, null)
        val json = JSONObject().apply { put("userId", userId) }
        socket.emit(Events.KICK_USER, json, Ack { args ->
            val ack = parseSimpleAck(args.firstOrNull())
            mainHandler.post { callback(ack?.ok == true, ack) }
        })
    }

    fun unkickUser(userId: Int, callback: (ok: Boolean, ack: WatchPartySimpleAck?) -> Unit) {
        val socket = WatchPartySocketManager.socket ?: return callback(false, null)
        val json = JSONObject().apply { put("userId", userId) }
        socket.emit(Events.UNKICK_USER, json, Ack { args ->
            val ack = parseSimpleAck(args.firstOrNull())
            mainHandler.post { callback(ack?.ok == true, ack) }
        })
    }

    /**
     * Emits with no payload, only an ack. A missing or unparsable ack gives (false, null).
     */
    fun getKickedUsers(callback: (ok: Boolean, response: WatchPartyKickedUsersResponse?) -> Unit) {
        val socket = WatchPartySocketManager.socket ?: return callback(false, null)
        socket.emit(Events.GET_KICKED_USERS, Ack { args ->
            val response = parseKickedUsersResponse(args.firstOrNull())
            mainHandler.post { callback(response?.ok == true, response) }
        })
    }

    /**
     * On an ok ack whose payload holds a content object, the content fields are copied into
     * roomInfo. Unlike postContentChanged for server pushes, this leaves contentChanged and
     * videoState as they were. The callback gets the ok flag even when content is absent.
     */
    fun changeContent(request: WatchPartyChangeContentRequest, callback: (ok: Boolean) -> Unit = {}) {
        val socket = WatchPartySocketManager.socket ?: return callback(false)
        val json = JSONObject(gson.toJson(request))
        socket.emit(Events.CHANGE_CONTENT, json, Ack { args ->
            val payload = args.firstOrNull() as? JSONObject
            // An ack that is not a JSONObject, or one missing the ok key, counts as false.
            val result = payload?.optBoolean("ok") ?: false
            mainHandler.post {
                if (result) {
                    // Apply the acknowledged content to the local room info.
                    val content = payload?.optJSONObject("content")
                    if (content != null) {
                        val info = gson.fromJson(content.toString(), WatchPartyContentInfo::class.java)
                        _roomInfo.value = _roomInfo.value?.copy(
                            episodeId = info.episodeId,
                            showId = info.showId,
                            seasonId = info.seasonId,
                            showType = info.showType,
                            show = info.show,
                            episode = info.episode,
                        )
                    }
                }
                callback(result)
            }
        })
    }

    /**
     * Emits, then writes the same state into videoState right away, so local observers see it
     * without waiting for a server push. With no socket, neither step happens.
     */
    fun videoPlay(timestamp: Double) {
        val socket = WatchPartySocketManager.socket ?: return
        socket.emit(Events.VIDEO_PLAY, JSONObject().apply { put("timestamp", timestamp) })
        mirrorHostVideoState(timestamp, isPlaying = true)
    }

    fun videoPause(timestamp: Double) {
        val socket = WatchPartySocketManager.socket ?: return
        socket.emit(Events.VIDEO_PAUSE, JSONObject().apply { put("timestamp", timestamp) })
        mirrorHostVideoState(timestamp, isPlaying = false)
    }

    /**
     * wasPlaying keeps the mirrored state playing or paused, as it was before the seek.
     */
    fun videoSeek(timestamp: Double, wasPlaying: Boolean) {
        val socket = WatchPartySocketManager.socket ?: return
        socket.emit(Events.VIDEO_SEEK, JSONObject().apply { put("timestamp", timestamp) })
        mirrorHostVideoState(timestamp, wasPlaying)
    }

    /** Mirrors the host's own emitted playback state into local [_videoState]. */
    private fun mirrorHostVideoState(timestamp: Double, isPlaying: Boolean) {
        // updatedAt is set to now, so calculateCurrentPosition starts extrapolating from this
        // timestamp. Uses setValue, so the video commands must be called on the main thread.
        _videoState.value =
            WatchPartyVideoState(
                timestamp = timestamp,
                isPlaying = isPlaying,
                updatedAt = System.currentTimeMillis(),
            )
    }

    /**
     * Unlike play, pause and seek, this command does not update videoState locally.
     */
    fun videoSpeed(timestamp: Double, speed: Float) {
        val socket = WatchPartySocketManager.socket ?: return
        socket.emit(
            Events.VIDEO_SPEED,
            JSONObject().apply {
                put("timestamp", timestamp)
                // The Float is widened to Double before being put into the JSON.
                put("speed", speed.toDouble())
            },
        )
    }

    fun requestSync() {
        // No ack is requested. Without a socket this does nothing.
        WatchPartySocketManager.socket?.emit(Events.SYNC_REQUEST)
    }

    /** Fetches the member list; a valid ack replaces [members]. */
    fun requestMembers() {
        // Every failure path returns silently: no socket, a non-object ack, ok false, a missing
        // array, or a Gson error. In each case members and membersFollowStatusLoaded stay as they
        // were.
        val socket = WatchPartySocketManager.socket ?: return
        socket.emit(Events.GET_MEMBERS, Ack { args ->
            val json = args.firstOrNull()
            if (json !is JSONObject) return@Ack
            if (!json.optBoolean("ok")) return@Ack
            val array = json.optJSONArray("members") ?: return@Ack
            val list = try {
                // Parsed as an array type and then turned into a list, because Gson cannot read a
                // generic List from a Class object alone.
                gson.fromJson(array.toString(), Array<WatchPartyMemberInfo>::class.java).toList()
            } catch (e: Exception) { return@Ack }
            mainHandler.post { postMembers(list) }
        })
    }

    fun leaveRoom(callback: (Boolean) -> Unit = {}) {
        val socket = WatchPartySocketManager.socket
        // When disconnected, state is cleared at once and the callback gets false without any
        // emit. Otherwise both wait for the ack.
        if (socket != null && WatchPartySocketManager.isConnected()) {
            socket.emit(Events.LEAVE_ROOM, Ack { args ->
                val result = (args.firstOrNull() as? JSONObject)?.optBoolean("ok") ?: false
                // clearState runs whatever the ack says, so a failed leave still drops the local
                // room. Its postValue writes take effect after this callback returns.
                mainHandler.post { clearState(); callback(result) }
            })
        } else {
            clearState(); callback(false)
        }
    }

    // --- Socket Listeners ---

    fun registerListeners() {
        // Also refreshes currentUserId, so it needs the user session to be available when it runs.
        val socket = WatchPartySocketManager.socket ?: return
        currentUserId = UserSession.getCurrentUser()?.id
        // Replace any prior listeners for each event to prevent duplicate delivery after reconnect.
        socket.replaceOn(Events.USER_JOINED, this::onUserJoined)
        socket.replaceOn(Events.USER_LEFT, this::onUserLeft)
        socket.replaceOn(Events.HOST_CHANGED, this::onHostChanged)
        socket.replaceOn(Events.VIDEO_STATE_UPDATE, this::onVideoStateUpdate)
        socket.replaceOn(Events.VIDEO_STATE_SYNC, this::onVideoStateSync)
        socket.replaceOn(Events.CONTENT_CHANGED, this::onContentChanged)
        socket.replaceOn(Events.ERROR, this::onServerError)
        socket.replaceOn(Events.KICKED, this::onKicked)
    }

    // --- Reconnect handling ---

    /**
     * Room-scoped reconnect handler. On reconnect, try join-room rejoin first;
     * fall back to sync-request; surface disconnection to UI only after all attempts fail.
     */
    override fun onSocketAboutToReconnect() {
        // Re-attaches the room listeners on the new connection, but only while in a room.
        if (_isInRoom.value != true) return
        registerListeners()
    }

    override fun onSocketReconnected() {
        if (_isInRoom.value != true) return
        // A known room code is preferred: rejoining replaces roomInfo, members and videoState from
        // the join response. Without a code, only a sync request is sent.
        val code = _roomInfo.value?.code
        if (code != null) {
            // Rejoin the room; the ack result is not used here.
            joinRoom(code) { _, _ -> }
        } else {
            requestSync()
        }
    }

    override fun onSocketPermanentlyDisconnected() {
        if (_isInRoom.value != true) return
        // The disconnect error is posted after clearState, whose null error it replaces: posts
        // that land before the main thread runs are merged into the last one.
        clearState()
        notifyDisconnected()
    }

    /** Post the synthetic disconnect error so the UI can react to non-healable transport loss. */
    fun notifyDisconnected() {
        // postValue lets any thread call this. Only the detail code DISCONNECTED_CODE identifies
        // this error.
        _error.postValue(
            WatchPartyError(
                "disconnection",
                listOf(WatchPartyErrorDetail(DISCONNECTED_CODE, null, null, null)),
            ),
        )
    }

    /**
     * Every LiveData write here uses postValue, so the reset lands only when the main looper runs
     * the posted updates. hostResumeSeedPending, by contrast, clears at once. currentUserId,
     * membersListActive and kicked are left as they are.
     */
    fun clearState() {
        _roomInfo.postValue(null)
        _members.postValue(emptyList())
        _membersFollowStatusLoaded.postValue(false)
        _videoState.postValue(null)
        _contentChanged.postValue(null)
        _error.postValue(null)
        _isInRoom.postValue(false)
        _isHost.postValue(false)
        hostResumeSeedPending = false
    }

    // --- Private Handlers ---

    private fun onUserJoined(args: Array<Any?>) {
        // A payload that is not a JSONObject, or that Gson cannot parse, is dropped.
        parsePayload<WatchPartyMemberInfo>(args.firstOrNull(), "user-joined")?.let { member ->
            if (member.userId == 0) {
                args.firstOrNull().toString()
            }
            // The list update runs on the main thread. The re-fetch below is emitted straight from
            // the socket thread.
            mainHandler.post { postUserJoined(member) }
            // While the member list is shown, re-fetch it on every join.
            if (membersListActive) requestMembers()
        }
    }

    private fun onUserLeft(args: Array<Any?>) {
        val json = args.firstOrNull() as? JSONObject ?: return
        // optInt returns 0 when userId is absent, so such a push removes any member whose userId
        // is 0.
        val userId = json.optInt("userId")
        mainHandler.post { postUserLeft(userId) }
    }

    private fun onHostChanged(args: Array<Any?>) {
        val json = args.firstOrNull() as? JSONObject ?: return
        // A missing userId becomes 0 through optInt and is then stored as the new hostId.
        val newHostId = json.optInt("userId")
        mainHandler.post { postHostChanged(newHostId) }
    }

    private fun onVideoStateUpdate(args: Array<Any?>) {
        val state = parsePayload<WatchPartyVideoState>(args.firstOrNull(), "video-state-update") ?: return
        mainHandler.post { postVideoState(state) }
    }

    /**
     * Handled like video-state-update. Neither path rewrites updatedAt the way
     * applyJoinRoomResponse does.
     */
    private fun onVideoStateSync(args: Array<Any?>) {
        val state = parsePayload<WatchPartyVideoState>(args.firstOrNull(), "video-state-sync") ?: return
        mainHandler.post { postVideoSync(state) }
    }

    private fun onContentChanged(args: Array<Any?>) {
        val info = parsePayload<WatchPartyContentInfo>(args.firstOrNull(), "content-changed") ?: return
        mainHandler.post { postContentChanged(info) }
    }

    private fun onServerError(args: Array<Any?>) {
        args.firstOrNull().toString()
        // postServerError stores the error on the main thread and may also clear room state.
        val error = parsePayload<WatchPartyError>(args.firstOrNull(), "error") ?: return
        mainHandler.post { postServerError(error) }
    }

    /**
     * Runs on the socket thread, hence postValue. A payload that is missing or unparsable still
     * produces a kicked event built with both fields set to 0.
     */
    private fun onKicked(args: Array<Any?>) {
        val parsed = parsePayload<WatchPartyKickedEvent>(args.firstOrNull(), "kicked")
        args.firstOrNull().toString()
        _kicked.postValue(parsed ?: WatchPartyKickedEvent(0, 0))
        clearState()
    }

    // --- State updates (main thread) ---

    private fun applyJoinRoomResponse(response: WatchPartyJoinRoomResponse) {
        // Runs on the main thread only, since every write here uses setValue.
        currentUserId = UserSession.getCurrentUser()?.id
        // Successful join supersedes any prior kick state.
        _kicked.value = null
        _roomInfo.value = response.room
        // A null members list keeps the previous list.
        response.members?.let { _members.value = it }
        // updatedAt is replaced with the local clock, so calculateCurrentPosition measures elapsed
        // time from when the join was applied.
        _videoState.value = response.videoState?.copy(updatedAt = System.currentTimeMillis())
        _isInRoom.value = true
        _isHost.value = response.room?.hostId == currentUserId

        // alreadyExisted=true → the room was already there; raise the one-shot host resume flag.
        if (response.alreadyExisted) {
            hostResumeSeedPending = true
        }
    }

    /**
     * The server list replaces the local one wholesale, and currentMembers is taken from its size:
     * for example, 4 members gives currentMembers = 4.
     */
    private fun postMembers(list: List<WatchPartyMemberInfo>) {
        _members.value = list
        _roomInfo.value = _roomInfo.value?.copy(currentMembers = list.size)
        if (_membersFollowStatusLoaded.value != true) {
            _membersFollowStatusLoaded.value = true
        }
    }

    private fun postUserJoined(member: WatchPartyMemberInfo) {
        val current = _members.value.orEmpty().toMutableList()
        // A join whose userId is already in the list adds nothing.
        if (current.none { it.userId == member.userId }) {
            current.add(member)
            _members.value = current
        }
        // currentMembers follows the local list size even when the joiner was already present.
        _roomInfo.value = _roomInfo.value?.copy(currentMembers = current.size)
    }

    private fun postUserLeft(userId: Int) {
        val current = _members.value.orEmpty().toMutableList()
        // Removing an absent userId leaves the contents unchanged but still reassigns members and
        // roomInfo, so observers are notified again.
        current.removeAll { it.userId == userId }
        _members.value = current
        _roomInfo.value = _roomInfo.value?.copy(currentMembers = current.size)
    }

    private fun postHostChanged(newHostId: Int) {
        _roomInfo.value = _roomInfo.value?.copy(hostId = newHostId)
        _isHost.value = newHostId == currentUserId
        // Every member's isHost is rewritten, so only members whose userId matches newHostId are
        // marked host. If the new host is not in the list, none are.
        _members.value = _members.value.orEmpty().map { it.copy(isHost = it.userId == newHostId) }
    }

    private fun postVideoState(state: WatchPartyVideoState) {
        _videoState.value = state
    }

    private fun postVideoSync(state: WatchPartyVideoState) {
        _videoState.value = state
    }

    private fun postContentChanged(info: WatchPartyContentInfo) {
        _contentChanged.value = info
        _roomInfo.value = _roomInfo.value?.copy(
            episodeId = info.episodeId,
            showId = info.showId,
            seasonId = info.seasonId,
            showType = info.showType,
            show = info.show,
            episode = info.episode,
        )
        // A content switch resets playback to 0 seconds, paused.
        _videoState.value =
            WatchPartyVideoState(
                timestamp = 0.0,
                isPlaying = false,
                updatedAt = System.currentTimeMillis(),
            )
    }

    private fun postServerError(error: WatchPartyError) {
        _error.value = error

        // These error codes end the local room state
        val errorCode = error.errors?.firstOrNull()?.code
        // Only the first error detail's code is checked. Observers get the error synchronously
        // through setValue first; for these codes, clearState's postValue(null) later overwrites
        // it.
        when (errorCode) {
            "WP_07", "WP_30", "WP_32" -> clearState()
            else -> { }
        }
    }

    // --- Kicked-users parse ---

    private fun parseKickedUsersResponse(arg: Any?): WatchPartyKickedUsersResponse? {
        // Returns null for a non-object ack or any Gson failure, which getKickedUsers reports as
        // ok false.
        return try {
            val json = arg as? JSONObject ?: return null
            gson.fromJson(json.toString(), WatchPartyKickedUsersResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    // --- Resolved launch episode id ---

    /** The current room's episodeId when it is positive, otherwise null. */
    fun resolvedLaunchEpisodeId(): Int? {
        // Example: episodeId 0 or -1 gives null, and 42 gives 42. No room also gives null.
        val eid = _roomInfo.value?.episodeId ?: return null
        return eid.takeIf { it > 0 }
    }

    /**
     * Ignores non-positive ids, a missing room and an unchanged id, so roomInfo only changes when
     * the id actually differs. Uses setValue, so call it on the main thread.
     */
    fun applyResolvedEpisodeId(eid: Int) {
        if (eid <= 0) return
        val current = _roomInfo.value ?: return
        if (current.episodeId == eid) return
        _roomInfo.value = current.copy(episodeId = eid)
    }

    // --- Generic payload parser ---

    private inline fun <reified T> parsePayload(arg: Any?, eventName: String): T? =
        parsePayload(arg, eventName, T::class.java)

    /**
     * Returns null for anything that is not a JSONObject or that Gson fails on. Most handlers
     * treat null as dropping the event; onKicked substitutes a default event instead.
     */
    private fun <T> parsePayload(arg: Any?, eventName: String, type: Class<T>): T? {
        return try {
            val json = arg as? JSONObject
            if (json == null) {
                arg.toString()
                return null
            }
            gson.fromJson(json.toString(), type)
        } catch (e: Exception) {
            arg.toString()
            null
        }
    }

    /**
     * A null result here makes createRoom and joinRoom report (false, null).
     */
    private fun parseJoinRoomResponse(arg: Any?): WatchPartyJoinRoomResponse? {
        return try {
            val json = arg as? JSONObject ?: return null
            gson.fromJson(json.toString(), WatchPartyJoinRoomResponse::class.java)
        } catch (e: Exception) { null }
    }

    private fun parseSimpleAck(arg: Any?): WatchPartySimpleAck? {
        return try {
            val json = arg as? JSONObject ?: return null
            gson.fromJson(json.toString(), WatchPartySimpleAck::class.java)
        } catch (e: Exception) { null }
    }

    /**
     * Command names come first, then the server-pushed event names that registerListeners
     * subscribes to. The strings must match the event names the server uses.
     */
    object Events {
        const val CREATE_ROOM = "create-room"
        const val JOIN_ROOM = "join-room"
        const val LEAVE_ROOM = "leave-room"
        const val CHANGE_CONTENT = "change-content"
        const val VIDEO_PLAY = "video-play"
        const val VIDEO_PAUSE = "video-pause"
        const val VIDEO_SEEK = "video-seek"
        const val VIDEO_SPEED = "video-speed"
        const val SYNC_REQUEST = "sync-request"
        const val KICK_USER = "kick-user"
        const val UNKICK_USER = "unkick-user"
        const val GET_KICKED_USERS = "get-kicked-users"
        const val GET_MEMBERS = "get-members"

        const val USER_JOINED = "user-joined"
        const val USER_LEFT = "user-left"
        const val HOST_CHANGED = "host-changed"
        const val VIDEO_STATE_UPDATE = "video-state-update"
        const val VIDEO_STATE_SYNC = "video-state-sync"
        const val CONTENT_CHANGED = "content-changed"
        const val KICKED = "kicked"
        const val ERROR = "error"
    }

    /** Synthetic error code emitted by [notifyDisconnected] when the socket has been
     *  permanently disconnected. Lets the UI render a "WatchParty disconnected" state
     *  via the existing [error] LiveData without a separate channel. */
    const val DISCONNECTED_CODE = "WP_DISCONNECTED"
}
