/*
 * Builds a two-tab screen for one post: a comments page and a clips page, each given the same
 * POST_INFO from this fragment's arguments. Both pages are put into a pager through
 * FragmentTabsAdapter and tied to the tab strip with TabLayoutMediator. The toolbar is bound to
 * this fragment, and its navigation click closes the screen through the hosting BaseActivity.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.PostInfo
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.FragmentTabsAdapter
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TabPagerBinding

class CommunityFragment : BaseFragment<TabPagerBinding>(R.layout.fragment_community) {

    private var fragments: List<Fragment> = listOf()

    private val postInfo: PostInfo? by lazy { arguments?.getParcelable<PostInfo>("POST_INFO") }

    private companion object Cons {
        const val INITIAL_PAGE= 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val clipsFragment = CommunityClipsFragment().apply {
            arguments = Bundle().apply {
                // The clips page uses this post's id to request its pages.
                putParcelable("POST_INFO", postInfo)
            }
        }

        val commentsFragment = CommentsFragment().apply {
            // The comments page gets HIDE_TOOLBAR true and a CLIP_ID of -1 alongside the same
            // post.
            arguments = Bundle().apply {
                putBoolean("HIDE_TOOLBAR", true)
                putParcelable("POST_INFO", this@CommunityFragment.postInfo)
                putInt("CLIP_ID", -1)
            }
        }

        // The list order fixes the tab order: comments at position 0, clips at position 1.
        fragments = arrayOf(commentsFragment, clipsFragment).asList()

        // Pages are held by the child fragment manager and this fragment's lifecycle, so they
        // belong to this screen.
        val adapter = FragmentTabsAdapter(childFragmentManager, lifecycle, fragments)

        binding?.apply {
            pager.adapter = adapter
            // The configure block sets nothing, so no tab text or icon is assigned here.
            TabLayoutMediator(tabs, pager) { _, _ ->
            }.attach()
        }

        binding?.toolbar?.apply {
            bindFragment(this@CommunityFragment)
            setNavigationClickListener { (callback as BaseActivity?)?.closeScreen() }
        }
    }
}
