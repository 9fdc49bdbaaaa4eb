/*
 * Handles Discover screen events chosen by caseId. Case 0 applies a loaded Discover to the
 * adapter, case 1 reacts to an ErrorObj, and any other value refreshes the toolbar cast button. In
 * DiscoverObserver.invoke3, cases 0 and 1 are passed to AppUtils.observeResults for the discover
 * results, and case 2 is the AllCast connection listener.
 */
package app.ui.callbacks

import unnamed.showSnackbar

import android.content.Intent
import app.animation.ActionClickListener
import app.ui.binding.RefreshListBinding2
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Discover
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.fragments.DiscoverFragment

class DiscoverCallback(
    private val binding: RefreshListBinding2,
    private val fragment: DiscoverFragment,
    private val caseId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val discover = p1 as Discover
                binding.loadingView.setState(EnumLoading.SUCCESS)
                binding.refreshLayout.isRefreshing = false
                fragment.adapter.clearItems()
                // setItems receives a copy of sections, or null when sections is null, after the
                // old items are cleared.
                fragment.adapter.setItems(discover.sections?.let { ArrayList<Any?>(it) })
            }

            1 -> {
                val error = p1 as ErrorObj
                // Read before the flag is cleared, so the branch below can tell a failed
                // pull-to-refresh from a failed first load.
                val wasRefreshing = binding.refreshLayout.isRefreshing
                binding.refreshLayout.isRefreshing = false
                // A refresh that fails with items already shown keeps the list and only shows a
                // snackbar, except on an authorization error, which always clears it.
                if (!wasRefreshing || error.loadingStatus == EnumLoading.AUTHORIZATION) {
                    fragment.adapter.clearItems()
                    // On an authorization error the auth screen is opened, the session is cleared
                    // and Discover is fetched again, and the loading view is left unchanged.
                    if (error.loadingStatus == EnumLoading.AUTHORIZATION) {
                        val context = fragment.requireContext()
                        val authIntent = Intent(context, AuthActivity::class.java)
                        context.startActivity(authIntent)
                        UserSession.clear()
                        fragment.viewModel.fetchDiscover()
                    } else {
                        binding.loadingView.setState(error.loadingStatus)
                    }
                } else {
                    binding.recyclerView.showSnackbar(
                        error.firstErrorTitle(fragment.getString(R.string.internet_error))
                    )
                }
            }

            else -> invoke2(p1)
        }
    }
    /**
     * invoke ignores the Boolean result. The method refreshes the cast icon and installs a new
     * click listener on its button each time it runs.
     */
    fun invoke2(p1: Any?): Boolean {
        val binding = binding.toolBarView.binding
        binding.cast.refreshIcon()
        binding.cast.binding.button.setOnClickListener(
            ActionClickListener(
                binding.cast,
                10,
            ),
        )
        return fragment.isActivityUnavailable()
    }
}
