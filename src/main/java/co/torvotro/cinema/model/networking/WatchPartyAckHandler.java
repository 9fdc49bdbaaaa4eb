/*
 * Passes every ack argument array, unchanged, to the WatchPartyManager event-logging handler.
 */
package co.torvotro.cinema.model.networking;

import io.socket.client.Ack;

public final class WatchPartyAckHandler implements Ack {
    @Override
    public final void call(Object[] objectArray) {
        WatchPartyManager.logAllEvents$lambda$54(objectArray);
    }
}
