/*
 * Callbacks for the stages of a socket reconnect.
 */
package co.torvotro.cinema.model.networking;

public interface SocketReconnectListener {
    void onSocketAboutToReconnect();

    void onSocketPermanentlyDisconnected();

    void onSocketReconnected();

    /**
     * Lets Java callers reach the default behaviour of onSocketAboutToReconnect, which
     * SocketReconnectListenerDefaults supplies as a no-op.
     */
    final class DefaultImpls {
        @Deprecated
        public static void onSocketAboutToReconnect(SocketReconnectListener listener) {
            SocketReconnectListenerDefaults.onSocketAboutToReconnectBridge(listener);
        }
    }
}
