/*
 * Opens a reaction picker sheet for a comment that has an id, setting its reactionCallback to a
 * FeedbackDetailAction built from that id and the detail fragment; comments with a null id are
 * ignored.
 */
package co.torvotro.cinema.view.fragments.feedback

import app.feedback.listeners.FeedbackDetailAction
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackComment
import co.torvotro.cinema.view.dialogs.feedback.FeedbackReactionPickerBottomSheet

internal class FeedbackCommentReactionCallback(private val receiver: FeedbackDetailFragment) : (FeedbackComment) -> Unit {
    override fun invoke(comment: FeedbackComment) {
        val commentId = comment.id ?: return
        val sheet = FeedbackReactionPickerBottomSheet()
        sheet.reactionCallback = FeedbackDetailAction(commentId, 0, receiver)
        sheet.show(receiver.childFragmentManager, "feedback-reaction-picker")
    }
}
