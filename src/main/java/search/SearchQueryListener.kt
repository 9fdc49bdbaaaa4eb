/*
 * Builds a generic listeners.SearchQueryListener whose two lambdas both call restart and differ
 * only in the query they pass.
 */
package search

import co.torvotro.cinema.utilities.currentPage
import co.torvotro.cinema.utilities.totalPages
import co.torvotro.cinema.view.fragments.SearchFragment

/**
 * The search screen's query box: a submitted query, or emptying the box, starts the paging over
 * with that query (empty when cleared) and clears the shown results.
 */
fun SearchQueryListener(fragment: SearchFragment) = listeners.SearchQueryListener(
    onClear = { restart(fragment, "") },
    onQuery = { restart(fragment, it) },
)

private fun restart(fragment: SearchFragment, query: String) {
    // Page 0 with totalPages 2 lets the next fetch run as a first load.
    fragment.currentPage = 0
    fragment.totalPages = 2
    fragment.query = query
    // Only the paging state is reset and the list emptied; no fetch is started here.
    fragment.adapter.clearItems()
}
