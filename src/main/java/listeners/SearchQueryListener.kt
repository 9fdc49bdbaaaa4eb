/*
 * Adapts two lambdas to SearchView.OnQueryTextListener. A null submitted query is ignored, and so
 * is every text change that leaves text in the box.
 */
package listeners

import androidx.appcompat.widget.SearchView

/** A search box's listener: a submitted query goes to [onQuery]; emptying the box calls [onClear]. */
class SearchQueryListener(
    val onClear: () -> Any?,
    val onQuery: (String) -> Any?,
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let { onQuery(it) }
        // Returning false leaves the SearchView's default submit handling in place.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText.isNullOrEmpty()) onClear()
        return false
    }
}
