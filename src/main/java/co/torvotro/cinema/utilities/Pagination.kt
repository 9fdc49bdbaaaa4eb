package co.torvotro.cinema.utilities

/** Asks the owner of a paged list (comments, a comment's replies) for the given page. */
interface Pagination {
    fun onLoadMorePages(page: Int)
}
