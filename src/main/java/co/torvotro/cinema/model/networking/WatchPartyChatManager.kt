/*
 * Keeps one watch-party room's chat state in LiveData: the message list, who is typing, the latest
 * error and a reset counter. It gets this state from socket events and from replies to requests it
 * emits. Socket callbacks parse their payload on the socket's thread, then post the update to the
 * main looper. registerListeners must be called once the socket exists, and it attaches the server
 * handlers only once until clearState or a reconnect clears the flag. A self-rescheduling sweeper
 * drops stale typing users, and some error codes or a permanent disconnect wipe all state.
 */
package co.torvotro.cinema.model.networking

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatHistoryAck
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatMessage
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatSendAck
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatSendRequest
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatTypingUser
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.socket.client.Ack
import org.json.JSONArray
import org.json.JSONObject

object WatchPartyChatManager: SocketReconnectListener {

    private val gson: Gson = Gson()
    /**
     * Socket and ack callbacks run off the main thread, so every list update goes through this
     * handler, which allows setValue and applies the updates one after another.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val _messages = MutableLiveData<List<WatchPartyChatMessage>>(emptyList())
    /** Full list, sorted ascending by `id` (oldest first). */
    val messages: LiveData<List<WatchPartyChatMessage>> = _messages

    private val _typingUsers = MutableLiveData<List<WatchPartyChatTypingUser>>(emptyList())
    /** Users currently typing in this room, with TTL-based expiry. */
    val typingUsers: LiveData<List<WatchPartyChatTypingUser>> = _typingUsers

    private val _error = MutableLiveData<WatchPartyError?>()
    /** Latest server-side error. */
    val error: LiveData<WatchPartyError?> = _error

    /**
     * Starts at 0 and only clearState increments it, so observers can tell that the room state was
     * reset even when the lists were already empty.
     */
    private val _roomSessionId = MutableLiveData<Int>(0)
    /** Bumps on clearState(). */
    val roomSessionId: LiveData<Int> = _roomSessionId

    /**
     * clearState and onSocketAboutToReconnect set this back to false so that the next
     * registerListeners attaches the handlers again.
     */
    private var listenersRegistered = false

    init {
        // Runs on first access of the object, and the object only gets reconnect callbacks from
        // then on.
        WatchPartySocketManager.addReconnectListener(this)
    }

    // ---------- Listener registration ----------

    /**
     * Idempotent — guarded by [listenersRegistered] so it's safe to call repeatedly.
     * Does nothing while [WatchPartySocketManager.socket] is null.
     */
    fun registerListeners() {
        val s = WatchPartySocketManager.socket ?: return
        if (listenersRegistered) return

        s.replaceOn(Events.CHAT_HISTORY, ::onChatHistory)
        s.replaceOn(Events.CHAT_MESSAGE, ::onChatMessage)
        s.replaceOn(Events.USER_TYPING, ::onUserTyping)
        s.replaceOn(Events.USER_STOPPED_TYPING, ::onUserStoppedTyping)

        // Set only after all four events are wired, and the method returns early before this if
        // the socket is null.
        listenersRegistered = true
    }

    /**
     * Runs on the main handler and keeps users whose last typing event is within the TTL. Example:
     * a user seen at 10000 is kept by a sweep at 14000 (age 4000) and dropped at 16000 (age 6000).
     * It reschedules only while users remain, so it stops by itself once the list is empty.
     */
    private val typingSweeper = object : Runnable {
        override fun run() {
            val now = android.os.SystemClock.uptimeMillis()
            val current = _typingUsers.value.orEmpty()
            val pruned = current.filter { now - it.lastSeenAtMs <= TYPING_TTL_MS }
            // Writes only when something was removed, so observers are not notified with an
            // unchanged list.
            if (pruned.size != current.size) _typingUsers.value = pruned
            if (pruned.isNotEmpty()) mainHandler.postDelayed(this, TYPING_SWEEP_INTERVAL_MS)
        }
    }

    // ---------- Send ----------

