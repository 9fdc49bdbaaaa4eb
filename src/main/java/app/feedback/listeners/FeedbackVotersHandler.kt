package app.feedback.listeners

import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackVoterModel
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.fragments.feedback.FeedbackVotersFragment
import app.ui.binding.LoadingToolBarBindingBase

class FeedbackVotersHandler(val fragment: FeedbackVotersFragment, val kind: Int) :
    Function1<Any?, Unit> {
    /**
     * kind 0 expects a List of FeedbackVoterModel. The cast is unchecked, so a wrong element type
     * fails only when an element is read. Any other kind expects an ErrorObj.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    @Suppress("UNCHECKED_CAST") val result = p1 as List<FeedbackVoterModel>
                    (binding as LoadingToolBarBindingBase?)?.swipeRefresh?.isRefreshing = false
                    // An empty result shows NO_RESULTS and leaves the adapter's previous list in
                    // place.
                    if (result.isEmpty()) {
                        (binding as LoadingToolBarBindingBase?)?.loadingView?.state = EnumLoading.NO_RESULTS
                    } else {
                        (binding as LoadingToolBarBindingBase?)?.loadingView?.state = EnumLoading.SUCCESS
                        // The whole result replaces the adapter contents; nothing is appended.
                        adapter.value.submitList(result)
                    }
                }
            }
            else -> {
                with(fragment) {
                    val error = p1 as ErrorObj
                    (binding as LoadingToolBarBindingBase?)?.swipeRefresh?.isRefreshing = false
                    (binding as LoadingToolBarBindingBase?)?.loadingView?.state = error.loadingStatus
                }
            }
        }
    }

}
