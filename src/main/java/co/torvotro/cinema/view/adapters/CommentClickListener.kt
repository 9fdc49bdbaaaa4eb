/*
 * Handles taps on comment cards, with actionType choosing the behaviour. Actions 0 and 1 toggle
 * text expansion. Action 2 puts the host CommentsFragment into edit mode, and action 3 puts it
 * into reply mode or sends a signed-out user to AuthActivity. Any other value loads replies
 * through RepliesAdapter's paging fields: commentId, currentPage, loading, parentAdapter and
 * repliesPaginator. Those fields feed RepliesAdapter.onEvent, which reads the page to fetch for
 * each comment from the fragment's extraData and advances it, so repeated taps request pages 1, 2,
 * 3 and so on.
 */
package co.torvotro.cinema.view.adapters

import android.content.Intent
import android.view.View
import app.ui.cards.CommentView
import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.utilities.CommentType
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.fragments.CommentsFragment
import com.orhanobut.hawk.Hawk
import app.catalog.ShowViewHolder
import com.paginate.Paginate

class CommentClickListener(
    val repliesAdapter: RepliesAdapter,
    boundComment: Comment,
    holder: ShowViewHolder,
    val actionType: Int
) :
    View.OnClickListener {
    val boundComment: Comment = boundComment
    val holder: ShowViewHolder = holder

    /**
     * Same listener with the first two arguments in swapped order.
     */
    constructor(
        boundComment: Comment,
        repliesAdapter: RepliesAdapter,
        holder: ShowViewHolder,
        actionType: Int
    ) : this(repliesAdapter, boundComment, holder, actionType)

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                /**
                 * Click listener for expanding text
                 */
                if (boundComment.isTextExpandable || boundComment.isSpoiled == true) {
                    boundComment.isTextExpanded = !boundComment.isTextExpanded
                    // Rebinding the row at the holder's current position redraws it with the
                    // toggled expansion state.
                    repliesAdapter.notifyItemChanged(holder.adapterPosition)
                }
            }

            1 -> {
                /**
                 * Click listener for expanding text
                 */
                if (boundComment.isTextExpandable || boundComment.isSpoiled == true) {
                    boundComment.isTextExpanded = !boundComment.isTextExpanded
                    repliesAdapter.notifyItemChanged(holder.adapterPosition)
                }
            }

            2 -> {
                /**
                 * Click listener for editing comment
                 */
                repliesAdapter.host?.let {
                    // The host must be a CommentsFragment, or the cast throws ClassCastException.
                    val fragment = it as CommentsFragment
                    fragment.commentType = CommentType.EDIT
                    fragment.binding?.inputField?.clearFocus()
                    fragment.editingComment = boundComment
                    // Posting delays startEditing until after the queued focus change from
                    // clearFocus has run.
                    fragment.binding?.rootLayout?.post { fragment.startEditing(boundComment) }
                }
            }

            3 -> {
                /**
                 * Click listener for replying to a comment; signed out users are sent to sign in
                 */
                repliesAdapter.host?.let {
                    val fragment = it as CommentsFragment
                    val asked = UserSession.notificationsAsked
                    // A stored "JWT" entry in Hawk counts as signed in.
                    if (Hawk.contains("JWT")) {
                        if (fragment.commentType == CommentType.EDIT) {
                            // Text left over from an edit is cleared so that it is not sent as the
                            // reply.
                            fragment.binding?.inputField?.editableText?.clear()
                        }
                        fragment.commentType = CommentType.REPLY
                        fragment.binding?.inputField?.clearFocus()
                        fragment.isReplying = true
                        fragment.editingComment = boundComment
                        fragment.pendingCommentId = boundComment.id
                        fragment.binding?.inputField?.post { fragment.focusReplyInput() }
                    } else {
                        // Request code 1 lets the fragment recognise the sign-in result.
                        fragment.startActivityForResult(
                            Intent(fragment.requireContext(), AuthActivity::class.java),
                            1
                        )
                    }
                }
            }

            else -> {
                /**
                 * Click listener for comment replies
                 */
                repliesAdapter.commentId = boundComment.id
                // Page 0 means paging has not been set up for this adapter yet.
                if (repliesAdapter.currentPage == 0) {
                    val repliesRecyclerView = (holder.itemView as CommentView).repliesRecyclerView
                    repliesAdapter.loading = false
                    // Pointing parentAdapter at itself makes reset and the else branch below call
                    // this adapter's own onEvent.
                    repliesAdapter.parentAdapter = repliesAdapter
                    // The paginator is built from both the adapter and the layout manager, so a
                    // missing one fails here with a clear message.
                    if (repliesRecyclerView.adapter == null) {
                        throw IllegalStateException("Adapter needs to be set!")
                    }
                    if (repliesRecyclerView.layoutManager == null) {
                        throw IllegalStateException("LayoutManager needs to be set on the RecyclerView")
                    }
                    // Paginate then drives loading through the Callbacks: onLoadMore calls reset,
                    // which raises currentPage and requests a page. With pageLimit 1, a single
                    // reset sets currentPage to 1, and hasLoadedAllItems then reports true.
                    repliesAdapter.repliesPaginator =
                        Paginate.with(repliesRecyclerView, repliesAdapter).setLoadingTriggerThreshold(0).build()
                } else {
                    // Later taps advance currentPage and request again. onEvent ignores the index
                    // and uses the page counter kept in extraData for commentId.
                    repliesAdapter.currentPage++
                    repliesAdapter.loading = boundComment.isPaginationLoading
                    repliesAdapter.parentAdapter?.onEvent(repliesAdapter.currentPage)
                }

            }
        }
    }
}