    fun sendMessage(content: String, replyId: Long?, callback: (success: Boolean, ack: WatchPartyChatSendAck?) -> Unit) {
        val s = WatchPartySocketManager.socket
        if (s == null) {
            callback(false, null)
            return
        }
        val body = WatchPartyChatSendRequest(content, replyId)
        // The request is serialized with Gson, then rebuilt as a JSONObject for emit.
        val json = JSONObject(gson.toJson(body))
        s.emit(Events.SEND_MESSAGE, json, Ack { args ->
            val ack = parseSendAck(args.firstOrNull())
            // The ack path calls the callback on the main thread. When the socket is null, the
            // callback runs at once on the caller's thread.
            mainHandler.post {
                // A missing or unparseable ack counts as a failure, and the error then carries
                // null type and errors.
                if (ack == null || !ack.ok) {
                    _error.value = WatchPartyError(ack?.type, ack?.errors)
                    // Only the first error's code is checked for a reset.
                    maybeClearOnFatalCode(ack?.errors?.firstOrNull()?.code)
                }
                callback(ack?.ok == true, ack)
            }
        })
    }

    fun fetchHistory(callback: (success: Boolean, ack: WatchPartyChatHistoryAck?) -> Unit) {
        val s = WatchPartySocketManager.socket
        if (s == null) {
            callback(false, null)
            return
        }
        // Sends no payload. A successful reply replaces the whole list, sorted by id.
        s.emit(Events.GET_MESSAGE_HISTORY, null as JSONObject?, Ack { args ->
            val ack = parseHistoryAck(args.firstOrNull())
            mainHandler.post {
                if (ack?.ok == true) {
                    _messages.value = ack.messages.orEmpty().sortedBy { it.id }
                } else {
                    _error.value = WatchPartyError(ack?.type, ack?.errors)
                    maybeClearOnFatalCode(ack?.errors?.firstOrNull()?.code)
                }
                callback(ack?.ok == true, ack)
            }
        })
    }

    fun typingStart() {
        // Fire-and-forget. Nothing is sent when the socket is null.
        WatchPartySocketManager.socket?.emit(Events.TYPING_START)
    }

    fun typingStop() {
        WatchPartySocketManager.socket?.emit(Events.TYPING_STOP)
    }

    // ---------- Server → client ----------

    private fun onChatHistory(args: Array<Any?>) {
        val messages = parseMessageArray(args.firstOrNull()) ?: return
        // A pushed history replaces the list. A payload that does not parse is ignored.
        mainHandler.post { _messages.value = messages.sortedBy { it.id } }
    }

    private fun onChatMessage(args: Array<Any?>) {
        val msg = parseMessage(args.firstOrNull()) ?: return
        mainHandler.post {
            val current = _messages.value.orEmpty()
            // Drops any message with the same id first, so a repeated id replaces the old entry
            // instead of duplicating it. Example: ids [3,5] plus 4 gives [3,4,5], and plus 5 gives
            // [3,5] with the new 5.
            val without = current.filterNot { it.id == msg.id }
            _messages.value = (without + msg).sortedBy { it.id }
        }
    }

    private fun onUserTyping(args: Array<Any?>) {
        val json = args.firstOrNull() as? JSONObject ?: return
        // A missing userId becomes 0 through optInt. The timestamp uses uptimeMillis, the same
        // clock the sweeper compares against.
        val typer = WatchPartyChatTypingUser(
            userId = json.optInt("userId"),
            username = json.optStringOrNull("username"),
            name = json.optStringOrNull("name"),
            lastSeenAtMs = android.os.SystemClock.uptimeMillis()
        )
        mainHandler.post {
            val current = _typingUsers.value.orEmpty().filterNot { it.userId == typer.userId }
            _typingUsers.value = current + typer
            // Removing the pending sweep before posting keeps at most one sweep queued and
            // restarts its 2 s countdown from the latest typing event.
            mainHandler.removeCallbacks(typingSweeper)
            mainHandler.postDelayed(typingSweeper, TYPING_SWEEP_INTERVAL_MS)
        }
    }

