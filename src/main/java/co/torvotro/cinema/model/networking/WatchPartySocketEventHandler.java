/*
 * Socket.io listener that routes a connection event to WatchPartySocketManager by code: 0 handles
 * disconnect, 1 handles a connect error, and any other value handles a failed reconnect.
 */
package co.torvotro.cinema.model.networking;

import io.socket.emitter.Emitter;

public final class WatchPartySocketEventHandler implements Emitter.Listener {
    // Selects which socket event handler runs.
    public final int kind;

    public WatchPartySocketEventHandler(int n) {
        this.kind = n;
    }

    @Override
    public final void call(Object[] objectArray) {
        switch (this.kind) {
            default: {
                WatchPartySocketManager.onReconnectFailed(objectArray);
                return;
            }
            case 1: {
                WatchPartySocketManager.onConnectError(objectArray);
                return;
            }
            case 0: 
        }
        WatchPartySocketManager.onDisconnect(objectArray);
    }
}
