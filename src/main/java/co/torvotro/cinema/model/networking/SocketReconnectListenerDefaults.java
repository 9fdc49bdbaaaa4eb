/*
 * Supplies the default for onSocketAboutToReconnect, which does nothing.
 */
package co.torvotro.cinema.model.networking;

public abstract class SocketReconnectListenerDefaults {

    public static void onSocketAboutToReconnectDefault(SocketReconnectListener socketReconnectListener) {
    }

    /**
     * Forwards to the no-op default, so calling it has no effect.
     */
    public static void onSocketAboutToReconnectBridge(SocketReconnectListener socketReconnectListener) {
        onSocketAboutToReconnectDefault(socketReconnectListener);
    }
}
