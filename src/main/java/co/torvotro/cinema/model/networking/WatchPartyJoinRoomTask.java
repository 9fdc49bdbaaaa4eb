/*
 * Runnable that hands a join-room response and its two-argument callback to WatchPartyManager.
 * Code 0 delivers the response as a join result, and any other code delivers it as a create-room
 * result. Both paths receive the same response object and callback.
 */
package co.torvotro.cinema.model.networking;

import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyJoinRoomResponse;

import kotlin.jvm.functions.Function2;

public final class WatchPartyJoinRoomTask implements Runnable {
    // Selects which result is delivered.
    public final int kind;
    public final WatchPartyJoinRoomResponse response;
    public final Function2 manager;

    public WatchPartyJoinRoomTask(WatchPartyJoinRoomResponse watchPartyJoinRoomResponse, Function2 function2, int n) {
        this.kind = n;
        this.response = watchPartyJoinRoomResponse;
        this.manager = function2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                WatchPartyManager.deliverCreateRoomResult(this.response, this.manager);
                return;
            }
            case 0: 
        }
        WatchPartyManager.deliverJoinRoomResult(this.response, this.manager);
    }
}
