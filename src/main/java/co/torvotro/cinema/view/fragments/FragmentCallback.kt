package co.torvotro.cinema.view.fragments

import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope


import co.torvotro.cinema.utilities.observe
import co.torvotro.cinema.utilities.showToast

import app.ui.binding.RefreshListBinding as FragmentProfileBinding

import app.player.callbacks.CallbackDispatcher2

import kotlinx.coroutines.launch

import app.animation.ActionClickListener

import app.ui.callbacks.ProfileActions
import app.ui.callbacks.ProfileCallbacks
import app.ui.callbacks.ProfileObserver

import extensions.setupList

import androidx.viewpager2.widget.ViewPager2
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.view.adapters.ClipsPagerAdapter
import com.orhanobut.hawk.Hawk

/**
 * Shared callback for two fragments: kind 0 reacts to a deleted clip in [ClipsFragment],
 * any other kind sets up the views and observers of [ProfileFragment] on its binding.
 */
class FragmentCallback(val fragment: BaseFragment<*>, val kind: Int) :
    Function1<Any, Unit> {
    /**
     * p1 is cast by kind: kind 0 ignores it, any other kind casts it to FragmentProfileBinding, so
     * a mismatched kind throws ClassCastException.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            // The deleted clip itself is not needed here.
            0 -> (fragment as ClipsFragment).apply {
                // The toast and pager update run in lifecycleScope, so they are dropped if the
                // fragment's lifecycle is already destroyed.
                lifecycleScope.launch {
                    requireContext().showToast("Clip Deleted Successfully")
                    binding?.pager?.updateCurrentItem(clip, currentPosition)
                }
            }

            else -> (fragment as ProfileFragment).apply {
                // Views come from the passed binding, not the fragment's binding property, which
                // may not be set yet during setup.
                with(p1 as FragmentProfileBinding) {
                    recyclerView.setupList(adapter)
                    refreshLayout.setOnRefreshListener(ProfileCallbacks(this@apply, 1))
                }
                setupToolbar()
                refreshProfile()
                // Both observers share handleError; their second argument picks which data each one
                // handles.
                observe(profileViewModel.userProfileLiveData, ProfileObserver(this, 1), error = ::handleError)
                observe(profileViewModel.profileSectionsLiveData, ProfileObserver(this, 0), error = ::handleError)
                // Result listeners use viewLifecycleOwner, so they are removed with the view and
                // registered again on each setup.
                childFragmentManager
                    .setFragmentResultListener(
                        "custom_list_create_request_key",
                        viewLifecycleOwner,
                        ProfileCallbacks(this, 0)
                    )
                childFragmentManager
                    .setFragmentResultListener(
                        "custom_list_update_request_key",
                        viewLifecycleOwner,
                        ProfileCallbacks(this, 2)
                    )
                binding?.loadingView?.setupButtons(ProfileActions(this, 0), ProfileActions(this, 1))
                binding?.toolBar?.binding?.button
                    ?.setOnClickListener(ActionClickListener(this, 23))
                // This listener is on the fragment's own manager with no owner argument, unlike
                // the child listeners above.
                setFragmentResultListener(
                    "clips update request key",
                    { key, bundle -> CallbackDispatcher2(this, 7)(key, bundle) }
                )
            }
        }
    }
}

/** Drops the deleted [clip] from the pager's clips and stays at [index], or at the last clip left. */
private fun ViewPager2.updateCurrentItem(clip: Clip?, index: Int?) {
    val clips = (adapter as? ClipsPagerAdapter)?.clips ?: return
    clips.remove(clip)
    adapter?.notifyDataSetChanged()
    if (clips.isNotEmpty()) setCurrentItem(minOf(index ?: 0, clips.size - 1), false)
}

/** The loading view's action button signs in while no session is stored, and retries otherwise. */
private fun LoadingView.setupButtons(signIn: () -> Any?, retry: () -> Any?) =
    binding.countView.setOnClickListener { if (Hawk.contains("JWT")) retry() else signIn() }
