package co.torvotro.cinema.model.networking

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import config.AppConfig
import io.socket.client.IO
import io.socket.client.Socket
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient

/**
 * Singleton managing the Socket.io connection to the watch party server.
 * Handles connection lifecycle, authentication, and exposes connection state
 * via LiveData for observation by the UI layer.
 */
object WatchPartySocketManager {

    private val mainHandler = Handler(Looper.getMainLooper())
    var socket: Socket? = null
        private set

    private val _connectionState = MutableLiveData(SocketConnectionState.DISCONNECTED)
    val connectionState: LiveData<SocketConnectionState> = _connectionState

    /**
     * Tracks whether a socket connection has been established at least once.
     * Used to distinguish a fresh connection from a reconnection, on which the
     * registered [SocketReconnectListener]s are notified.
     */
    private var hasConnectedBefore = false

    /**
     * Listeners notified when the socket reconnects or is permanently disconnected.
     * Uses a [CopyOnWriteArrayList] for thread-safe iteration while allowing
     * concurrent modifications.
     */
    private val reconnectListeners = CopyOnWriteArrayList<SocketReconnectListener>()

    /**
     * Connects to the watch party server with the provided JWT.
     * If already connected, this is a no-op.
     */
    fun connect(jwt: String) {
        // A socket that exists but is not connected falls through; its handlers are removed and it
        // is closed before a new socket replaces the reference.
        if (socket?.connected() == true) return
        socket?.off()
        socket?.disconnect()

        // postValue is used because connect may be called from any thread; the value is applied
        // later on the main thread.
        _connectionState.postValue(SocketConnectionState.CONNECTING)

        try {
            val okHttpClient = buildOkHttpClient()

            val options = IO.Options().apply {
                auth = mapOf(Pair("token", jwt))
                path = "/api/v4/watch-party/socket.io"
                // With 5 attempts starting at a 1000 ms delay, exhausting them fires
                // reconnect_failed below.
                reconnection = true
                reconnectionAttempts = 5
                reconnectionDelay = 1000
                // Only the websocket transport is used, with no polling fallback.
                transports = arrayOf("websocket")
                this.callFactory = okHttpClient
                this.webSocketFactory = okHttpClient
            }

            val newSocket = IO.socket(AppConfig.getUrl, options)

            // Connected: if this is a reconnection, notify all registered listeners.
            newSocket.on("connect") {
                // Socket.IO invokes handlers off the main thread, and setting LiveData.value
                // requires the main thread, so each state change is posted to mainHandler.
                mainHandler.post {
                    _connectionState.value = SocketConnectionState.CONNECTED

                    // Flag is read before it is set below, so the first successful connect never
                    // notifies listeners; only later connects do.
                    if (hasConnectedBefore) {
                        // Every listener gets the about-to-reconnect call before any listener gets
                        // the reconnected call, because these are two separate passes.
                        reconnectListeners.forEach { it.onSocketAboutToReconnect() }
                        reconnectListeners.forEach { it.onSocketReconnected() }
                    }
                    // Set after the check, so it stays true for every later connect until
                    // disconnect() resets it.
                    hasConnectedBefore = true
                }
            }

            newSocket.on("disconnect") {
                mainHandler.post {
                    _connectionState.value = SocketConnectionState.DISCONNECTED
                }
            }

            newSocket.on("connect_error") {
                mainHandler.post {
                    _connectionState.value = SocketConnectionState.ERROR
                }
            }

            // Socket.IO gave up on reconnection after all attempts are exhausted.
            newSocket.io().on("reconnect_failed") {
                mainHandler.post {
                    _connectionState.value = SocketConnectionState.ERROR
                    reconnectListeners.forEach { it.onSocketPermanentlyDisconnected() }
                }
            }

            // Handlers are attached before connect() so early events are not missed.
            newSocket.connect()
            socket = newSocket

        } catch (error: Exception) {
            // State becomes ERROR and socket keeps its previous value.
            _connectionState.postValue(SocketConnectionState.ERROR)
        }
    }

    /**
     * Disconnects the socket and cleans up listeners.
     */
    fun disconnect() {
        socket?.disconnect()
        // off() with no arguments removes every handler on this socket.
        socket?.off()
        socket = null
        // Reset so the next connect() counts as fresh and does not notify reconnect listeners.
        hasConnectedBefore = false
        _connectionState.postValue(SocketConnectionState.DISCONNECTED)
    }

    /**
     * Checks if the socket is currently connected.
     */
    fun isConnected(): Boolean = socket?.connected() == true

    /**
     * Registers a [SocketReconnectListener] to be notified on socket reconnection.
     * Safe to call multiple times with the same listener — duplicates are ignored.
     */
    fun addReconnectListener(listener: SocketReconnectListener) {
        // The check and add are two separate calls, so two concurrent adds of the same listener
        // can both pass the check.
        if (!reconnectListeners.contains(listener)) {
            reconnectListeners.add(listener)
        }
    }

    /**
     * Unregisters a previously registered [SocketReconnectListener].
     */
    fun removeReconnectListener(listener: SocketReconnectListener) {
        reconnectListeners.remove(listener)
    }

    /**
     * Builds the [OkHttpClient] used for the Socket.io connection to the watch party server.
     */
    private fun buildOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }
}
