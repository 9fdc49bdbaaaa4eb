/*
 * Handles the result of a profile load for the followers and following pager. Kind 0 receives a
 * UserProfile, builds the toolbar and pages from it, and then marks loading as successful. Any
 * other kind receives an ErrorObj and shows its loading status.
 */
package app.ui.callbacks

import app.ui.binding.TabScreenBinding
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.fragments.FollowersAndFollowingViewPagerFragment

class FollowersProfileCallback(
    private val fragment: FollowersAndFollowingViewPagerFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast requires kind 0 to be given a UserProfile; any other value throws
                // ClassCastException. If the binding is null the state change is skipped, and a
                // binding of another type makes its cast throw.
                val profile = value as UserProfile
                val defaultIndex = FollowersAndFollowingViewPagerFragment.DEFAULT_PAGE
                // Set up the toolbar
                fragment.setupToolbar(profile)

                // Set up the viewpager
                fragment.setupViewPager(profile)

                // Update the loading status
                (fragment.binding as TabScreenBinding?)?.loadingView
                    ?.setState(EnumLoading.SUCCESS)
            }
            else -> {
                // The error's own loadingStatus decides which loading state appears.
                val errorObj = value as ErrorObj
                val defaultIndex = FollowersAndFollowingViewPagerFragment.DEFAULT_PAGE
                // Update the loading status
                (fragment.binding as TabScreenBinding?)?.loadingView
                    ?.setState(errorObj.loadingStatus)
            }
        }
    }
}
