/*
 * Shows a paged list of one user's followers, with follow and unfollow actions and navigation to a
 * tapped user's profile. onViewCreated reads userId and optional notification group ids from the
 * arguments. It then wires the RecyclerView to ListAdapter and the Pagination helper, and observes
 * userFollowersLiveData. Each page requested through onLoadMorePages or the retry button arrives
 * through that observer, which updates the loading view, the page count and the items.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.RecyclerLoadingBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Connection
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.FollowersAndFollowingInfo
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.registerResultObservers
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.FollowersAdapterListener
import co.torvotro.cinema.view.adapters.ListAdapter
import co.torvotro.cinema.view_model.ProfileViewModel
import extensions.setupList
import kotlin.properties.Delegates
import app.ui.FragmentKey
import co.torvotro.cinema.utilities.Pagination
import unnamed.makeVisible
import co.torvotro.cinema.view.LoadingView

class FollowersFragment :
    BaseFragment<RecyclerLoadingBinding>(R.layout.fragment_followers),
    FollowersAdapterListener, Pagination {

    /**
     * Called by the Pagination helper with the page it wants. It reads userId, so it must not run
     * before onViewCreated assigns it.
     */
    override fun onLoadMorePages(pageNumber: Int) {

        viewModel.getUserFollowers(notificationGroupIds, userId, pageNumber)
    }

    private val adapter by lazy {
        ListAdapter(this)
    }
    private val viewModel by viewModels<ProfileViewModel>()

    /**
     * Reading this before it is assigned throws IllegalStateException; it stays unassigned when
     * the fragment has no arguments.
     */
    private var userId: Int by Delegates.notNull()

    private var notificationGroupIds: ArrayList<Int>? = null

    override fun onUserSelected(user: FollowersAndFollowingInfo) {
        user.id?.let { id ->
            val fragment =
                BaseFragment.getFragment(FragmentKey.PROFILE).also {
                    it.arguments = Bundle().apply {
                        // The profile screen reads the tapped user's id from PROFILE_ID, converted
                        // with toInt().
                        putInt("PROFILE_ID", id.toInt())
                    }
                }
            // Nothing opens when callback is null; a callback that is not a BaseActivity makes the
            // cast throw.
            callback?.let { (it as BaseActivity).openFragment(fragment) }
        }
    }

    override fun onFollowToggled(user: FollowersAndFollowingInfo, position: Int) {
        // A null isFollowingHim counts as not following, so the tap sends a follow request.
        if (user.isFollowingHim == true) {
            viewModel.unfollowUser(user.id)
            // The row is updated at once with a copied item, without waiting for the request's
            // result.
            adapter.updateItem(position, user.copy(isFollowingHim = false))
        } else {
            viewModel.followUser(user.id)
            adapter.updateItem(position, user.copy(isFollowingHim = true))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            userId = it.getInt("userId")
            notificationGroupIds =
                it.getIntegerArrayList("notificationGroupIds")
        }

        binding?.recyclerView?.let {
            it.setupList(adapter, hasFixedSize = true)
            super.attachPagination(it)
        }

        binding?.let {
            // Every loading emission resets the pagination state; successes and errors go to the
            // handlers below.
            registerResultObservers(
                liveData = viewModel.userFollowersLiveData,
                onSuccess = ::onGetFollowersSuccess,
                onLoading = { resetPagination() },
                onError = ::onGetFollowersError,
            )
        }

        binding?.loadingView?.let { LoadingView.bindActionButton(it) {
            viewModel.getUserFollowers(notificationGroupIds, userId)
        } }
    }

    private fun onGetFollowersSuccess(connection: Connection) {
        binding?.let {
            val loadingView = it.loadingView

            val followers = connection.followers
            // An empty or null list shows the no-followers state. onPagesLoaded gets 0 here and
            // then the response's total pages below.
            if (followers.isNullOrEmpty()) {
                loadingView.setState(EnumLoading.NO_FOLLOWERS)
                onPagesLoaded(0)
            } else {
                loadingView.setState(EnumLoading.SUCCESS)
            }

            onPagesLoaded(connection.pagination?.totalPages)
            // Items are copied into a new ArrayList; a null followers list is passed as null.
            adapter.setItems(connection.followers?.let { ArrayList<Any?>(it) })
        }
    }

    private fun onGetFollowersError(errorObj: ErrorObj) {
        resetPagination()
        binding?.let {
            // An error whose first title is exactly Bad Request is shown as private data. Any
            // other error shows its own loading status and makes the view visible.
            if (errorObj.errors?.firstOrNull()?.title == "Bad Request") {
                it.loadingView.setState(EnumLoading.PRIVATE_DATA)
            } else {
                it.loadingView?.setState(errorObj.loadingStatus)
                it.loadingView?.makeVisible()
            }
        }
    }

    companion object {
        /**
         * Stores both values in the arguments bundle, the list possibly null, for onViewCreated to
         * read.
         */
        fun newInstance(
            userId: Int,
            notificationGroupIds: ArrayList<Int>? = null,
        ): FollowersFragment {
            return FollowersFragment().also {
                it.arguments = Bundle().apply {
                    putInt("userId", userId)
                    putIntegerArrayList(
                        "notificationGroupIds",
                        notificationGroupIds,
                    )
                }
            }
        }
    }
}
