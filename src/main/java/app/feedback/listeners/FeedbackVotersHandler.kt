/*
 * Applies the outcome of loading feedback voters to FeedbackVotersFragment: a list either fills
 * the adapter or shows NO_RESULTS, and an error shows its own loading status; both paths stop the
 * swipe-refresh spinner first.
 */
package app.feedback.listeners

import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackVote
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.fragments.feedback.FeedbackVotersFragment
import app.ui.binding.LoadingToolBarBindingBase

class FeedbackVotersHandler(val fragment: FeedbackVotersFragment, val kind: Int) :
    Function1<Any?, Unit> {
    /**
     * kind 0 expects a List of FeedbackVote. The cast is unchecked, so a wrong element type
     * fails only when an element is read. Any other kind expects an ErrorObj.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    @Suppress("UNCHECKED_CAST") val result = p1 as List<FeedbackVote>
                    (binding as LoadingToolBarBindingBase?)?.swipeRefresh?.isRefreshing = false
                    // An empty list is not submitted, so the adapter keeps whatever it showed
                    // before and only the loading view changes.
                    if (result.isEmpty()) {
                        (binding as LoadingToolBarBindingBase?)?.loadingView?.setState(EnumLoading.NO_RESULTS)
                    } else {
                        (binding as LoadingToolBarBindingBase?)?.loadingView?.setState(EnumLoading.SUCCESS)
                        // Replaces the whole list each time, with no page merging.
                        adapter.submitList(result)
                    }
                }
            }
            else -> {
                with(fragment) {
                    // A value that is not an ErrorObj throws here before the spinner is stopped.
                    val error = p1 as ErrorObj
                    (binding as LoadingToolBarBindingBase?)?.swipeRefresh?.isRefreshing = false
                    (binding as LoadingToolBarBindingBase?)?.loadingView?.setState(error.loadingStatus)
                }
            }
        }
    }

}
