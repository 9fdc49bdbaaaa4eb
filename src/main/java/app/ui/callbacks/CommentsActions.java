/*
 * Serves CommentsFragment as one Function0 whose constructor int selects what invoke does. It can
 * build a RepliesAdapter, act on the parent fragment manager, or read POST_INFO, CLIP_ID or
 * SHOULD_HIDE_TOOLBAR from the fragment arguments. It can also close the fragment through the host
 * callback. The argument reads return null when the fragment has no arguments bundle, so callers
 * must treat null as "missing" rather than as a default.
 */
package app.ui.callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.i0_2;

import kotlin.Unit;
import co.torvotro.cinema.model.data_models.response_models.PostInfo;
import co.torvotro.cinema.view.activities.BaseActivity;
import co.torvotro.cinema.view.adapters.RepliesAdapter;
import co.torvotro.cinema.view.fragments.CommentsFragment;
import kotlin.jvm.functions.Function0;

/** Lazy values and callbacks of {@link CommentsFragment}, chosen by {@link #action}. */
public final class CommentsActions implements Function0 {
    public final int action;
    public final CommentsFragment fragment;

    public CommentsActions(CommentsFragment commentsFragment, int i) {
        this.action = i;
        this.fragment = commentsFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CommentsFragment commentsFragment = this.fragment;
        // Stays null unless an arguments bundle exists, so action 5 yields null, not false, for a
        // fragment without arguments.
        Boolean bool = null;
        switch (this.action) {
            case 0:
                // The adapter receives the value isClipComment has at the moment invoke runs.
                return new RepliesAdapter(commentsFragment, commentsFragment.isClipComment());
            case 1:
                FragmentManager parentFragmentManager = commentsFragment.getParentFragmentManager();
                parentFragmentManager.y(new i0_2(parentFragmentManager, null, -1, 0), false);
                return unit;
            case 2:
                Bundle arguments = commentsFragment.getArguments();
                if (arguments != null) {
                    return (PostInfo) arguments.getParcelable("POST_INFO");
                }
                return null;
            case 3:
                HostCallback hostCallback = commentsFragment.callback;
                if (hostCallback != null) {
                    ((BaseActivity) hostCallback).closeFragment();
                }
                return unit;
            case 4:
                Bundle arguments2 = commentsFragment.getArguments();
                if (arguments2 != null) {
                    // A bundle without CLIP_ID gives -1, so -1 means a missing id, while null
                    // means there is no bundle at all.
                    return Integer.valueOf(arguments2.getInt("CLIP_ID", -1));
                }
                return null;
            case 5:
                Bundle arguments3 = commentsFragment.getArguments();
                if (arguments3 != null) {
                    bool = Boolean.valueOf(arguments3.getBoolean("SHOULD_HIDE_TOOLBAR", false));
                }
                return bool;
            // Any action other than 0 to 5 closes the fragment, exactly as action 3 does.
            default:
                HostCallback hostCallback2 = commentsFragment.callback;
                if (hostCallback2 != null) {
                    ((BaseActivity) hostCallback2).closeFragment();
                }
                return unit;
        }
    }
}
