/*
 * Turns a socket.io acknowledgement into a call on one of two WatchPartyManager handlers, passing
 * the stored one-argument callback and the ack arguments.
 */
package co.torvotro.cinema.model.networking;

import kotlin.jvm.functions.Function1;

import io.socket.client.Ack;

public final class WatchPartyAckForwarder implements Ack {
    // Selects which handler receives the ack arguments.
    public final int kind;
    public final Function1 target;

    public WatchPartyAckForwarder(Function1 function1, int n) {
        this.kind = n;
        this.target = function1;
    }

    @Override
    public final void call(Object[] objectArray) {
        // Kind 0 falls out of the switch to the leave-room handler, and any other kind goes to
        // change-content.
        switch (this.kind) {
            default: {
                WatchPartyManager.handleChangeContentAck(this.target, objectArray);
                return;
            }
            case 0: 
        }
        WatchPartyManager.handleLeaveRoomAck(this.target, objectArray);
    }
}
