/*
 * Each kind's result is cast to T without a check, so the caller must choose T to match its kind:
 * the adapter for kind 2, while the other kinds run for their effect.
 */
package callbacks

import co.torvotro.cinema.view.adapters.HorizontalSectionAdapter
import co.torvotro.cinema.view.fragments.SearchFragment

/**
 * The search screen's actions: kind 0 brings the results back to the top (tab shown again),
 * kind 2 builds the results adapter, kind 3 (the toolbar's back) goes back, kind 4 (the toolbar's
 * search icon) opens the filter sheet.
 */
class SearchCaseSupplier<T>(val fragment: SearchFragment, val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        2 -> HorizontalSectionAdapter(fragment)
        // The cast accepts null, so a null callback skips goBack, but a callback of any other type
        // throws ClassCastException.
        3 -> (fragment.callback as co.torvotro.cinema.view.activities.BaseActivity?)?.goBack()
        4 -> fragment.filterSheet.showDialog(fragment.childFragmentManager)
        else -> {
            // Without a binding nothing scrolls; the result is Unit either way.
            fragment.binding?.let {
                it.recyclerView.scrollToPosition(0)
                it.appBar.setExpanded(true)
            }
            Unit
        }
    } as T
}
