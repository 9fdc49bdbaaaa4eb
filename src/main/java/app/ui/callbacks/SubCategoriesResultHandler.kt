/*
 * Handles category loading results for SubCategoriesFragment on a RefreshListBinding2. Mode 0
 * takes a Discover, marks loading as successful, stops the refresh spinner and replaces the
 * adapter's items with a copy of its sections. Other modes take an ErrorObj and choose among three
 * outcomes, depending on whether a pull-to-refresh was running and whether the status is
 * AUTHORIZATION.
 */
package app.ui.callbacks

import unnamed.showSnackbar
import android.content.Intent
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Discover
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.fragments.SubCategoriesFragment
import app.ui.binding.RefreshListBinding2

/**
 * Category result callbacks for [SubCategoriesFragment]:
 *
 * - mode 0 — shows the sections of a loaded [Discover]
 * - any other mode — handles an [ErrorObj]
 */
class SubCategoriesResultHandler(
    private val binding: RefreshListBinding2,
    private val fragment: SubCategoriesFragment,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val discover = result as Discover
                binding.loadingView.setState(EnumLoading.SUCCESS)
                binding.refreshLayout.isRefreshing = false
                fragment.categoryAdapter.run {
                    clearItems()
                    // The sections are copied into a new ArrayList; a null sections list passes
                    // null to setItems.
                    setItems(discover.sections?.let { ArrayList<Any?>(it) })
                }
            }
            else -> {
                val errorObj = result as ErrorObj
                binding.refreshLayout.run {
                    // isRefreshing is read before being reset, so the check below knows whether
                    // the error came from a pull-to-refresh. For example, a refresh that fails
                    // with a non-authorization status keeps the list and only shows a snackbar.
                    // The same error on a first load clears the list and shows the error state
                    // instead.
                    val wasRefreshing = isRefreshing
                    isRefreshing = false
                    if (wasRefreshing && errorObj.loadingStatus != EnumLoading.AUTHORIZATION) {
                        binding.recyclerView.showSnackbar(
                            errorObj.firstErrorTitle(
                                fragment.getString(R.string.failed_subscribe),
                            ),
                        )
                    } else {
                        fragment.categoryAdapter.clearItems()
                        // An AUTHORIZATION error always lands here, refreshing or not. It opens
                        // AuthActivity, clears the session, then fetches the subcategory again.
                        if (errorObj.loadingStatus == EnumLoading.AUTHORIZATION) {
                            val ctx = fragment.requireContext()
                            ctx.startActivity(Intent(ctx, AuthActivity::class.java))
                            UserSession.clearSession()
                            fragment.discoverViewModel
                                .fetchSubCategory(fragment.fragid.value)
                        } else {
                            binding.loadingView.setState(errorObj.loadingStatus)
                        }
                    }
                }
            }
        }
    }
}
