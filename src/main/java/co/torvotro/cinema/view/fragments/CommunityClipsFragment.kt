/*
 * Shows the clips of one post in a paged list and hands a tapped clip to the clip screen. Pages
 * are fetched through CommunityClipsViewModel using the id of the PostInfo read from the
 * arguments. The page index, the adapter's items and the chosen clip are stored in the
 * activity-scoped SharedClipViewModel, so the opened screen reads them from there. A fragment
 * result sent back to this fragment's parent manager removes the shared clip from the rows.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.data_models.response_models.PostInfo
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.ClipAdapter
import co.torvotro.cinema.view.adapters.ClipSelectionListener
import co.torvotro.cinema.view_model.CommunityClipsViewModel
import co.torvotro.cinema.view_model.SharedClipViewModel
import app.ui.binding.ListLoadingBinding
import extensions.setupList
import app.ui.FragmentKey
import co.torvotro.cinema.utilities.Pagination
import unnamed.makeVisible
import co.torvotro.cinema.utilities.observeState
import co.torvotro.cinema.view.LoadingView

class CommunityClipsFragment: BaseFragment<ListLoadingBinding>(R.layout.fragment_community_clips),
    ClipSelectionListener, Pagination {

    /**
     * Activity-scoped, so the screen opened from onClipSelected reads the same clips, clip and
     * page index that this fragment wrote.
     */
    private val sharedClipViewModel: SharedClipViewModel by activityViewModels()
    private val communityClipsViewModel: CommunityClipsViewModel by viewModels()
    val clipsAdapter: ClipAdapter by lazy { ClipAdapter(this) }

    private companion object Cons {
        const val NO_INDEX= 0
    }

    /**
     * Null when no "POST_INFO" argument was passed; onLoadMorePages then stores the index but
     * starts no fetch.
     */
    private val postInfo: PostInfo? by lazy { arguments?.getParcelable<PostInfo>("POST_INFO") }

    override fun onLoadMorePages(index: Int) {
        // The index is stored before the fetch even when the post id is null and no request is
        // made.
        sharedClipViewModel.clipIndex= index
        postInfo?.id?.let { id->
            communityClipsViewModel.getShowClips(id.toInt(), index)
        }
    }

    override fun onClipSelected(clip: Clip) {
        val fragment=getFragment(FragmentKey.CLIPS).apply {
            // The current rows and the tapped clip travel through the shared view model, not
            // through the new fragment's arguments, which are left empty.
            sharedClipViewModel.clips= clipsAdapter.items
            sharedClipViewModel.clip= clip

            arguments= Bundle().apply {
            }
        }
        (callback as BaseActivity?)?.showFragment(fragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.list?.apply {
            setupList(clipsAdapter, 1, null, 3, false)
            attachPagination(this)
        }

        binding?.run {
            observeState(viewLifecycleOwner, communityClipsViewModel.showClips, {clips->
                binding?.loadingView?.run {
                    // A null or empty clip list shows NO_CLIPS, yet the page count and items are
                    // still passed on in both branches.
                    if (clips.clips.isNullOrEmpty())
                        setState(EnumLoading.NO_CLIPS)
                    else
                        setState(EnumLoading.SUCCESS)
                    // Null when the response carries no pagination block.
                    onPagesLoaded(clips.pagination?.totalPages)
                    clipsAdapter.setItems(clips.clips)
                }
            }, { loadingView.setState(EnumLoading.LOADING) }, {error->
                resetPagination()
                // After the pagination is reset, the error's own loading status is shown and the
                // loading view is forced visible.
                binding?.loadingView?.run {
                    setState(error.loadingStatus)
                    makeVisible()
                }
            })
        }

        // The loading view's action button reloads from page 1.
        binding?.loadingView?.let { LoadingView.bindActionButton(it) { onLoadMorePages(1) } }
        // The result key and the flag key are the same string; the shared clip is dropped only
        // when that flag is true, and a missing flag counts as false.
        parentFragmentManager.setFragmentResultListener("clips update request key", this, FragmentResultListener { _, result-> if (result.getBoolean("clips update request key", false)) clipsAdapter.removeClip() })
    }

    /** Drops the clip the clip screen changed (the shared clip) from the rows. */
    private fun ClipAdapter.removeClip() {
        sharedClipViewModel.clip?.let { clip ->
            val index = items.indexOf(clip)
            // indexOf is -1 when no row equals the shared clip, so nothing is removed or notified.
            if (index >= 0) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }
}
