/*
 * Turns a collections search outcome into list and loading-view updates for CollectionsFragment.
 * The constructor used fixes caseIndex, and invoke then casts its argument to Search in case 0 or
 * to ErrorObj otherwise.
 */
package app.ui.callbacks

import unnamed.showSnackbar

import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.Search
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.fragments.CollectionsFragment
import app.ui.binding.ToolbarListBinding

class CollectionsSearchObserver private constructor(
    private val caseIndex: Int,
    private val fragment: CollectionsFragment,
    private val binding: ToolbarListBinding
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val response = p1 as Search
                binding.loading.setState(EnumLoading.SUCCESS)
                // SUCCESS is set first and replaced by NO_RESULTS only for an empty list; a null
                // results list goes to the else branch.
                if (response.results?.isEmpty() == true) {
                    binding.loading.setState(EnumLoading.NO_RESULTS)
                    fragment.resetPagination()
                } else {
                    fragment.onPagesLoaded(response.pagination?.totalPages)
                    fragment.adapter.setItems(response.results)
                }
            }
            else -> {
                val error = p1 as ErrorObj
                fragment.resetPagination()
                // When nothing is listed yet, the error's status fills the loading view; when
                // items are already shown they stay and a snackbar appears instead.
                if (fragment.adapter.items.size == 0) {
                    binding.loading.setState(error.loadingStatus)
                } else {
                    binding.root.showSnackbar(
                        fragment.getString(2132017448),
                        2131099818
                    )
                }
            }
        }
        return Unit
    }

    /**
     * Argument order picks the case: (fragment, binding) builds the error handler (case 1), while
     * (binding, fragment) builds the success handler (case 0).
     */
    constructor(fragment: CollectionsFragment, binding: ToolbarListBinding) : this(1, fragment, binding) {}

    constructor(binding: ToolbarListBinding, fragment: CollectionsFragment) : this(0, fragment, binding) {}
}
