/*
 * Provides two actions for a WatchPartyRoomsFragment through one Function0. Mode 0 builds a
 * WatchPartyAdapter for the fragment. Any other mode navigates back through the host activity and
 * returns Unit.
 */
package app.ui.callbacks;

import co.torvotro.cinema.view.activities.BaseActivity;
import co.torvotro.cinema.view.adapters.WatchPartyAdapter;
import co.torvotro.cinema.view.fragments.WatchPartyRoomsFragment;

public final class WatchPartyRoomsAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final WatchPartyRoomsFragment fragment;

    public WatchPartyRoomsAction(WatchPartyRoomsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        WatchPartyRoomsFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                int noValue = WatchPartyRoomsFragment.NO_VALUE;
                return new WatchPartyAdapter(fragment);
            }
            default: {
                int noValue = WatchPartyRoomsFragment.NO_VALUE;
                // With a null host nothing happens; otherwise the host must be a BaseActivity,
                // since it is cast to call goBack.
                ActivityHost host = fragment.getCallback();
                if (host != null) {
                    ((BaseActivity) host).goBack();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
