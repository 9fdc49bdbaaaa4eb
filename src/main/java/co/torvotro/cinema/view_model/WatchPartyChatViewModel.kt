package co.torvotro.cinema.view_model

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatMessage
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatTypingUser
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyError
import co.torvotro.cinema.model.networking.WatchPartyChatManager
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import viewmodel.WatchPartyChatObserver

class WatchPartyChatViewModel(private val app: Application) : AndroidViewModel(app) {

    companion object

    val mainHandler = Handler(Looper.getMainLooper())

    val messages: LiveData<List<WatchPartyChatMessage>> = WatchPartyChatManager.messages
    val typingUsers: LiveData<List<WatchPartyChatTypingUser>> = WatchPartyChatManager.typingUsers
    val error: LiveData<WatchPartyError?> = WatchPartyChatManager.error
    val roomSessionId: LiveData<Int> = WatchPartyChatManager.roomSessionId
    internal val unreadCountMutable = MutableLiveData(0)
    val unreadCount: LiveData<Int> = unreadCountMutable
    /** While the chat panel is open, new messages are not counted as unread. */
    var isChatOpen = false
    /** Highest message ID seen so far. */
    var lastMessageId: Long = -1L

    private var isTyping = false

    private val _state = MutableLiveData<Any?>(null)
    val state: LiveData<Any?> = _state

    private val _connected = MutableLiveData(false)
    val connected: LiveData<Boolean> = _connected

    /** Text of the last send failure. */
    val sendStatus = MutableLiveData<String?>()

    /** Text to put in the empty chat input once; cleared after use. */
    val prefillText = MutableLiveData<String?>()

    val uiEvents = MutableLiveData<Any?>()

    /** Set when a message is sent within 500 ms of the previous one. */
    val sendTooFast = MutableLiveData<Boolean>()

    /** Uptime of the last send, for the 500 ms limit. */
    var lastSendTime = 0L

    /** Text of the last message sent. */
    var lastMessage: String? = null

    /** The message being replied to; null when not replying. */
    val replyingTo = MutableLiveData<WatchPartyChatMessage?>()

    // Unread counting (0), session reset (1) and send errors (2) are the hub's kinds.
    private val messagesObserver = WatchPartyChatObserver(this, 0)

    private val roomSessionIdObserver = WatchPartyChatObserver(this, 1)

    var sessionId: String? = null

    private var lastTimestamp: Long = 0L

    var isConnected = false

    private val errorObserver = WatchPartyChatObserver(this, 2)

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
        mainHandler.removeCallbacks(typingStopRunnable)
        if (isTyping) {
            isTyping = false
            WatchPartyChatManager.typingStop()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Passing null drops every pending callback, including a scheduled typing stop.
        mainHandler.removeCallbacksAndMessages(null)
        error.removeObserver(errorObserver)
        messages.removeObserver(messagesObserver)
        roomSessionId.removeObserver(roomSessionIdObserver)
    }
}
