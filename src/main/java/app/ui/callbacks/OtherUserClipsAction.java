/*
 * Provides four values for an OtherUserClipsFragment through one Function0, chosen by mode. It can
 * read the viewed user's profile from the arguments, build a ClipAdapter, reset paging and the
 * clip list, or navigate back through the host activity. Actions that only change state return
 * Unit.
 */
package app.ui.callbacks;

import android.os.Bundle;

import co.torvotro.cinema.model.data_models.response_models.UserProfile;
import co.torvotro.cinema.view.activities.BaseActivity;
import co.torvotro.cinema.view.adapters.ClipAdapter;
import co.torvotro.cinema.view.fragments.OtherUserClipsFragment;

public final class OtherUserClipsAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final OtherUserClipsFragment fragment;

    public OtherUserClipsAction(OtherUserClipsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // 0 reads the profile, 1 builds the adapter, 2 resets paging, and any other value
        // navigates back.
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        OtherUserClipsFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                int defaultIndex = OtherUserClipsFragment.DEFAULT_INDEX;
                Bundle arguments = fragment.getArguments();
                // Gives null both when the fragment has no arguments and when the USER entry is
                // absent, so callers must handle a missing profile.
                return arguments != null ? (UserProfile) arguments.getParcelable("USER") : null;
            }
            case 1: {
                int defaultIndex = OtherUserClipsFragment.DEFAULT_INDEX;
                return new ClipAdapter(fragment);
            }
            case 2: {
                int defaultIndex = OtherUserClipsFragment.DEFAULT_INDEX;
                // Paging restarts at page 0 with total pages set to 2, and then the clip adapter
                // is reset.
                fragment.currentPage = 0;
                fragment.totalPages = 2;
                ((ClipAdapter) fragment.clipsAdapter.getValue()).reset();
                return unit;
            }
            default: {
                int defaultIndex = OtherUserClipsFragment.DEFAULT_INDEX;
                // Reads the callback field directly rather than through a getter; with a null
                // callback nothing happens, and otherwise it must be a BaseActivity for the goBack
                // cast.
                HostCallback host = fragment.callback;
                if (host != null) {
                    ((BaseActivity) host).goBack();
                }
                return unit;
            }
        }
    }
}
