/*
 * Supplies values for the followers and following pager screen, one per kind. Kind 0 starts the
 * screen and kind 1 navigates back. Kinds 2, 3 and the last branch read fragment arguments, and
 * kinds 4 and 5 build the Following and Followers tab fragments. Kinds that only act return Unit.
 * The profile-dependent branches fall back to the signed-in user from UserSession when the
 * fragment has no profile.
 */
package app.ui.callbacks

import app.ui.binding.TabScreenBinding
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.fragments.FollowersAndFollowingViewPagerFragment
import co.torvotro.cinema.view.fragments.FollowersFragment
import co.torvotro.cinema.view.fragments.FollowingFragment
import co.torvotro.cinema.view_model.ProfileViewModel
import com.orhanobut.hawk.Hawk

class FollowersPagerItemFactory(
    private val fragment: FollowersAndFollowingViewPagerFragment,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val defaultIndex = FollowersAndFollowingViewPagerFragment.DEFAULT_PAGE
                (fragment.binding as TabScreenBinding?)?.loadingView?.setState(EnumLoading.LOADING)
                
                // The pager is reset to its first page, with two pages in total, before any setup
                // runs.
                fragment.currentPage = 0
                fragment.totalPages = 2
                
                // Check if the profile is not available
                if (fragment.profile == null) {
                    // Check if a session token is stored
                    if (Hawk.contains("JWT")) {
                        // Fetch the profile of the current user
                        val viewModel: ProfileViewModel = fragment.viewModel
                        // With no profile but a stored token, the current user's profile is
                        // requested and setup is deferred by the early return.
                        // FollowersProfileCallback makes the same two setup calls when a
                        // UserProfile is delivered. Without a token, the setup below runs with a
                        // null profile.
                        viewModel.fetchProfileSections(
                            UserSession.currentUser()?.id
                        )
                        return Unit
                    }
                }
                
                // Set up the toolbar
                fragment.setupToolbar(fragment.profile)
                
                // Set up the viewpager
                fragment.setupViewPager(fragment.profile)
                Unit
            }
            1 -> {
                val defaultIndex = FollowersAndFollowingViewPagerFragment.DEFAULT_PAGE
                (fragment.callback as BaseActivity?)?.goBack()
                Unit
            }
            2 -> {
                val defaultIndex = FollowersAndFollowingViewPagerFragment.DEFAULT_PAGE
                // Null when the fragment has no arguments or no profile under this key.
                fragment.arguments?.getParcelable<UserProfile>("USER")
            }
            3 -> {
                val defaultIndex = FollowersAndFollowingViewPagerFragment.DEFAULT_PAGE
                fragment.arguments?.getIntegerArrayList("MULTIPLE_FOLLOWERS")
            }
            4 -> {
                val defaultIndex = FollowersAndFollowingViewPagerFragment.DEFAULT_PAGE
                if (fragment.profile == null) {
                    // Uses the signed-in user's id when the fragment has no profile. A missing id
                    // yields a FollowingFragment built with no arguments.
                    UserSession.currentUser()?.id?.let { FollowingFragment.newInstance(it) } ?: FollowingFragment()
                } else {
                    fragment.profile?.id?.let { FollowingFragment.newInstance(it) } ?: FollowingFragment()
                }
            }
            5 -> {
                val defaultIndex = FollowersAndFollowingViewPagerFragment.DEFAULT_PAGE
                if (fragment.profile == null) {
                    // Same fallback as kind 4, except that the signed-in user's instance also
                    // receives the current tabFragment value.
                    UserSession.currentUser()?.id?.let { FollowersFragment.newInstance(it, fragment.tabFragment.value) } ?: FollowersFragment()
                } else {
                    fragment.profile?.id?.let { FollowersFragment.newInstance(it) } ?: FollowersFragment()
                }
            }
            else -> {
                val defaultIndex = FollowersAndFollowingViewPagerFragment.DEFAULT_PAGE
                // Bundle.getInt already returns 0 for a missing key, and the elvis covers a
                // fragment with no arguments at all.
                fragment.arguments?.getInt("CONNECTION_TYPE") ?: 0
            }
        }
    }
}
