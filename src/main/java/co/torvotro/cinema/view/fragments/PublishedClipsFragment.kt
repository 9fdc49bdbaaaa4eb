/*
 * Shows the signed-in user's approved clips as a paged list, loading each page through
 * UserClipsViewModel when Pagination calls onLoadMorePages. Each successful result sets the
 * loading view's state, reports the total page count and puts the page's clips in the adapter. If
 * the fragment was given selectedClipId, the first loaded page that holds that clip moves it to
 * the front and opens the approval card through the activity. A tap on a clip opens the same card
 * through onClipSelected. Clips and the chosen clip reach that card through the activity-scoped
 * SharedClipViewModel. Errors, the retry button and the "clips update request key" fragment result
 * all call resetPagination.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.data_models.response_models.UserClips
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.observeState
import co.torvotro.cinema.utilities.user
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.ClipAdapter
import co.torvotro.cinema.view.adapters.ClipSelectionListener
import co.torvotro.cinema.view_model.SharedClipViewModel
import co.torvotro.cinema.view_model.UserClipsViewModel
import app.ui.binding.RecyclerLoadingBinding2
import co.torvotro.cinema.utilities.setup
import unnamed.makeVisible
import co.torvotro.cinema.utilities.Pagination
import app.ui.FragmentKey
import co.torvotro.cinema.utilities.loading

class PublishedClipsFragment (
    private val selectedClipId:Int?=null
) : BaseFragment<RecyclerLoadingBinding2>(R.layout.fragment_published_clips), ClipSelectionListener,
    Pagination{
    /**
     * Scoped to the activity, so the approval card fragment shown by that activity can read the
     * clips and clip stored here.
     */
    private val sharedClipViewModel:SharedClipViewModel by activityViewModels()
    /**
     * Scoped to this fragment; onLoadMorePages fills its clips flow, which onViewCreated observes.
     */
    private val userClipsViewModel:UserClipsViewModel by viewModels()
    /**
     * Passes this fragment as the ClipSelectionListener, so taps on list items arrive in
     * onClipSelected.
     */
    val clipsAdapter:ClipAdapter by lazy { ClipAdapter(this) }
    /**
     * Keeps the card from opening twice: once it is set, later pages or reloads that contain
     * selectedClipId are not searched again.
     */
    private var selectedClipOpened=false

    companion object{
        const val DEFAULT_POSITION=0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.list?.let {
            it.setup(
                clipsAdapter, 1, null, 3, false
            )
            // Connects the list to this fragment's Pagination, whose page requests arrive in
            // onLoadMorePages.
            attachPagination(it)
        }
        binding?.let { bind ->

            // Start collecting data
            observeState(
                owner = this,
                flow = userClipsViewModel.clips,
                onSuccess = { result ->
                    val clips = result as UserClips
                    binding?.let { current ->
                        current.loading.run {
                            // A null or empty clip list gives NO_CLIPS; a page with at least one
                            // clip gives SUCCESS.
                            if (clips.clips.isNullOrEmpty()) setState(EnumLoading.NO_CLIPS)
                            else setState(EnumLoading.SUCCESS)
                        }
                        // totalPages is passed on even when null, which happens when the response
                        // has no pagination block.
                        onPagesLoaded(clips.pagination?.totalPages)
                        // Copies the page into a new ArrayList before giving it to the adapter;
                        // when clips is null the adapter keeps its previous items.
                        clips.clips?.let { clipsAdapter.setItems(ArrayList<Any?>(it)) }

                        // Runs only while the flag is false. If the requested id is not on this
                        // page, the flag stays false and the next loaded page is searched.
                        selectedClipId?.takeIf { !selectedClipOpened }?.let { clipId ->
                            clips.clips?.find { it.id==clipId}?.let { clip ->
                                selectedClipOpened=true
                                val showCardFragment :Fragment = getFragment(FragmentKey.APPROVAL_CARD)
                                val bundle=Bundle()

                                // Move the requested clip to the front of the list
                                val orderedClips=clipsAdapter.items
                                // Example: with items [A, B, C] and clip C, the list becomes [C,
                                // A, B].
                                orderedClips.remove(clip)
                                orderedClips.add(0, clip)
                                // The card receives the reordered list, so the chosen clip sits at
                                // index 0.
                                sharedClipViewModel.clips=orderedClips
                                sharedClipViewModel.clip=clip

                                showCardFragment.arguments = bundle

                                callback?.let { (it as BaseActivity).showFragment(showCardFragment) }
                            }
                        }
                    }
                },
                onLoading = {
                    bind.loading.makeVisible()
                },
                onError = { errorObj->
                    resetPagination()
                    binding?.loading?.run {
                        // errorObj.loadingStatus decides which state the loading view shows for
                        // this failure.
                        setState(errorObj.loadingStatus)
                        this.makeVisible()
                    }
                },
            )
        }

        binding?.loading?.let {
            // The loading view's action button reloads by resetting pagination.
            LoadingView.bindActionButton(it){
                resetPagination()
            }
        }

        //handle publish list updates
        parentFragmentManager.setFragmentResultListener("clips update request key",this) { requestKey, result ->
            if (requestKey=="clips update request key") resetPagination()
        }
    }

    /**
     * Unlike the automatic opening, this path keeps the adapter's own order and does not set
     * selectedClipOpened.
     */
    override fun onClipSelected(clip: Clip) {
        val showCardFragment :Fragment = getFragment(FragmentKey.APPROVAL_CARD)
        val bundle=Bundle()

        sharedClipViewModel.clips=clipsAdapter.items
        sharedClipViewModel.clip=clip

        showCardFragment.arguments = bundle

        callback?.let { (it as BaseActivity).showFragment(showCardFragment) }
    }

    /**
     * page comes from Pagination, and its value also becomes the shared clip index.
     */
    override fun onLoadMorePages(page: Int) {
        // The same value is stored as the clip index and sent as the page of the request.
        sharedClipViewModel.clipIndex=page
        // Makes no request when there is no user or user id; "APPROVED" is passed as the status
        // argument for this published list.
        user?.id?.let {
            userClipsViewModel.getUserClips(
                it.toInt(),
                page,
                "APPROVED"
            )
        }
    }
}
