/*
 * Shows a paged list of another user's approved clips, using the profile passed in the fragment
 * arguments. onViewCreated sets the toolbar, connects the recycler view to the adapter and to
 * pagination, and observes the view model's clip results so that success, loading and error each
 * update the loading view. Every page request goes through onLoadMorePages, which records the page
 * index in the activity-scoped shared view model before fetching. Selecting a clip puts the
 * adapter's items and the chosen clip in that shared view model and opens the clips fragment.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.UserClips
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.utilities.Constants
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.observeResults
import co.torvotro.cinema.utilities.safeGetParcel
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.ClipAdapter
import co.torvotro.cinema.view.adapters.ClipSelectionListener
import co.torvotro.cinema.view_model.SharedClipViewModel
import co.torvotro.cinema.view_model.UserClipsViewModel
import app.ui.FragmentKey
import co.torvotro.cinema.utilities.Pagination
import app.ui.binding.LoadingToolbarListBinding
import co.torvotro.cinema.utilities.setup
import unnamed.makeVisible

class OtherUserClipsFragment :
    BaseFragment<LoadingToolbarListBinding>(R.layout.fragment_other_user_clips),
    ClipSelectionListener,
    Pagination {
    /**
     * Null when there are no arguments or no profile under the key. In that case no title is set
     * and onLoadMorePages never fetches.
     */
    private val userProfile: UserProfile? by lazy {
        arguments?.safeGetParcel(
            Constants.USER_PROFILE_PARCEL_KEY,
            UserProfile::class.java
        )
    }
    /**
     * Scoped to the activity, so the clips fragment opened from here reads the same list,
     * selection and index.
     */
    private val sharedClipViewModel: SharedClipViewModel by activityViewModels()
    private val userClipsViewModel: UserClipsViewModel by viewModels()
    private val clipsAdapter by lazy { ClipAdapter(this) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title and back navigation are set only when both the profile and its name are
        // present.
        userProfile?.also { profile ->
            profile.name?.also { name ->
                binding?.toolBarView?.apply {
                    bindFragment(this@OtherUserClipsFragment)
                    setTitle(getString(R.string.clips_of_user, name))
                    setNavigationClickListener {
                        callback?.goBack()
                    }
                }
            }
        }
        binding?.recyclerView?.apply {
            setup(clipsAdapter)
            attachPagination(this)
        }
        binding?.also { viewBinding ->
            observeResults(
                userClipsViewModel.clips,
                { onGetUserClipsSuccess(it as UserClips) },
                { viewBinding.loadingView.setState(EnumLoading.LOADING) },
                { onGetUserClipsError(it as ErrorObj) }
            )
        }
        // The retry action shows loading, clears the pagination state and then requests page 1
        // again.
        binding?.loadingView?.also { loadingView ->
            LoadingView.bindActionButton(loadingView) {
                binding?.loadingView?.also { it.setState(EnumLoading.LOADING) }
                resetPagination()
                onLoadMorePages(1)
            }
        }
    }

    override fun onLoadMorePages(index: Int) {
        // Assigned before the profile checks, so the index is stored even when a missing profile
        // or id stops the fetch.
        sharedClipViewModel.clipIndex = index
        userProfile?.also {
            it.id?.also { userId ->
                userClipsViewModel.getUserClips(
                    userId = userId,
                    index,
                    "APPROVED".uppercase()
                )
            }
        }
    }

    override fun onClipSelected(clip: Clip) {
        getFragment(FragmentKey.CLIPS).apply {
            arguments = Bundle().apply {
                // The clip data reaches the next fragment through the shared view model. The
                // arguments bundle is left empty.
                sharedClipViewModel.clips = clipsAdapter.items
                sharedClipViewModel.clip = clip
            }
            callback?.let { (it as BaseActivity).openFragment(this) }
        }
    }

    private fun onGetUserClipsSuccess(userClips: UserClips) {
        binding?.also { viewBinding ->
            val loadingView = viewBinding.loadingView
            loadingView.setState(EnumLoading.SUCCESS)
            // A null or empty list shows NO_CLIPS and resets pagination. Otherwise totalPages goes
            // to pagination and the page's clips go to the adapter.
            if (!userClips.clips.isNullOrEmpty()) {
                onPagesLoaded(userClips.pagination?.totalPages)
                clipsAdapter.setItems(ArrayList<Any?>(userClips.clips!!))
            } else {
                loadingView.setState(EnumLoading.NO_CLIPS)
                resetPagination()
            }
        }
    }

    /**
     * Pagination is reset first. The loading view then shows the state carried by the error and is
     * made visible.
     */
    private fun onGetUserClipsError(error: ErrorObj) {
        resetPagination()
        binding?.also { viewBinding ->
            val loadingView = viewBinding.loadingView
            loadingView.setState(error.loadingStatus)
            loadingView.makeVisible()
        }
    }
}
