/*
 * Applies view-model results to the feedback detail screen, and the mode decides what the value
 * means. Modes 0, 5, 7, 9, 12 and 14 only show an error. The other modes stop the refresh spinner,
 * rebind the post, fill the comment list, or show a snackbar and reload comments. The value is
 * cast to the type each mode expects, so a mode must be paired with the matching result.
 */
package app.feedback.listeners

import android.view.View
import app.ui.binding.ListBaseBinding
import unnamed.showSnackbar
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackCommentsPage
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPost
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackVoteToggleResponse
import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment

class FeedbackDetailResultHandler(
    private val fragment: FeedbackDetailFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> fragment.showError()
            1 -> {
                val post = value as FeedbackPost
                (fragment.binding as ListBaseBinding?)?.swipe?.isRefreshing = false
                fragment.bindPost(post)
            }
            2 -> {
                (fragment.binding as ListBaseBinding?)?.swipe?.isRefreshing = false
                fragment.view?.showSnackbar(fragment.getString(2132017570), R.color.background_semi)
            }
            3 -> {
                // The count label uses page.totalCount both to pick the plural form and as its
                // format argument, so it can differ from the number of comments shown.
                val page = value as FeedbackCommentsPage
                (fragment.binding as ListBaseBinding?)?.swipe?.isRefreshing = false
                // A null comment list is handled as empty, and an empty list shows the
                // searchResults view instead of hiding it.
                val comments = page.comments ?: emptyList()
                fragment.commentsAdapter.submitList(comments)
                (fragment.binding as ListBaseBinding?)?.searchResults?.visibility =
                    if (comments.isEmpty()) View.VISIBLE else View.GONE
                (fragment.binding as ListBaseBinding?)?.keywordText?.text =
                    fragment.resources.getQuantityString(2131886085, page.totalCount, page.totalCount)
            }
            4 -> {
                fragment.view?.showSnackbar(fragment.getString(2132017543), 2131100727)
                fragment.viewModel.loadComments(fragment.feedbackId)
            }
            5 -> fragment.showError()
            6 -> {
                val result = value as FeedbackVoteToggleResponse
                val updated = fragment.feedbackPost?.let { post ->
                    // The vote count never drops below zero
                    val votesCount = if (result.voted) post.votesCount + 1 else (post.votesCount - 1).coerceAtLeast(0)
                    // For example, 5 votes become 6 when voted is true, and 0 stays 0 when it is
                    // false.
                    post.copy(hasVoted = result.voted, votesCount = votesCount)
                }
                // With no post loaded, feedbackPost stays null and nothing is rebound.
                fragment.feedbackPost = updated
                if (updated != null) fragment.bindPost(updated)
            }
            7 -> fragment.showError()
            8 -> {
                // Edit mode is cleared before the comment list is reloaded.
                fragment.clearEditing()
                fragment.view?.showSnackbar(fragment.getString(2132017550), 2131100727)
                fragment.viewModel.loadComments(fragment.feedbackId)
            }
            9 -> fragment.showError()
            // Only stops the spinner and shows nothing.
            10 -> (fragment.binding as ListBaseBinding?)?.swipe?.isRefreshing = false
            11 -> {
                fragment.view?.showSnackbar(fragment.getString(2132017544), 2131100727)
                fragment.viewModel.loadComments(fragment.feedbackId)
            }
            12 -> fragment.showError()
            13 -> {
                // A null subscribed flag counts as not subscribed, so it flips to true.
                val updated = fragment.feedbackPost?.let { post ->
                    post.copy(subscribed = post.subscribed != true)
                }
                fragment.feedbackPost = updated
                if (updated != null) fragment.bindPost(updated)
            }
            14 -> fragment.showError()
            else -> fragment.viewModel.loadComments(fragment.feedbackId)
        }
    }
}
