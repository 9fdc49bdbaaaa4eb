/*
 * Shows a user's clips in two tabs, published and pending, inside a ViewPager2 joined to a
 * TabLayout. Both arguments are read in onCreate, and the pager, toolbar and compose button are
 * set up in onViewCreated. A non-zero SHOW_PENDING_CLIPS argument opens the pending tab directly.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import co.torvotro.cinema.R
import co.torvotro.cinema.view.adapters.FragmentTabsAdapter
import com.google.android.material.tabs.TabLayoutMediator
import app.callback.ActionDispatcher
import app.ui.binding.TabsBaseBinding
import app.animation.ActionClickListener
import app.player.callbacks.ActionLambda

class UserClipsViewPagerFragment : BaseFragment<TabsBaseBinding>(R.layout.fragment_user_clips_view_pager) {

    private var showPending: Int? = null
    private var tabsAdapter: FragmentTabsAdapter? = null

    private var clipId: Int? = null
    private var pages : List<Fragment> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt gives 0 when the key is absent, and 0 equals NO_POSITION, so only a non-zero
        // value switches tabs.
        showPending = arguments?.getInt("SHOW_PENDING_CLIPS")
        clipId = arguments?.getInt("CLIP_ID")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The list order fixes the tab indexes, so index 1 must stay the pending tab for the jump
        // below; the pages are rebuilt each time the view is created.
        pages = listOf(PublishedClipsFragment(clipId), PendingClipsFragment())
        tabsAdapter = FragmentTabsAdapter(childFragmentManager, lifecycle, pages)

        binding?.apply {
            viewPager.adapter = tabsAdapter
            val tabStrategy = ActionDispatcher(this@UserClipsViewPagerFragment, 26)
            TabLayoutMediator(tabLayout, viewPager, tabStrategy).attach()

            // Passing false jumps to the tab without the smooth-scroll animation.
            if (showPending!=null&&showPending!=NO_POSITION) viewPager.setCurrentItem(1, false)
        }

        binding?.apply {
            toolbar.bindFragment(this@UserClipsViewPagerFragment)

            toolbar.setNavigationClickListener(ActionLambda(this@UserClipsViewPagerFragment, 25))

        }

        binding?.apply {
            composeFab.setOnClickListener(ActionClickListener(this@UserClipsViewPagerFragment, 24))
        }
    }



    companion object {
        const val NO_POSITION = 0
    }
}
