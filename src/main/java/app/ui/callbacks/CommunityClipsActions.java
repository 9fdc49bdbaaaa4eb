/*
 * Supplies CommunityClipsFragment with a Function0 chosen by the constructor int. Action 0 creates
 * a ClipAdapter for the fragment. Action 1 reads the POST_INFO parcelable from its arguments,
 * giving null when there are no arguments. Any other value resets paging and empties the clip
 * list.
 */
package app.ui.callbacks;

import android.os.Bundle;

import kotlin.Unit;
import co.torvotro.cinema.model.data_models.response_models.PostInfo;
import co.torvotro.cinema.view.adapters.ClipAdapter;
import co.torvotro.cinema.view.fragments.CommunityClipsFragment;
import kotlin.jvm.functions.Function0;

/** Lazy values and callbacks of {@link CommunityClipsFragment}, chosen by {@link #action}. */
public final class CommunityClipsActions implements Function0 {
    public final int action;
    public final CommunityClipsFragment fragment;

    public CommunityClipsActions(CommunityClipsFragment communityClipsFragment, int i) {
        this.action = i;
        this.fragment = communityClipsFragment;
    }

    @Override
    public final Object invoke() {
        CommunityClipsFragment communityClipsFragment = this.fragment;
        switch (this.action) {
            case 0:
                int i = CommunityClipsFragment.NO_INDEX;
                return new ClipAdapter(communityClipsFragment);
            case 1:
                int i2 = CommunityClipsFragment.NO_INDEX;
                Bundle arguments = communityClipsFragment.getArguments();
                if (arguments != null) {
                    return (PostInfo) arguments.getParcelable("POST_INFO");
                }
                return null;
            default:
                int i3 = CommunityClipsFragment.NO_INDEX;
                // Paging is reset to currentPage 0 and totalPages 2, which keeps currentPage below
                // totalPages. This happens before the adapter's items are cleared.
                communityClipsFragment.currentPage = 0;
                communityClipsFragment.totalPages = 2;
                ((ClipAdapter) communityClipsFragment.clipsAdapter.getValue()).clearItems();
                return Unit.INSTANCE;
        }
    }
}