    private fun onUserStoppedTyping(args: Array<Any?>) {
        val json = args.firstOrNull() as? JSONObject ?: return
        val userId = json.optInt("userId")
        mainHandler.post {
            val current = _typingUsers.value.orEmpty()
            val pruned = current.filterNot { it.userId == userId }
            // Unknown user ids leave the list and its observers untouched.
            if (pruned.size != current.size) _typingUsers.value = pruned
        }
    }

    // ---------- lifecycle hooks ----------

    /**
     * Stops the typing sweeper, detaches the chat listeners from the socket, resets messages,
     * typing users and error, and bumps [roomSessionId].
     */
    fun clearState() {
        // This runs on the calling thread, while the values below are applied later on the main
        // thread through postValue.
        mainHandler.removeCallbacks(typingSweeper)
        listenersRegistered = false
        WatchPartySocketManager.socket?.let { s ->
            s.off(Events.CHAT_HISTORY)
            s.off(Events.CHAT_MESSAGE)
            s.off(Events.USER_TYPING)
            s.off(Events.USER_STOPPED_TYPING)
        }
        _messages.postValue(emptyList())
        _typingUsers.postValue(emptyList())
        _error.postValue(null)
        _roomSessionId.postValue((_roomSessionId.value ?: 0) + 1)
    }

    // ---------- helpers ----------

    private fun parseMessage(arg: Any?): WatchPartyChatMessage? {
        return try {
            // This return exits parseMessage itself with null when the argument is not a
            // JSONObject.
            val obj = arg as? JSONObject ?: return null
            gson.fromJson(obj.toString(), WatchPartyChatMessage::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun parseMessageArray(arg: Any?): List<WatchPartyChatMessage>? {
        return try {
            val arr = arg as? JSONArray ?: return null
            val type = object : TypeToken<List<WatchPartyChatMessage>>() {}.type
            gson.fromJson(arr.toString(), type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A non-JSONObject argument gives a null string, and Gson returns null for that, so the caller
     * sees a failed ack.
     */
    private fun parseSendAck(arg: Any?): WatchPartyChatSendAck? =
        try { gson.fromJson((arg as? JSONObject)?.toString(), WatchPartyChatSendAck::class.java) }
        catch (e: Exception) { null }

    private fun parseHistoryAck(arg: Any?): WatchPartyChatHistoryAck? =
        try { gson.fromJson((arg as? JSONObject)?.toString(), WatchPartyChatHistoryAck::class.java) }
        catch (e: Exception) { null }

    /**
     * Returns null for missing or JSON-null keys rather than the "null" string.
     */
    private fun JSONObject.optStringOrNull(key: String): String? {
        // A plain optString would return the text "null" for a JSON null, so both cases are
        // checked first.
        if (!has(key) || isNull(key)) return null
        return optString(key)
    }

    /**
     * Only these two codes trigger a full reset; all other codes just leave the error published.
     */
    private fun maybeClearOnFatalCode(code: String?) {
        when (code) {
            "WP_07",
            "WP_31" -> clearState()

            else -> {}
        }
    }

    override fun onSocketAboutToReconnect() {
        // Listeners are re-attached before the socket reconnects.
        listenersRegistered = false
        registerListeners()
    }

    override fun onSocketReconnected() {}

    /**
     * A permanent disconnect performs the same full reset as a fatal error code.
     */
    override fun onSocketPermanentlyDisconnected() = clearState()

    /**
     * Wire event names, used exactly as given for both emits and listeners.
     */
    object Events {
        const val GET_MESSAGE_HISTORY = "get-message-history"
        const val CHAT_HISTORY = "chat-history"
        const val CHAT_MESSAGE = "chat-message"
        const val SEND_MESSAGE = "send-message"
        const val TYPING_START = "typing-start"
        const val TYPING_STOP = "typing-stop"
        const val USER_TYPING = "user-typing"
        const val USER_STOPPED_TYPING = "user-stopped-typing"
    }

    /**
     * With a 2 s sweep and a 5 s TTL, a user stays listed 5 to 7 s after their last event.
     * Example: last event at 0, then sweeps at 2000 and 4000 keep them, and the sweep at 6000
     * drops them.
     */
    private const val TYPING_SWEEP_INTERVAL_MS = 2000L
    private const val TYPING_TTL_MS = 5000L
}
