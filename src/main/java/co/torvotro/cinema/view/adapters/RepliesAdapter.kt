package co.torvotro.cinema.view.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.CommentListener
import app.ui.IntListener
import app.ui.cards.CommentView
import co.torvotro.cinema.view.fragments.CommentsFragment
import app.catalog.ShowViewHolder
import com.paginate.Paginate
import app.core.Tracker
import co.torvotro.cinema.model.data_models.response_models.Comment

class RepliesAdapter(
    /**
     * @param host Listener for comment events, passed to every comment card
     * @param showHeader Passed to every comment card
     */
    val host: CommentListener?, val showHeader: Boolean,
) : AbstractListAdapter(), Tracker, IntListener, Paginate.Callbacks {
    /** Paging state for the replies of the comment with [commentId]
     *  @see Paginate
     */
    var parentAdapter: RepliesAdapter? = null
    var repliesPaginator: Paginate? = null
    var loading: Boolean = false
    var currentPage: Int = 0
    var commentId: Int = 0
    var pageLimit = 1
    var autoLoad: Boolean = true

    /** The rows, which are all comments in this adapter. */
    @Suppress("UNCHECKED_CAST")
    val comments get() = items as ArrayList<Comment>

    /**
     * Requests the next page of replies for [commentId]
     */
    override fun onEvent(index: Int) {
        // The page number sent comes from the fragment's extraData for this comment, not from
        // currentPage or index. The first request asks for page 1 and stores 2.
        host?.let { fragment ->
            val commentId = commentId
            val currentPage = (fragment as CommentsFragment).extraData.getOrPut(commentId) { 1 } as Int
            (fragment).viewModel.fetchReplies(commentId, currentPage, (fragment).isClipComment())
            fragment.extraData[commentId] = currentPage + 1
        }
    }

    /**
     * Whether the last page has been requested
     */
    override fun isEmpty(): Boolean {
        // With the default pageLimit of 1, paging stops once currentPage reaches 1.
        return currentPage >= pageLimit
    }

    override fun isActive(): Boolean {
        return loading
    }

    override fun onLoadMore() = reset()

    override fun isLoading() = isActive()

    override fun hasLoadedAllItems() = isEmpty()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every card gets the same host and showHeader.
        return ShowViewHolder(this,
            CommentView(parent.context, host!!, showHeader), 3
        )
    }

    override fun reset() {
        // With autoLoad off this does nothing. Otherwise currentPage goes up before it is passed
        // on, so 0 becomes 1.
        if (autoLoad) {
            loading = true
            parentAdapter?.onEvent(++currentPage)
        }
    }
}
