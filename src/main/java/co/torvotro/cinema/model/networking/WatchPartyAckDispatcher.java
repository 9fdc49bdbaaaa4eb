/*
 * Turns a socket.io acknowledgement into a call on one watch-party handler. The handler is chosen
 * by an integer code fixed at construction, and each handler receives the stored two-argument
 * callback together with the raw ack arguments.
 */
package co.torvotro.cinema.model.networking;

import kotlin.jvm.functions.Function2;

import io.socket.client.Ack;

public final class WatchPartyAckDispatcher implements Ack {
    // Selects which handler receives the ack arguments.
    public final int kind;
    /**
     * The callback passed through unchanged to whichever handler runs, which uses it to report the
     * ack result.
     */
    public final Function2 manager;

    public WatchPartyAckDispatcher(int n, Function2 function2) {
        this.kind = n;
        this.manager = function2;
    }

    @Override
    public final void call(Object[] objectArray) {
        // 0 loads chat history, 1 sends a chat message, 2 unkicks, 3 creates a room, 4 joins a
        // room, 5 kicks a user, and any other value fetches kicked users. Case 0 falls out of the
        // switch to the history call below.
        switch (this.kind) {
            default: {
                WatchPartyManager.handleGetKickedUsersAck(this.manager, objectArray);
                return;
            }
            case 5: {
                WatchPartyManager.handleKickUserAck(this.manager, objectArray);
                return;
            }
            case 4: {
                WatchPartyManager.handleJoinRoomAck(this.manager, objectArray);
                return;
            }
            case 3: {
                WatchPartyManager.handleCreateRoomAck(this.manager, objectArray);
                return;
            }
            case 2: {
                WatchPartyManager.handleUnkickAck(this.manager, objectArray);
                return;
            }
            case 1: {
                WatchPartyChatManager.onSendAck(this.manager, objectArray);
                return;
            }
            case 0: 
        }
        WatchPartyChatManager.onHistoryAck(this.manager, objectArray);
    }
}
