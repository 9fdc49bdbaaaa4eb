/*
 * Applies the outcome of loading one page of feedback posts to FeedbackListFragment: kind 0 takes
 * a FeedbackPostsPage and merges its posts into the adapter, and any other kind takes an ErrorObj
 * and shows its loading status. Both paths stop the swipe-refresh spinner and update paging
 * through calculatePages.
 */
package app.feedback.listeners

import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPostsPage
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.calculatePages
import co.torvotro.cinema.view.fragments.feedback.FeedbackListFragment
import app.ui.binding.LoadingListBindingBase

class FeedbackPageHandler(
    val fragment: FeedbackListFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    val result = p1 as FeedbackPostsPage
                    (binding as LoadingListBindingBase?)?.swipeRefresh?.isRefreshing = false
                    (binding as LoadingListBindingBase?)?.loadingView?.setState(EnumLoading.SUCCESS)
                    // A null post list counts as empty.
                    val posts = result.posts.orEmpty()
                    // Page 1 or lower replaces the list; later pages append, e.g. 20 shown plus 10
                    // new gives 30.
                    if (result.page <= 1) {
                        adapter.submitList(posts)
                    } else {
                        adapter.submitList(adapter.currentList + posts)
                    }
                    // Only an empty first page shows NO_RESULTS; an empty later page keeps the
                    // loaded list and SUCCESS.
                    if (posts.isEmpty() && result.page <= 1) {
                        (binding as LoadingListBindingBase?)?.loadingView?.setState(EnumLoading.NO_RESULTS)
                    }
                    // null is passed once no more pages remain, otherwise the total page count.
                    if (!result.hasMore) calculatePages(null) else calculatePages(result.totalPages)
                }
            }
            else -> {
                with(fragment) {
                    val error = p1 as ErrorObj
                    (binding as LoadingListBindingBase?)?.swipeRefresh?.isRefreshing = false
                    // An error also clears paging by passing null.
                    calculatePages(null)
                    (binding as LoadingListBindingBase?)?.loadingView?.setState(error.loadingStatus)
                }
            }
        }
    }

}
