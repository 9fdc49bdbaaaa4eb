/*
 * Routes the result of each comment request into a CommentsFragment, where caseId says what the
 * untyped argument holds and how to cast it. Successful results change the list in the fragment's
 * commentsAdapter in place by loading pages, editing, adding, deleting or inserting comments and
 * replies, then notify the adapter at the affected position. Most failures are cast to ErrorObj
 * and shown in a snackbar on the input field, using the first server message or a generic string.
 * Lookups match by id against the adapter's current comments, so an id that is not found leaves
 * the list unchanged.
 */
package app.ui.callbacks

import unnamed.showSnackbar

import androidx.recyclerview.widget.DiffUtil
import app.ui.ListDiffCallback
import app.ui.binding.BaseToolbarBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.model.data_models.response_models.Comments
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.Replies
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.fragments.CommentsFragment
import java.util.Objects

/**
 * Each instance handles only one outcome, so a payload whose type does not match its caseId throws
 * ClassCastException at the cast.
 */
class CommentsCallback(val fragment: CommentsFragment, val caseId: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                // Case 0 handles a page of comments, and the loading view is set to SUCCESS before
                // the code checks whether the page is empty.
                val comments = p1 as Comments
                (fragment.binding as BaseToolbarBinding?)?.loadingView?.setState(EnumLoading.SUCCESS)
                /****
                 * Paging System
                 * */
                if (!comments.comments.isNullOrEmpty()) {
                    // totalPages is null when the response has no pagination block, and it is
                    // passed on as it is.
                    fragment.onPagesLoaded(comments.pagination?.totalPages)
                    // The items are passed as a new ArrayList copy, so the adapter does not share
                    // the response's list.
                    fragment.commentsAdapter.setItems(ArrayList(comments.comments))
                    Objects.toString(comments.comments.lastOrNull())
                } else fragment.resetPagination()
            }
            1 -> {
                // Case 1 handles a failed page load: pagination is reset first, then the loading
                // view shows the error's own status.
                val errors = p1 as ErrorObj
                fragment.resetPagination()
                (fragment.binding as BaseToolbarBinding?)?.loadingView?.setState(errors.loadingStatus)
            }
            2 -> {
                // Case 2 handles an edited comment, and the input is cleared and the edit state
                // reset whether or not a matching item is found.
                val comment = p1 as Comment
                (fragment.binding as BaseToolbarBinding?)?.inputField?.editableText?.clear()
                val adapter = fragment.commentsAdapter
                val items = adapter.comments
                if (comment.isReply()) {
                    // A reply is found in two steps, first its parent by replyToId among the
                    // top-level comments, then the reply itself by id within that parent's
                    // replies. Only the parent row is notified.
                    val index = items.indexOfFirst { it.id == comment.replyToId }
                    if (index != -1) {
                        items[index].replies?.indexOfFirst { it.id == comment.id }?.takeIf { it != -1 }
                            ?.let {
                                items[index].replies?.get(it)?.updateComment(comment)
                                adapter.notifyItemChanged(index)
                            }
                    }
                } else {
                    // A top-level edit is matched by its own id, so an id that is absent gives -1
                    // and nothing is updated.
                    val index = items.indexOfFirst { it.id == comment.id }
                    if (index != -1) {
                        items[index].updateComment(comment)
                        adapter.notifyItemChanged(index)
                    }
                }
                fragment.resetEditState()
            }
            3 -> {
                val errors = p1 as ErrorObj
                // The first error's message is used; if errors is null or empty, or that message
                // is null, R.string.error_occurred is shown instead.
                val error = errors.errors?.firstOrNull()?.message ?: fragment.getString(R.string.error_occurred)
                (fragment.binding as BaseToolbarBinding?)?.inputField?.showSnackbar(error, 2131099818)
            }
            4 -> {
                // Case 4 handles a new reply, which is appended to its parent. It is silently
                // dropped if the parent is missing or has a null replies list.
                val comment = p1 as Comment
                (fragment.binding as BaseToolbarBinding?)?.inputField?.editableText?.clear()
                val adapter = fragment.commentsAdapter
                val items = adapter.comments
                val index = items.indexOfFirst { it.id == comment.replyToId }
                if (index != -1) {
                    items[index].replies?.add(comment)
                    adapter.notifyItemChanged(index)
                }
                fragment.resetEditState()
            }
            5 -> {
                val errors = p1 as ErrorObj
                val error = errors.errors?.firstOrNull()?.message ?: fragment.getString(R.string.error_occurred)
                (fragment.binding as BaseToolbarBinding?)?.inputField?.showSnackbar(error, 2131099818)
            }
            // Case 6 handles a deleted top-level comment and ignores its payload. The id to remove
            // is read from fragment.position, so that field must hold the comment's id, not a row
            // index.
            6 -> {
                val adapter = fragment.commentsAdapter
                val items = adapter.comments
                val position = fragment.position
                val index = items.indexOfFirst { it.id == position }
                if (index != -1) {
                    items.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
            }
            7 -> {
                val errors = p1 as ErrorObj
                val error = errors.errors?.firstOrNull()?.message ?: fragment.getString(R.string.error_occurred)
                (fragment.binding as BaseToolbarBinding?)?.inputField?.showSnackbar(error, 2131099818)
            }
            8 -> {
                // Case 8 handles a page of replies for one parent comment.
                val results = (p1 as Replies)

                val adapter = fragment.commentsAdapter
                val items = adapter.comments
                val originalItems = adapter.comments
                // The parent id comes from the response's comment, or else from the first reply's
                // replyToId. If both are missing, parentId is null, nothing matches and the
                // handler returns.
                val parentId: Int? = results.comment?.id ?: results.replies?.firstOrNull()?.replyToId
                val index = items.indexOfFirst { it.id == parentId }
                if (index != -1) {
                    // A parent holding zero or one reply has that list emptied first, so the
                    // received page takes its place instead of following it, and auto-loading is
                    // switched off.
                    if ((items[index].replies?.size ?: 0) <= 1) {
                        items[index].replies?.clear()
                        adapter.autoLoad = false
                    }

                    if (!results.replies.isNullOrEmpty()) {
                        val totalPages = results.pagination?.totalPages
                        adapter.loading = false
                        // If the response gives no totalPages, pageLimit falls back to the
                        // adapter's currentPage.
                        adapter.pageLimit = totalPages ?: adapter.currentPage
                        adapter.repliesPaginator?.setHasMoreDataToLoad(false)
                        val receivedItems = results.replies
                        if (items[index].replies != null && receivedItems != null) {
                            DiffUtil.calculateDiff(ListDiffCallback(originalItems[index].replies!!, receivedItems))
                            originalItems[index].replies?.addAll(receivedItems)
                        }
                        // The parent is flagged as being on its last replies page when currentPage
                        // equals totalPages, for example 3 and 3. If both are null, they also
                        // compare equal.
                        if (results.pagination?.totalPages == results.pagination?.currentPage)
                            items[index].isLastRepliesPage = true
                        adapter.notifyItemChanged(index)
                    }
                } else return
            }
            9 -> {
                val errors = p1 as ErrorObj
                val error = errors.errors?.firstOrNull()?.message ?: fragment.getString(R.string.error_occurred)
                (fragment.binding as BaseToolbarBinding?)?.inputField?.showSnackbar(error, 2131099818)
            }
            10 -> {
                // Case 10 inserts a new top-level comment at position 0, so it appears first.
                val comment = (p1 as Comment)
                (fragment.binding as BaseToolbarBinding?)?.inputField?.editableText?.clear()
                val adapter = fragment.commentsAdapter
                adapter.insertItem(0, comment)
            }
            11 -> {
                val errors = p1 as ErrorObj
                val error = errors.errors?.firstOrNull()?.message ?: fragment.getString(R.string.error_occurred)
                (fragment.binding as BaseToolbarBinding?)?.inputField?.showSnackbar(error, 2131099818)
            }
            12 -> {
                // Removes the deleted reply from its parent comment
                val parentId = fragment.pendingCommentId
                // Case 12 handles a deleted reply: pendingCommentId gives the parent and
                // fragment.position gives the reply's id. Nothing happens when pendingCommentId is
                // null.
                if (parentId != null) {
                    val adapter = fragment.commentsAdapter
                    val items = adapter.comments
                    val position = fragment.position
                    val index = items.indexOfFirst { it.id == parentId.toInt() }
                    if (index != -1) {
                        val removedReplyIndex = items[index].replies?.indexOfFirst { it.id == position }
                        if (removedReplyIndex != null && removedReplyIndex != -1) {
                            items[index].replies?.removeAt(removedReplyIndex)
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
            else -> {
                // Any caseId other than 0 to 12 is treated as an error payload and shown in a
                // snackbar.
                val errors = p1 as ErrorObj
                val error = errors.errors?.firstOrNull()?.message ?: fragment.getString(R.string.error_occurred)
                (fragment.binding as BaseToolbarBinding?)?.inputField?.showSnackbar(error, 2131099818)
            }
        }
    }
}
