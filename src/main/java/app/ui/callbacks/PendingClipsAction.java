/*
 * Provides two actions for a PendingClipsFragment through one Function0. Mode 0 builds a
 * ClipAdapter for the fragment. Any other mode resets paging and the clip list, and returns Unit.
 */
package app.ui.callbacks;

import co.torvotro.cinema.view.adapters.ClipAdapter;
import co.torvotro.cinema.view.fragments.PendingClipsFragment;

public final class PendingClipsAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final PendingClipsFragment fragment;

    public PendingClipsAction(PendingClipsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        PendingClipsFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                int defaultPosition = PendingClipsFragment.DEFAULT_POSITION;
                return new ClipAdapter(fragment);
            }
            default: {
                int defaultPosition = PendingClipsFragment.DEFAULT_POSITION;
                // Paging restarts at page 0 with total pages set to 2, the same values the other
                // clip screen uses, and the adapter is reset after the counters.
                fragment.currentPage = 0;
                fragment.totalPages = 2;
                ((ClipAdapter) fragment.clipsAdapter.getValue()).reset();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
