/*
 * Runnable that hands a simple ack and its two-argument callback to WatchPartyManager. Code 0
 * delivers the ack as an unkick result, and any other code delivers it as a kick result. The
 * constructor takes the callback, then the ack, then the code.
 */
package co.torvotro.cinema.model.networking;

import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartySimpleAck;

import kotlin.jvm.functions.Function2;

public final class WatchPartySimpleAckTask implements Runnable {
    // Selects which result is delivered.
    public final int kind;
    public final Function2 manager;
    public final WatchPartySimpleAck ack;

    public WatchPartySimpleAckTask(Function2 function2, WatchPartySimpleAck watchPartySimpleAck, int n) {
        this.kind = n;
        this.manager = function2;
        this.ack = watchPartySimpleAck;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                WatchPartyManager.deliverKickResult(this.manager, this.ack);
                return;
            }
            case 0: 
        }
        WatchPartyManager.deliverUnkickResult(this.manager, this.ack);
    }
}
