/*
 * Shows a list of comments, each with a nested replies list, and keeps those items in step with
 * edits, deletions, new replies and paged reply loads. Each mutation method finds the top-level
 * comment by id, or by replyToId for a reply. It changes the item or its replies list in place,
 * then notifies that single row. Reply paging runs through Paginate on the tapped card's replies
 * RecyclerView: onLoadMore advances currentPage and calls onLoadMorePages, which asks the listener
 * for replies of commentId, and the response comes back through loadReplies. commentId,
 * currentPage, totalPages and isFirstRepliesPage are shared by the whole adapter, not kept per
 * comment.
 */
package co.torvotro.cinema.view.adapters

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.model.data_models.response_models.Replies
import co.torvotro.cinema.utilities.BaseDiffUtilCallback
import co.torvotro.cinema.utilities.CommentsClicksListener
import co.torvotro.cinema.utilities.Pagination
import co.torvotro.cinema.utilities.notNull
import co.torvotro.cinema.view.cards.CommentCard
import com.paginate.Paginate
import unnamed.hideKeyboard

/**
 * isClip is handed to every CommentCard this adapter creates, and the adapter acts as its own
 * Pagination through the pagination field.
 */
class CommentsAdapter(
    val baseListener: CommentsClicksListener? = null,
    private val isClip: Boolean
) : BaseAdapter<Comment, CommentsAdapter.ViewHolder>(), Paginate.Callbacks, Pagination {

    /**
     * Built by initPagination, so it stays null until the first show-more tap and calculatePages
     * has nothing to update before that.
     */
    private var paginate: Paginate? = null
    /**
     * Reported to Paginate through isLoading; it is set true when a page is requested and back to
     * false by calculatePages or initPagination.
     */
    private var isPaginationLoading = false
    private var pagination: Pagination? = null
    /**
     * While this is 0 no reply page has been requested, and the show-more tap uses that to choose
     * between starting Paginate and requesting the next page directly.
     */
    private var currentPage = 0
    /**
     * Compared with currentPage by hasLoadedAllItems; for example, currentPage 2 with totalPages 3
     * means more pages remain.
     */
    private var totalPages = 1
    /**
     * Overwritten on every bind and on every show-more tap, so it holds the id of whichever
     * comment was bound or tapped last; onLoadMorePages sends this id.
     */
    private var commentId = 0
    /**
     * onLoadMore only requests while this is true; loadReplies sets it false and nothing here sets
     * it back.
     */
    private var isFirstRepliesPage = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CommentCard(
                parent.context,
                baseListener = baseListener,
                isClipComment = isClip
            )
        )
    }

    /**
     * An id that is not in the list leaves items unchanged and sends no notification.
     */
    fun removeComment(id: Int) {
        val itemPosition = items.indexOfFirst { it.id == id }
        if (itemPosition != -1) {
            items.removeAt(itemPosition)
            notifyItemRemoved(itemPosition)
        }
    }

    /**
     * Replies are drawn inside their parent's row, so the parent row is redrawn; a null replies
     * list makes repliesPosition null and nothing changes.
     */
    fun removeCommentReply(id: Int, replyToId: Int) {
        val itemPosition = items.indexOfFirst { it.id == replyToId }
        if (itemPosition != -1) {
            val repliesPosition = items[itemPosition].replies?.indexOfFirst { it.id == id }
            if (repliesPosition != null && repliesPosition != -1) {
                items[itemPosition].replies?.removeAt(repliesPosition)
                notifyItemChanged(itemPosition)
            }
        }
    }

    /**
     * If the parent's replies list is null the add is skipped, but the row is still notified.
     */
    fun addReplyForComment(reply: Comment) {
        val itemPosition = items.indexOfFirst { it.id == reply.replyToId }
        if (itemPosition != -1) {
            items[itemPosition].replies?.add(reply)
            notifyItemChanged(itemPosition)
        }
    }

    /**
     * A reply is edited inside its parent's replies, and a reply whose parent is not in the list
     * is ignored.
     */
    fun updateComment(comment: Comment) {
        if (comment.isReply()) {
            val itemPosition = items.indexOfFirst { it.id == comment.replyToId }
            if (itemPosition != -1)
                editReply(comment, itemPosition)
        } else {
            editComment(comment)
        }
    }

    private fun editComment(comment: Comment) {
        val itemPosition = items.indexOfFirst { it.id == comment.id }
        if (itemPosition != -1) {
            // The existing object keeps its place and identity; only its content is changed
            // through Comment.updateComment.
            items[itemPosition].updateComment(comment)
            notifyItemChanged(itemPosition)
        }
    }

    private fun editReply(comment: Comment, itemPosition: Int) {
        val repliesPosition = items[itemPosition].replies?.indexOfFirst { it.id == comment.id }
        if (repliesPosition != null && repliesPosition != -1) {
            items[itemPosition].replies?.get(repliesPosition)?.updateComment(comment)
            notifyItemChanged(itemPosition)
        }
    }

    fun loadReplies(replies: Replies) {

        // The parent id comes from replies.comment, or from the first reply's replyToId when that
        // is null; if both are null, no row matches and nothing happens.
        val commentId = replies.comment?.id ?: replies.replies?.firstOrNull()?.replyToId
        val itemPosition = items.indexOfFirst { it.id == commentId }
        if (itemPosition != -1) {
            val itemRepliesListSize = items[itemPosition].replies?.size ?: 0
            // With one existing reply and an incoming page of five, the row ends up holding
            // exactly those five; with two or more existing replies, the page is appended.
            if (itemRepliesListSize <= 1) {
                items[itemPosition].replies?.clear()
                isFirstRepliesPage = false
            }
            // An empty page leaves the list as it is after any clearing, and skips the page
            // bookkeeping and the row refresh.
            if (!replies.replies.isNullOrEmpty()) {
                loadNewReplies(replies, itemPosition)
            }
        }
    }

    /**
     * Runs in order: calculatePages resets the loading flag and totalPages, setNewReplies appends
     * the page, the last-page mark is set, and a single notifyItemChanged redraws the row.
     */
    private fun loadNewReplies(replies: Replies, itemPosition: Int) {
        Log.d("REPLIES_TEST_TAG", "loadNewReplies called ")
        calculatePages(replies.pagination?.totalPages)
        setNewReplies(replies.replies, itemPosition)
        // For example, page 3 of 3 marks the parent as complete; when both values are null they
        // also compare equal, so the parent is marked too.
        if(replies.pagination?.totalPages == replies.pagination?.currentPage){
            items[itemPosition].isLastRepliesPage = true
        }
        notifyItemChanged(itemPosition)
    }

    /**
     * Threshold 0 with a loading row; since the adapter is both the callbacks and its own
     * Pagination, Paginate's onLoadMore ends up in onLoadMorePages here.
     */
    fun initPagination(recyclerView: RecyclerView) {
        isPaginationLoading = false
        pagination = this
        paginate = Paginate
            .with(
                recyclerView,
                this
            )
            .setLoadingTriggerThreshold(0)
            .addLoadingListItem(true)
            .build()
    }


    override fun isLoading(): Boolean {
        return isPaginationLoading
    }

    /**
     * With the starting values 0 and 1 this is false until a page has been counted.
     */
    override fun hasLoadedAllItems(): Boolean {
        return currentPage >= totalPages
    }

    /**
     * Each call advances currentPage by one before requesting; once isFirstRepliesPage is false,
     * calls do nothing.
     */
    override fun onLoadMore() {
        Log.d("REPLIES_TEST_TAG", "onLoadMore called")
        if (isFirstRepliesPage) {
            currentPage += 1
            isPaginationLoading = true
            Log.d("REPLIES_TEST_TAG", "pagination?.onLoadMorePages is called")
            pagination?.onLoadMorePages(currentPage)
        }
    }

    /**
     * The page number is not passed on; the listener receives only commentId.
     */
    override fun onLoadMorePages(page: Int) {
        baseListener?.showMoreRepliesCallback(commentId)
    }

    /**
     * A null count sets totalPages to currentPage, which makes hasLoadedAllItems true; Paginate is
     * told there is no more data after every loaded page, whatever the count.
     */
    private fun calculatePages(pages: Int?) {
        isPaginationLoading = false
        totalPages = pages ?: currentPage
        paginate?.setHasMoreDataToLoad(false)
    }

    private fun setNewReplies(items: ArrayList<Comment>?, itemPosition: Int) {
        if (this.items[itemPosition].replies != null)
            items.notNull {
                val diffUtil = BaseDiffUtilCallback(
                    this@CommentsAdapter.items[itemPosition].replies!!,
                    this
                )
                DiffUtil.calculateDiff(diffUtil)
                // The new replies are appended to the end; the row is redrawn by the
                // notifyItemChanged in loadNewReplies.
                this@CommentsAdapter.items[itemPosition].replies?.addAll(this)
            }

    }

    inner class ViewHolder(val view: CommentCard) : BaseAdapter.BaseViewHolder<Comment>(view) {
        override fun bindData(data: Comment) {
            // commentId is refreshed on every bind, so after scrolling it points at the last bound
            // row.
            commentId = data.id
            view.bind(data)
            if (itemView is CommentCard) {
                (itemView as CommentCard).commentLabel.setOnClickListener {
                    // Only expandable or spoiled comments toggle; the flag lives on the data
                    // object, and rebinding shows the other label.
                    if (data.isTextExpandable || data.isSpoiled == true) {
                        data.isTextExpanded = !data.isTextExpanded
                        notifyItemChanged(adapterPosition)
                    }
                }
                (itemView as CommentCard).expandedCommentLabel.setOnClickListener {
                    if (data.isTextExpandable || data.isSpoiled == true) {
                        data.isTextExpanded = !data.isTextExpanded
                        notifyItemChanged(adapterPosition)
                    }
                }

                (itemView as CommentCard).editLabel.setOnClickListener {
                    baseListener?.editCallback(data, adapterPosition)
                }

                (itemView as CommentCard).replyTextBtn.setOnClickListener {
                    baseListener?.replyCallback(data, adapterPosition)
                }

                (itemView as CommentCard).showMoreRepliesLabel.setOnClickListener {
                    // On the first tap, when currentPage is 0, Paginate is only attached and then
                    // calls onLoadMore itself; later taps advance the page and request directly,
                    // taking the loading flag from data.
                    commentId = data.id
                    Log.d("REPLIES_TEST_TAG", "comment id = $commentId")
                    Log.d("REPLIES_TEST_TAG", "current page = $currentPage")
                    if (currentPage == 0) {
                        initPagination((itemView as CommentCard).repliesRecyclerView)

                    } else {
                        currentPage += 1
                        isPaginationLoading = data.isPaginationLoading
                        Log.d("REPLIES_TEST_TAG", "data.pagination?.onLoadMorePages is called")
                        pagination?.onLoadMorePages(currentPage)
                    }
                }

                // Long presses on the root and on both text labels share one handler.
                itemView.rootView.setOnLongClickListener {
                    longPressClickListener(it, data)
                }
                (itemView as CommentCard).commentLabel.setOnLongClickListener {
                    longPressClickListener(it, data)
                }
                (itemView as CommentCard).expandedCommentLabel.setOnLongClickListener {
                    longPressClickListener(it, data)
                }
                (itemView as CommentCard).avatarImage.setOnClickListener {
                    baseListener?.openProfile(data.userId)
                }
                (itemView as CommentCard).nameLabel.setOnClickListener {
                    baseListener?.openProfile(data.userId)
                }
            }
        }

        /**
         * Hides the keyboard before reporting, then returns true so the long press is consumed.
         */
        private fun longPressClickListener(view: View, comment: Comment): Boolean {
            view.hideKeyboard()
            baseListener?.longPressCallback(
                data = comment,
                position = adapterPosition
            )
            return true
        }
    }
}
