/*
 * Gives PublishedClipsFragment a Function0 chosen by the constructor int. Action 0 creates a
 * ClipAdapter for the fragment. Any other value resets paging and clears the adapter's items,
 * returning Unit.
 */
package app.ui.callbacks;

import co.torvotro.cinema.view.adapters.ClipAdapter;
import co.torvotro.cinema.view.fragments.PublishedClipsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Lazy values and callbacks of {@link PublishedClipsFragment}, chosen by {@link #action}. */
public final class PublishedClipsActions implements Function0 {
    public final int action;
    public final PublishedClipsFragment fragment;

    public PublishedClipsActions(PublishedClipsFragment publishedClipsFragment, int i) {
        this.action = i;
        this.fragment = publishedClipsFragment;
    }

    @Override
    public final Object invoke() {
        PublishedClipsFragment publishedClipsFragment = this.fragment;
        switch (this.action) {
            case 0:
                int i = PublishedClipsFragment.DEFAULT_POSITION;
                return new ClipAdapter(publishedClipsFragment);
            default:
                int i2 = PublishedClipsFragment.DEFAULT_POSITION;
                // currentPage goes back to 0 with totalPages 2 before the items are cleared, the
                // same reset CommunityClipsActions performs.
                publishedClipsFragment.currentPage = 0;
                publishedClipsFragment.totalPages = 2;
                publishedClipsFragment.getClipsAdapter().clearItems();
                return Unit.INSTANCE;
        }
    }
}
