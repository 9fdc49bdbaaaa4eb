/*
 * Routes clicks from CommentsFragment by the constructor int. Action 0 starts AuthActivity for a
 * result with request code 1. Any other value resets the fragment's edit state.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import co.torvotro.cinema.view.activities.AuthActivity;
import co.torvotro.cinema.view.fragments.CommentsFragment;

/** Click handlers of {@link CommentsFragment}, chosen by {@link #action}. */
public final class CommentsClickListener implements View.OnClickListener {
    public final int action;
    public final CommentsFragment fragment;

    public CommentsClickListener(CommentsFragment commentsFragment, int i) {
        this.action = i;
        this.fragment = commentsFragment;
    }

    @Override
    public final void onClick(View view) {
        CommentsFragment commentsFragment = this.fragment;
        switch (this.action) {
            case 0:
                Intent intent = new Intent(commentsFragment.requireContext(), (Class<?>) AuthActivity.class);
                // Because it is started for a result, the outcome comes back to this fragment's
                // activity-result callback, tagged with request code 1.
                commentsFragment.startActivityForResult(intent, 1);
                return;
            default:
                commentsFragment.resetEditState();
                return;
        }
    }
}
