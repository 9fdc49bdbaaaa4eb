/*
 * Applies a search response to SearchFragment. Case 0 handles a Search result, and any other
 * caseId takes an ErrorObj, resets pagination and shows its loading status. Successful results are
 * appended to the adapter's items instead of replacing them, so pages accumulate. A non-blank
 * query then adds an in-app message trigger with the query as its value.
 */
package app.ui.callbacks

import app.ui.OneSignalTriggers
import app.ui.binding.BaseListToolbarBinding
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.Search
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.OneSignalManager
import co.torvotro.cinema.view.fragments.SearchFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal

class SearchCallback(
    private val fragment: SearchFragment,
    private val binding: BaseListToolbarBinding,
    private val caseId: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (caseId) {
            0 -> {
                val search = p1 as Search
                val results = search.results
                // Only an empty, non-null list counts as no results. A null results list takes the
                // success branch, reports the page count and adds nothing.
                if (results?.isEmpty() == true) {
                    fragment.resetPagination()
                    binding.loading.setState(EnumLoading.NO_RESULTS)
                } else {
                    fragment.onPagesLoaded(search.pagination?.totalPages)
                    binding.loading.setState(EnumLoading.SUCCESS)
                    val _adapter = fragment.adapter
                    val itemList = search.results
                    if (itemList != null) {
                        // Appends to the items already shown and redraws the whole list.
                        _adapter.items.addAll(itemList)
                        _adapter.notifyDataSetChanged()
                    }
                }
                // The in-app trigger fires only for a non-blank query.
                if (!fragment.query.isBlank()) {
                    val trigger = OneSignalManager.Trigger.SearchPerformed
                    val term = fragment.query
                    var localTerm = term
                    // Serializes this call with other code that locks OneSignalTriggers.lock. Any
                    // exception is recorded in Crashlytics and does not escape the callback.
                    synchronized(OneSignalTriggers.lock) {
                        try {
                            val _trigger = trigger.key
                            val _term = localTerm
                            OneSignal.InAppMessages
                                .addTrigger(_trigger, _term)
                        }  catch (e: Exception) {
                            FirebaseCrashlytics
                                .getInstance().recordException(e)
                        }
                    }
                }
            }

            else -> {
                // Pagination is reset on every error, so the next load starts over.
                val error = p1 as ErrorObj
                fragment.resetPagination()
                binding.loading.setState(error.loadingStatus)
            }
        }

        return Unit
    }
}
