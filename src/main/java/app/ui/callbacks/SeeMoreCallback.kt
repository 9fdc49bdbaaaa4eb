/*
 * Handles results for SeeMoreFragment's paged list: mode 0 takes a Search page and any other mode
 * takes an ErrorObj. A non-empty page reports its total page count and is appended to the
 * HorizontalSectionAdapter held in fragment.args. Empty pages and errors both reset pagination.
 */
package app.ui.callbacks

import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.Search
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.adapters.HorizontalSectionAdapter
import co.torvotro.cinema.view.fragments.SeeMoreFragment
import app.ui.binding.BaseListToolbarBinding

/**
 * Result callbacks for [SeeMoreFragment]: mode 0 handles a loaded [Search] page,
 * any other mode handles an [ErrorObj].
 */
class SeeMoreCallback(
    private val fragment: SeeMoreFragment,
    private val binding: BaseListToolbarBinding,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) = when (mode) {
        0 -> {
            val seeMore = result as Search
            // Only a non-null empty list counts as empty here. A null results list takes the else
            // branch, reports the pages and adds nothing.
            if (seeMore.results?.isEmpty() == true) {
                fragment.resetPagination()
            } else {
                fragment.onPagesLoaded(seeMore.pagination?.totalPages)
                val adapter: HorizontalSectionAdapter = fragment.args as HorizontalSectionAdapter
                val newResults = seeMore.results
                if (newResults != null) {
                    adapter.items.addAll(newResults)
                    adapter.notifyDataSetChanged()
                }
            }
            // Success is shown even for an empty page, so the end of the list does not look like
            // an error.
            binding.loading.setState(EnumLoading.SUCCESS)
        }
        else -> {
            val errorObj = result as ErrorObj
            fragment.resetPagination()
            binding.loading.setState(errorObj.loadingStatus)
        }
    }
}
