/*
 * Gives CommunityFragment a Function0 whose constructor int picks what invoke does. Action 0
 * closes the fragment through its host callback and returns Unit. Any other value returns the
 * PostInfo parcelable stored under POST_INFO in the fragment arguments, reading the bundle at the
 * moment invoke runs.
 */
package app.ui.callbacks;

import android.os.Bundle;

import co.torvotro.cinema.model.data_models.response_models.PostInfo;
import co.torvotro.cinema.view.activities.BaseActivity;
import co.torvotro.cinema.view.fragments.CommunityFragment;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/** Lazy values and callbacks of {@link CommunityFragment}, chosen by {@link #action}. */
public final class CommunityActions implements Function0 {
    public final int action;
    public final CommunityFragment fragment;

    public CommunityActions(CommunityFragment communityFragment, int i) {
        this.action = i;
        this.fragment = communityFragment;
    }

    @Override
    public final Object invoke() {
        PostInfo postInfo;
        CommunityFragment communityFragment = this.fragment;
        switch (this.action) {
            case 0:
                int i = CommunityFragment.INITIAL_PAGE;
                HostCallback hostCallback = communityFragment.callback;
                if (hostCallback != null) {
                    ((BaseActivity) hostCallback).closeFragment();
                }
                return Unit.INSTANCE;
            default:
                int i2 = CommunityFragment.INITIAL_PAGE;
                Bundle arguments = communityFragment.getArguments();
                // If there is no arguments bundle or no POST_INFO entry, the result is null, so
                // callers must handle a missing post.
                if (arguments != null) {
                    postInfo = (PostInfo) arguments.getParcelable("POST_INFO");
                } else {
                    postInfo = null;
                }
                return postInfo;
        }
    }
}
