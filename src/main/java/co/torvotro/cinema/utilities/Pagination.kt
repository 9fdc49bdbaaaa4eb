/*
 * Keeps each screen's paging state outside the screen. initPagination stores a PageState in a weak
 * map and attaches Paginate, which asks that state when to load; the state then calls
 * onLoadMorePages with the next page. The screen must answer each request with calculatePages,
 * noMoreData or resetPages, which clear the loading flag; until then no further page is asked for.
 * For a screen never passed to initPagination, every call here does nothing or reads a default.
 */
package co.torvotro.cinema.utilities

import androidx.recyclerview.widget.RecyclerView
import com.paginate.Paginate
import java.util.WeakHashMap

/** A screen that loads its list page by page; initPagination and calculatePages drive it. */
interface Pagination {
    fun onLoadMorePages(page: Int)
}

/** Page counters of one Pagination, the same rules as CommentsAdapter keeps for its replies. */
private class PageState(val owner: Pagination) : Paginate.Callbacks {
    var loading = false
    var currentPage = 0
    var totalPages = 1
    var paginate: Paginate? = null

    override fun isLoading() = loading
    /**
     * A fresh state is page 0 of 1, so page 1 is asked for. After calculatePages(3), page 1 of 3
     * is not yet the end.
     */
    override fun hasLoadedAllItems() = currentPage >= totalPages
    override fun onLoadMore() {
        currentPage += 1
        // Set before the callback, so Paginate sees a load in progress and does not ask again
        // while the screen fetches.
        loading = true
        owner.onLoadMorePages(currentPage)
    }
}

private val pageStates = WeakHashMap<Pagination, PageState>()

/** Attaching Paginate with a zero threshold asks for the first page at once. */
fun Pagination.initPagination(recyclerView: RecyclerView) {
    val state = PageState(this)
    // A second call for the same screen replaces its state, so counting starts again from page 0.
    pageStates[this] = state
    state.paginate = Paginate.with(recyclerView, state).setLoadingTriggerThreshold(0).addLoadingListItem(true).build()
}

/** A loaded page: a missing page count falls back to the current page, which ends the list. */
fun Pagination.calculatePages(pages: Int?) {
    val state = pageStates[this] ?: return
    state.loading = false
    state.totalPages = pages ?: state.currentPage
    state.paginate?.setHasMoreDataToLoad(false)
}

/** Page counting restarts: the first page is the one loaded, and no more load until a page count arrives (the loading row goes). */
fun Pagination.resetPages() {
    val state = pageStates[this] ?: return
    state.loading = false
    state.currentPage = 1
    state.totalPages = 1
    state.paginate?.setHasMoreDataToLoad(false)
}

/** An empty or failed page: loading stops and no further page is asked for. */
fun Pagination.noMoreData() {
    val state = pageStates[this] ?: return
    state.loading = false
    state.totalPages = state.currentPage
    state.paginate?.setHasMoreDataToLoad(false)
}

/** The page last asked for; screens set it with [totalPages] to start their paging over. */
var Pagination.currentPage: Int
    get() = pageStates[this]?.currentPage ?: 0
    set(value) {
        pageStates[this]?.currentPage = value
    }

/** The page count known so far; paging asks for more while [currentPage] is below it. */
var Pagination.totalPages: Int
    get() = pageStates[this]?.totalPages ?: 1
    set(value) {
        pageStates[this]?.totalPages = value
    }

/** Asks for the page after [currentPage] at once, as reaching the end of the list would. */
fun Pagination.loadNextPage() {
    val state = pageStates[this]
    if (state != null) state.onLoadMore() else onLoadMorePages(currentPage + 1)
}
