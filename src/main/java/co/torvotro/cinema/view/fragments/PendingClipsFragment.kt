/*
 * Shows the current user's clips with the "PENDING" status as a paged list and opens a selected
 * clip in the clips screen. Each page request records its number in the activity-scoped shared
 * view model and asks the fragment's own view model for that page; the observer then sets the
 * loading view's state and fills the adapter. Selection and the "clips update request key" result
 * both work through the shared view model, which holds the list and the chosen clip, so the clip
 * removed on a reload result is the one last selected.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import app.ui.FragmentKey
import co.torvotro.cinema.utilities.Pagination
import app.ui.binding.LoadingRecyclerBinding
import co.torvotro.cinema.utilities.setup
import co.torvotro.cinema.view.LoadingView

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.UserClips
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.withObserver
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.ClipAdapter
import co.torvotro.cinema.view.adapters.ClipSelectionListener
import co.torvotro.cinema.view_model.SharedClipViewModel
import co.torvotro.cinema.view_model.UserClipsViewModel
import unnamed.makeVisible

class PendingClipsFragment :
    BaseFragment<LoadingRecyclerBinding>(R.layout.fragment_pending_clips),
    ClipSelectionListener,
    Pagination {

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    private val sharedViewModel by activityViewModels<SharedClipViewModel>()
    private val viewModel by viewModels<UserClipsViewModel>()

    /**
     * Created on first use, so the recycler setup in onViewCreated and later selections share one
     * adapter.
     */
    val adapter by lazy {
        ClipAdapter(this)
    }

    override fun onLoadMorePages(page: Int) {
        // The page is stored before the request, even when no user is signed in and nothing is
        // requested.
        sharedViewModel.clipIndex = page

        // With no current user or no user id, the chain stops at null and no request is made.
        UserSession.currentUser()?.id?.toInt()?.let {
            viewModel.getUserClips(it, page, "PENDING")
        }
    }

    /*
    * Handles selection of clip
    * and moves the user to the next host fragment
    * for display
    * */
    override fun onClipSelected(clip: Clip) {
        // The bundle stays empty; the target screen gets the list and the chosen clip from the
        // activity-scoped shared view model.
        val target = getFragment(FragmentKey.CLIPS)
        val bundle = Bundle()

        sharedViewModel.apply {
            // The whole current list is shared, not only the chosen clip.
            clips = adapter.items
            this.clip = clip
        }

        target.arguments = bundle
        (callback as BaseActivity?)?.openFragment(target)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
        * Sets up recycler view
        * */
        binding?.recyclerView?.also {
            it.setup(adapter, 1, null, 3, false)
            attachPagination(it)
        }

        /*
        * Binds observer to view model
        * shows the loading state, the retrieved clips
        * or the error
        * */
        binding?.also { binding ->
            withObserver(
                viewModel.clips,
                { onGetUserClipsSuccess(it as UserClips) },
                { binding.loadingView.setState(EnumLoading.LOADING) },
                ::onGetUserClipsError
            )
        }
        binding?.loadingView?.let { loadingView ->
            LoadingView.bindActionButton(loadingView) {
                // Retry restarts the paging and asks for the first page again.
                resetPagination()
                // DEFAULT_POSITION is 0, so retry requests page 1 after the reset.
                onLoadMorePages(DEFAULT_POSITION + 1)
            }
        }

        /*
        * handles clip update requests
        * sent by other screens
        * */
        parentFragmentManager.setFragmentResultListener("clips update request key", this) { _, result ->
            val reload = result.getBoolean("clips update request key")
            // Nothing happens unless the result carries true and a clip was selected earlier.
            if (reload) sharedViewModel.clip?.let { clip ->
                val index = adapter.items.indexOf(clip)
                // indexOf gives -1 when the clip is not in the list, which this check skips.
                if (index >= 0) {
                    adapter.items.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
            }
        }
    }

    private fun onGetUserClipsSuccess(result: UserClips) {
        binding?.apply {
            // A null or empty clip list shows NO_CLIPS; any non-empty list shows SUCCESS.
            loadingView.setState(
                when (result.clips.isNullOrEmpty()) {
                    false -> EnumLoading.SUCCESS
                    else -> EnumLoading.NO_CLIPS
                }
            )
            // Total pages are passed on even when the response has no pagination, in which case
            // the value is null.
            onPagesLoaded(result.pagination?.totalPages)
            // A new ArrayList copy of the clips is handed to the adapter; a null list leaves the
            // adapter unchanged.
            result.clips?.let { adapter.setItems(ArrayList<Any?>(it)) }
        }
    }

    private fun onGetUserClipsError(error: ErrorObj) {
        // Paging is reset on failure, so a retry starts again from page 1.
        resetPagination()

        binding?.loadingView?.also {
            it.setState(error.loadingStatus)
            it.makeVisible()
        }
    }

}
