/*
 * Shows a user's followers and following lists as two swipeable tabs under a toolbar titled with
 * the user's name. The profile comes from the arguments. When it is absent and a JWT is stored in
 * Hawk, it is fetched for the signed-in user through ProfileViewModel. Either way, setupToolbar
 * and setupViewPager then run with the profile, reusing the adapter built in onViewCreated.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.binding.TabScreenBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.observeProfileData
import co.torvotro.cinema.view.adapters.FragmentTabsAdapter
import co.torvotro.cinema.view_model.ProfileViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.orhanobut.hawk.Hawk
import co.torvotro.cinema.view.LoadingView

class FollowersAndFollowingViewPagerFragment :
    BaseFragment<TabScreenBinding>(R.layout.fragment_followers_and_following_view_pager) {

    val viewModel by viewModels<ProfileViewModel>()
    /**
     * Tab to open first; it falls back to 0, the followers tab, when the arguments or the key are
     * missing.
     */
    private val initialPage by lazy { arguments?.getInt("initialPage", DEFAULT_PAGE) ?: DEFAULT_PAGE }
    private lateinit var adapter: FragmentTabsAdapter

    companion object {
        const val DEFAULT_PAGE = 0
    }

    val profile by lazy { arguments?.getParcelable<UserProfile>("profile") }

    /**
     * This is 0 when there are no arguments; both child fragments are built with this id.
     */
    private val userId by lazy { arguments?.getInt("userId") ?: 0 }

    private val followingFragment by lazy<Fragment> { FollowingFragment.newInstance(userId) }

    /**
     * The list stored under MULTIPLE_FOLLOWERS is passed on as the followers fragment's
     * notification group ids, and may be null.
     */
    private val followersFragment by lazy<Fragment> { FollowersFragment.newInstance(userId, arguments?.getIntegerArrayList("MULTIPLE_FOLLOWERS")) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This order sets the tab positions: index 0 is followers, which matches the label chosen
        // in the tab mediator.
        val fragments = listOf(followersFragment, followingFragment)

        adapter = FragmentTabsAdapter(childFragmentManager, lifecycle, fragments)

        // Without a profile argument, a stored JWT leads to fetching the signed-in user's profile.
        // Otherwise the screen is set up with whatever profile is present, even null, which leaves
        // the title null.
        if (profile == null) {
            if (Hawk.contains("JWT")) {
                val currentUserId = UserSession.currentUser()?.id
                viewModel.fetchProfileSections(currentUserId)

                observeProfileData(
                    viewModel.userProfileLiveData,
                    onSuccess = { setupToolbar(it); setupViewPager(it) },
                    onError = {
                        binding?.loadingView?.setState(it.loadingStatus)
                    },
                )

            } else {
                setupToolbar(profile); setupViewPager(profile)
            }
        } else {
            setupToolbar(profile); setupViewPager(profile)
        }

        // The retry button repeats the fetch for the signed-in user, whichever branch ran above.
        binding?.loadingView?.let { LoadingView.bindActionButton(it) {
            viewModel.fetchProfileSections(UserSession.currentUser()?.id)
        } }
    }

    fun setupViewPager(profile: UserProfile?) {
        binding?.let {
            val viewPager = it.viewPager
            val tabLayout = it.tabLayout

            viewPager.adapter = adapter

            TabLayoutMediator(
                tabLayout,
                viewPager,
            ) { tab, position ->
                tab.text = getString(if (position == 0) R.string.followers else R.string.following)
            }.attach()

            // This runs after the adapter is attached so the page exists; false jumps to it
            // without the scroll animation.
            viewPager.setCurrentItem(initialPage, false)
        }
    }

    fun setupToolbar(profile: UserProfile?) {
        // Returns when the view binding or its toolbar is gone.
        binding?.toolBar ?: return

        binding?.toolBar?.let {
            it.bindFragment(this)
            it.setTitle(profile?.username)
            it.setNavigationClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
