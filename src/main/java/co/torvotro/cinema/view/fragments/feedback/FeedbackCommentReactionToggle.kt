/*
 * Passes a comment's id and a reaction string to the view model's toggleReaction for the
 * fragment's post, skipping comments whose id is null.
 */
package co.torvotro.cinema.view.fragments.feedback

import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackComment

internal class FeedbackCommentReactionToggle(private val receiver: FeedbackDetailFragment) : (FeedbackComment, String) -> Unit {
    override fun invoke(comment: FeedbackComment, reaction: String) {
        val commentId = comment.id ?: return
        receiver.viewModel.toggleReaction(receiver.feedbackId, commentId, reaction)
    }
}
