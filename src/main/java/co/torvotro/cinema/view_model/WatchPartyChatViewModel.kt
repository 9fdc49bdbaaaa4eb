package co.torvotro.cinema.view_model

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import co.torvotro.cinema.model.networking.WatchPartyChatManager
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession

class WatchPartyChatViewModel(private val app: Application) : AndroidViewModel(app) {

    companion object

    private val handler = Handler(Looper.getMainLooper())

    val messages: LiveData<List<WatchPartyChatMessageDto>> = WatchPartyChatManager.messages
    val typingUsers: LiveData<List<String>> = WatchPartyChatManager.typingUsers
    val error: LiveData<WatchPartyChatError?> = WatchPartyChatManager.error
    val roomSessionId: LiveData<String?> = WatchPartyChatManager.roomSessionId
    private val _unreadCount = MutableLiveData(0)
    val unreadCount: LiveData<Int> = _unreadCount
    /** Highest message ID seen so far. */
    var lastMessageId: Long = -1L

    private var isTyping = false

    private val _state = MutableLiveData<Any?>(null)
    val state: LiveData<Any?> = _state

    private val _connected = MutableLiveData(false)
    val connected: LiveData<Boolean> = _connected

    private val _sendStatus = MutableLiveData<MessageSendStatus?>()
    val sendStatus: LiveData<MessageSendStatus?> = _sendStatus

    private val _uiEvents = MutableLiveData<ChatUiEvent?>()
    val uiEvents: LiveData<ChatUiEvent?> = _uiEvents

    /**
     * Each update raises the unread count by at most one, because the loop stops at the first
     * qualifying message.
     */
    private val messagesObserver = Observer<List<WatchPartyChatMessageDto>> { msgs ->
        // A message counts as incoming when it is not ours and its ID is greater than last seen.
        if (msgs.isNotEmpty()) {
            // Without a signed-in user the ID falls back to -1, so every message is treated as
            // coming from someone else.
            val myUserId = UserSession.user?.userId ?: -1
            for (msg in msgs) {
                if (msg.sender != myUserId && msg.id > lastMessageId) {
                    // First incoming message from another user after last seen — notify.
                    _unreadCount.value = (_unreadCount.value ?: 0) + 1
                    _uiEvents.postValue(ChatUiEvent.NewMessage(msg))
                    break
                }
            }
            // Update lastMessageId to current high-water mark regardless.
            val maxId = msgs.maxOfOrNull { it.id } ?: 0L
            if (maxId > lastMessageId) lastMessageId = maxId
        }
    }

    private val roomSessionIdObserver = Observer<String?> { _ ->
    }

    private var sessionId: String? = null

    private var lastTimestamp: Long = 0L

    var isConnected = false

    /**
     * A null error reported while isConnected is true is taken as recovery, and Reconnected is
     * emitted once before the flag is cleared.
     */
    private val errorObserver = Observer<WatchPartyChatError?> { err ->
        if (err != null) {
            // Emit a transient socket error event.
            _uiEvents.postValue(ChatUiEvent.SocketError(err))
        } else if (isConnected) {
            isConnected = false
            _uiEvents.postValue(ChatUiEvent.Reconnected)
        }
    }

    init {
        // observeForever has no lifecycle owner, so these observers stay attached until onCleared
        // removes them.
        error.observeForever(errorObserver)
        messages.observeForever(messagesObserver)
        roomSessionId.observeForever(roomSessionIdObserver)
    }

    /**
     * Sends typingStop only if typing is still marked active, so the delayed run and stopTyping
     * never both send it.
     */
    private val typingStopRunnable = Runnable {
        if (isTyping) {
            isTyping = false
            WatchPartyChatManager.typingStop()
        }
    }

    fun getLocalizedString(resId: Int): String {
        val settingsLanguage = UserSession.language()
        val localizedContext = AppUtils.withLocale(app, settingsLanguage)
        // Falls back to the application context when no localized context is returned.
        return (localizedContext ?: app).getString(resId)
    }

    fun stopTyping() {
        handler.removeCallbacks(typingStopRunnable)
        if (isTyping) {
            isTyping = false
            WatchPartyChatManager.typingStop()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Passing null drops every pending callback, including a scheduled typing stop.
        handler.removeCallbacksAndMessages(null)
        error.removeObserver(errorObserver)
        messages.removeObserver(messagesObserver)
        roomSessionId.removeObserver(roomSessionIdObserver)
    }
}
