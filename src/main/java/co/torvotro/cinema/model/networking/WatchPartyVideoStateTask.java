/*
 * Runnable that applies a video state to WatchPartyManager. Code 0 treats it as an update, and any
 * other code treats it as a sync.
 */
package co.torvotro.cinema.model.networking;

import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyVideoState;

public final class WatchPartyVideoStateTask implements Runnable {
    // Selects which handler receives the video state.
    public final int kind;
    public final WatchPartyVideoState state;

    public WatchPartyVideoStateTask(WatchPartyVideoState watchPartyVideoState, int n) {
        this.kind = n;
        this.state = watchPartyVideoState;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                WatchPartyManager.applyVideoStateSync(this.state);
                return;
            }
            case 0: 
        }
        WatchPartyManager.applyVideoStateUpdate(this.state);
    }
}
