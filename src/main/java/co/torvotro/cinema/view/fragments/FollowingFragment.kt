/*
 * Shows a paged list of the users that one user follows. Each row can toggle follow state or open
 * that user's profile. newInstance stores the user id in the arguments, and onViewCreated reads it
 * back, wires the list to pagination and registers observers on the view model's following-users
 * live data. Page requests come from onLoadMorePages or from the retry button, and their results
 * feed the success and error handlers, which set the loading view state and the adapter items.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.FragmentKey
import co.torvotro.cinema.utilities.Pagination
import app.ui.binding.LoadingListBaseBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Connection
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.FollowersAndFollowingInfo
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.registerResultObservers
import co.torvotro.cinema.view.adapters.ListAdapter as FollowersAdapter
import co.torvotro.cinema.view.adapters.FollowersAdapterListener
import co.torvotro.cinema.view_model.ProfileViewModel
import extensions.setupList
import kotlin.properties.Delegates
import unnamed.makeVisible
import co.torvotro.cinema.view.LoadingView

class FollowingFragment : BaseFragment<LoadingListBaseBinding>(R.layout.fragment_following), FollowersAdapterListener, Pagination {

    /**
     * Set only from arguments in onViewCreated, so the fragment must be built through newInstance:
     * reading it before it is set throws.
     */
    private var userId by Delegates.notNull<Int>()
    private val viewModel by viewModels<ProfileViewModel>()
    private val adapter by lazy { FollowersAdapter(this) }

    companion object {
        fun newInstance(userId: Int): FollowingFragment {
            return FollowingFragment().apply {
                arguments = Bundle().apply {
                    putInt("userId", userId)
                }
            }
        }
    }

    override fun onLoadMorePages(page: Int) {
        viewModel.getFollowingUsers(userId, page)
    }

    override fun onUserSelected(info: FollowersAndFollowingInfo) {
        // A row with a null id does nothing when tapped.
        info.id?.let {
            val profileId = it.toInt()
            val fragment = BaseFragment.getFragment(FragmentKey.PROFILE)
            fragment.arguments = Bundle().apply {
                putInt("PROFILE_ID", profileId)
            }
            callback?.showFragment(fragment)
        }
    }

    override fun onFollowToggled(info: FollowersAndFollowingInfo, position: Int) {
        // A null isFollowingHim is treated as not following, so the tap sends a follow request.
        if (info.isFollowingHim == true) {
            viewModel.unfollowUser(info.id)
            // The row is redrawn at once from a copy with the flag flipped, without waiting for
            // the request's result.
            adapter.updateItem(position, info.copy(isFollowingHim = false))
        } else {
            viewModel.followUser(info.id)
            adapter.updateItem(position, info.copy(isFollowingHim = true))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            userId = it.getInt("userId")
        }
        binding?.run {
            recyclerView?.run {
                setupList(this@FollowingFragment.adapter, hasFixedSize = true)
                attachPagination(this)
            }
        }

        observeFollowingUsers()

        // Retry always reloads from page 1.
        binding?.loadingView?.let { LoadingView.bindActionButton(it) {
            viewModel.getFollowingUsers(userId, 1)
        } }
    }

    private fun observeFollowingUsers() {
        binding?.let {
            registerResultObservers(viewModel.followingUsersLiveData,
                    ::onGetFollowingUsersSuccess,
                    { binding?.loadingView?.setState(EnumLoading.LOADING) },
                    ::onGetFollowingUsersError)
        }
    }

    private fun onGetFollowingUsersSuccess(connection: Connection) {
        binding?.let {
            it.loadingView.setState(
                    if (connection.following.isNullOrEmpty()) EnumLoading.NO_FOLLOWING_USERS else EnumLoading.SUCCESS)
            onPagesLoaded(connection.pagination?.totalPages)
            adapter.setItems(connection.following?.let { ArrayList<Any?>(it) })
        }
    }

    private fun onGetFollowingUsersError(error: ErrorObj) {
        resetPagination()
        // Only an error whose first entry has the exact title "Bad Request" is shown as private
        // data. An empty or null error list falls to the error's own loading status.
        if (error.errors?.firstOrNull()?.title == "Bad Request") {
            binding?.let { it.loadingView.setState(EnumLoading.PRIVATE_DATA) }
        } else {
            binding?.loadingView?.setState(error.loadingStatus)
            binding?.loadingView?.makeVisible()
        }
    }
}
