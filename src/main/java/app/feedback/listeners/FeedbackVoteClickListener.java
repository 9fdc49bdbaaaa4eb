/*
 * Dialog click handler that sends a vote for the fragment's current post through its view model.
 * The vote value is fixed when the listener is created. The clicked button index is ignored, so
 * each dialog button needs its own instance carrying its vote.
 */
package app.feedback.listeners;

import android.content.DialogInterface;

import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment;

public final class FeedbackVoteClickListener implements DialogInterface.OnClickListener {
    public final FeedbackDetailFragment fragment;
    public final int vote;

    public FeedbackVoteClickListener(FeedbackDetailFragment feedbackDetailFragment, int vote) {
        this.fragment = feedbackDetailFragment;
        this.vote = vote;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        FeedbackDetailFragment.Companion companion = FeedbackDetailFragment.Companion;
        FeedbackDetailFragment fragment = this.fragment;
        // The post number is read from the fragment at click time, not when the listener is
        // created.
        fragment.getViewModel().sendVote(fragment.getPostNumber(), this.vote);
    }
}
