/*
 * Handles clicks on the feedback detail screen, and the mode fixed at construction picks the
 * action. Modes 0 and 2 toggle the vote and the subscription through the fragment's view model.
 * Mode 1 opens the voters screen for the post, and any other mode opens the edit screen. Mode 3
 * sends the input as a new or edited comment, and mode 4 leaves comment editing. Modes 3 and 4
 * read editingCommentId and editingOriginalContent, so these decide whether an edit is in
 * progress.
 */
package app.feedback.listeners

import android.os.Bundle
import android.view.View
import app.ui.binding.ListBaseBinding
import app.ui.FragmentKey
import app.ui.listeners.ClickListener
import app.ui.listeners.DialogClickHandler
import unnamed.showSnackbar
import co.torvotro.cinema.R
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class FeedbackDetailClickListener(
    private val fragment: FeedbackDetailFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> fragment.viewModel.toggleVote(fragment.feedbackId)
            1 -> {
                // The post id is passed under FEEDBACK_POST_NUMBER, and nothing opens when the
                // fragment has no callback.
                val target = BaseFragment.getFragment(FragmentKey.FEEDBACK_VOTERS).apply { arguments = Bundle().apply { putInt("FEEDBACK_POST_NUMBER", fragment.feedbackId) } }
                fragment.callback?.let { (it as BaseActivity).openFragment(target) }
            }
            // A null post or a null flag is sent as not subscribed.
            2 -> fragment.viewModel.toggleSubscription(fragment.feedbackId, isSubscribed = fragment.feedbackPost?.subscribed == true)
            3 -> {
                val comment = (fragment.binding as ListBaseBinding?)?.input?.text?.toString()?.trim().orEmpty()
                val editingCommentPosition = fragment.editingCommentId
                // With no edit in progress, blank text is ignored, and non-empty text is posted
                // before the input is cleared.
                if (editingCommentPosition == null) {
                    if (comment.isNotEmpty()) {
                        fragment.viewModel.addComment(fragment.feedbackId, comment, emptyList())
                        (fragment.binding as ListBaseBinding?)?.input?.setText("")
                    }
                    return
                }
                if (comment.isEmpty()) {
                    (fragment.view)?.showSnackbar(fragment.getString(R.string.feedback_empty_comment), co.torvotro.cinema.R.color.background_semi)
                    return
                }
                val originalContent = fragment.editingOriginalContent?.trim()
                // Both sides are trimmed, so an original of " hi " and an input of "hi" just end
                // editing and send no request.
                if (comment == originalContent) fragment.clearEditing() else fragment.viewModel.editComment(fragment.feedbackId, editingCommentPosition, comment, emptyList())
            }
            4 -> {
                val current = (fragment.binding as ListBaseBinding?)?.input?.text?.toString().orEmpty()
                // The input is not trimmed here, so added spaces alone bring up the discard
                // prompt.
                if (current == fragment.editingOriginalContent.orEmpty()) fragment.clearEditing() else MaterialAlertDialogBuilder(fragment.requireContext()).setMessage(R.string.feedback_edit_discard_prompt).setNegativeButton(R.string.cancel, ClickListener(10)).setPositiveButton(R.string.show_news_feed_alert_confirmation, DialogClickHandler(fragment, 9)).show()
            }
            else -> {
                val target = BaseFragment.getFragment(FragmentKey.FEEDBACK_EDIT).apply { arguments = Bundle().apply { putInt("FEEDBACK_POST_NUMBER", fragment.feedbackId) } }
                fragment.callback?.let { (it as BaseActivity).openFragment(target) }
            }
        }
    }
}
