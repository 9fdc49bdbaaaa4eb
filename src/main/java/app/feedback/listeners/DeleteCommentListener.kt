/*
 * Reads the fragment's viewModel and feedbackId when the button is pressed, not when the prompt is
 * built; only the comment id is fixed at construction.
 */
package app.feedback.listeners

import android.content.DialogInterface
import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment

/**
 * Confirm button of the delete-comment prompt: deletes [commentId] from the post the fragment
 * shows.
 */
class DeleteCommentListener(
    private val fragment: FeedbackDetailFragment,
    private val commentId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.deleteComment(fragment.feedbackId, commentId)
    }
}
