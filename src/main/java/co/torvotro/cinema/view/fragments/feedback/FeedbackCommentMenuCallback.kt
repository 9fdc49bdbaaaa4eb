/*
 * Opens an action sheet for a comment that has an id, giving its edit and delete actions
 * FeedbackDetailTask objects built around the detail fragment; comments with a null id open
 * nothing.
 */
package co.torvotro.cinema.view.fragments.feedback

import app.feedback.listeners.FeedbackDetailTask
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackComment
import co.torvotro.cinema.view.dialogs.feedback.FeedbackCommentMenuBottomSheet

internal class FeedbackCommentMenuCallback(private val receiver: FeedbackDetailFragment) : (FeedbackComment) -> Unit {
    override fun invoke(comment: FeedbackComment) {
        val commentId = comment.id ?: return
        val sheet = FeedbackCommentMenuBottomSheet()
        sheet.editCallback = FeedbackDetailTask(receiver, commentId, comment, 0)
        // Unlike the edit action, the delete action is also handed the sheet itself.
        sheet.deleteCallback = FeedbackDetailTask(sheet, receiver, commentId)
        sheet.show(receiver.childFragmentManager, "feedback-comment-menu")
    }
}
