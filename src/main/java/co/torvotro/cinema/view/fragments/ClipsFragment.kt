/*
 * Shows clips in a pager. The clips are either fetched through ClipsViewModel by a clip id or a
 * list of ids, or reused from a list and selected clip that another screen put in
 * SharedClipViewModel. feedAdapter holds the real list, and an empty placeholderAdapter is swapped
 * in whenever the fragment stops, is hidden, saves state, detaches or is destroyed. The feed comes
 * back at currentPosition on resume, on show, or after view restore. Load, error and delete
 * results arrive through observeState and are handled by callback objects that receive this
 * fragment.
 */
package co.torvotro.cinema.view.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.player.callbacks.CallbackDispatcher
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.ClipsPagerAdapter as ClipsAdapter
import co.torvotro.cinema.view_model.ClipsViewModel
import co.torvotro.cinema.view_model.SharedClipViewModel
import config.AppConfig
import app.ui.binding.BasePagerBinding
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showSnackbar
import kotlinx.coroutines.launch
import app.ui.callbacks.ClipsClickListener
import app.ui.callbacks.ClipsFragmentInitializer
import app.ui.callbacks.ClipsPageChangeListener
import app.ui.callbacks.ClipsResultHandler
import app.ui.callbacks.ClipsTouchListener
import co.torvotro.cinema.view.dialogs.LoadingDialog
import app.dispatch.CommentExpandRunnable
import styling.applyStyle
import co.torvotro.cinema.utilities.observeState

class ClipsFragment : BaseFragment<BasePagerBinding>(R.layout.fragment_clips) {
    var feedAdapter: ClipsAdapter? = null
    var placeholderAdapter: ClipsAdapter? = null
    /**
     * Last page index known to the fragment; wherever it is null, DEFAULT_INDEX is used instead.
     */
    var currentPosition: Int? = null
    var clip: Clip? = null
    var clipId: Int? = null
    var topClipsIds: ArrayList<Int>? = null
    /**
     * Stays true until the first show or the use of the shared list, so the first
     * onHiddenChanged(false) only clears it.
     */
    var isInitialLoad: Boolean = true
    /**
     * Replaced by sharedClipViewModel.clipIndex in onViewCreated when one is set; otherwise it is
     * 0 + 1, which is 1.
     */
    var restoredPosition: Int = DEFAULT_INDEX + 1

    val clipsViewModel: ClipsViewModel by viewModels()
    val sharedClipViewModel: SharedClipViewModel by activityViewModels()

    /**
     * Built on first use. observeDeleteClip casts it to LoadingDialog, so the cast throws if the
     * initializer returns any other type.
     */
    val deleteDialog by lazy(ClipsFragmentInitializer(this, 0))

    /** The clips another screen handed over; they are all Clip rows. */
    @Suppress("UNCHECKED_CAST")
    val sharedClips get() = sharedClipViewModel.clips as ArrayList<Clip>

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // With the hand-over cleared, the next onViewCreated fetches clips instead of reusing a
        // stale shared list.
        sharedClipViewModel.clip = null
        sharedClipViewModel.clips = arrayListOf<Clip>()
        sharedClipViewModel.clipIndex = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            clip = bundle.getParcelable("CLIP")
            // A parcelable clip takes priority. Otherwise CLIP_ID is used, and -1, which is also
            // the default when the key is absent, becomes null. For example, no CLIP with CLIP_ID
            // 42 gives 42, and neither key gives null.
            clipId = clip?.id ?: bundle.getInt("CLIP_ID", -1).takeIf { it != -1 }
            topClipsIds = bundle.getIntegerArrayList("TOP_CLIPS_IDS")
        }

        // Set again on every onCreate. A null here sends onViewCreated toward the shared-clip
        // branch unless clipId is set.
        clipsViewModel.clipIds = topClipsIds
    }
    override fun onDestroy() {
        super.onDestroy()
        resetAdapter()
    }

    override fun onDetach() {
        super.onDetach()
        resetAdapter()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        when {
            // Hiding after the first show parks the placeholder and shows the loading state, while
            // feedAdapter and currentPosition keep the feed for the next show.
            hidden && !isInitialLoad && feedAdapter != null -> {
                binding?.run {
                    val loadingView = loadingView

                    pager.adapter = placeholderAdapter
                    loadingView.setState(EnumLoading.LOADING)
                    loadingView.makeVisible()
                }
            }

            !hidden && isInitialLoad -> isInitialLoad = false

            !hidden && feedAdapter != null && currentPosition != null -> {
                binding?.apply {
                    pager.run {
                        adapter = feedAdapter
                        // currentPosition is a var, so it is read again here; the fallback covers
                        // that second read.
                        setCurrentItem(currentPosition ?: DEFAULT_INDEX, false)
                    }
                    loadingView.setState(EnumLoading.SUCCESS)
                }
            }
        }
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        binding?.let { binding ->
            binding.pager.apply {
                val currentAdapter = adapter
                // An adapter with no items, such as the placeholder left by onStop, is swapped
                // back for the feed.
                if (currentAdapter?.itemCount == 0) {
                    feedAdapter?.let { adapter ->
                        this.adapter = adapter
                        feedAdapter?.let {
                            // Skips the jump when the saved index is greater than the list size,
                            // for example position 6 with 5 clips.
                            if ((currentPosition ?: 0) > it.clips.size) return@let
                            setCurrentItem(currentPosition ?: DEFAULT_INDEX, false)
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Parks the placeholder before the state is saved, and also clears the shared hand-over
        // like onConfigurationChanged does.
        resetAdapter()

        sharedClipViewModel.clip = null
        sharedClipViewModel.clips = arrayListOf<Clip>()
        sharedClipViewModel.clipIndex = null
    }

    override fun onStop() {
        super.onStop()
        resetAdapter()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh empty adapter is made with each view so the pager has something to show while
        // the feed is parked.
        placeholderAdapter = ClipsAdapter(this, arrayListOf(), this)
        sharedClipViewModel.clipIndex?.let {
            restoredPosition = it
        }

        // Either a single id or a list of ids triggers a fetch, and isLoading marks the request as
        // pending.
        if (clipId != null || clipsViewModel.clipIds != null) {
            clipsViewModel.getFeedClips(clipId)
            clipsViewModel.isLoading = true
        } else {
            // Reuse the clips already loaded by another screen and jump to the selected one
            if (sharedClipViewModel.clip != null && sharedClipViewModel.clips.isNotEmpty() && isInitialLoad) {
                showClips(clips = sharedClips)
                binding?.loadingView?.setState(EnumLoading.SUCCESS)

                // Finds the selected clip by id, then takes that list element's own index.
                val currentClipIndex = sharedClips.indexOf(
                    sharedClips.find { clip -> clip.id == sharedClipViewModel.clip?.id }
                )
                currentPosition = currentClipIndex
                binding?.pager?.setCurrentItem(currentClipIndex, false)
                // Marks the selected clip as playing in the adapter's list.
                feedAdapter?.clips?.get(currentClipIndex)?.isPlaying = true
                clipsViewModel.isLoading = false
                isInitialLoad = false
            } else {
                // Reached when the shared clip is missing, its list is empty, or this is not the
                // first load; the fetch then runs with a null clipId.
                clipsViewModel.getFeedClips(clipId)
                clipsViewModel.isLoading = true
            }
        }

        binding?.apply {
            with(pager) {
                requestTransparentRegion(this)
                setOnTouchListener(ClipsTouchListener())
                nextButton.applyStyle(AppConfig.defaultStyle)
                previousButton.applyStyle(AppConfig.defaultStyle)
            }
        }

        // The handler objects receive this fragment plus a number that tells the cases apart: 1
        // and 2 for user clips, 3 and 4 for feed clips.
        observeState(
            viewLifecycleOwner,
            clipsViewModel.userClipsLiveData,
            onSuccess = ClipsResultHandler(this, 1),
            onError = ClipsResultHandler(this, 2)
        )
        observeState(
            viewLifecycleOwner,
            clipsViewModel.feedClipsLiveData,
            onSuccess = ClipsResultHandler(this, 3),
            onError = ClipsResultHandler(this, 4)
        )
        observeDeleteClip()

        binding?.pager?.registerOnPageChangeCallback(ClipsPageChangeListener(this, 0))

        binding?.apply { LoadingView.bindActionButton(loadingView, CallbackDispatcher(6, this, this@ClipsFragment)) }
        binding?.nextButton?.setOnClickListener(ClipsClickListener(this, 1))

        // The previous button is shown only when another screen handed over a clip.
        if (sharedClipViewModel.clip != null) {
            binding?.apply {
                previousButton.makeVisible()
            }
        } else {
            binding?.apply {
                previousButton.makeGone()
            }
        }

        binding?.previousButton?.setOnClickListener(ClipsClickListener(this, 0))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (feedAdapter != null && sharedClipViewModel.clip == null) {
            binding?.run {
                // root.post delays the swap to a later main-thread pass, after the view has
                // finished restoring its own state.
                root.post { pager.adapter = feedAdapter; pager.setCurrentItem(currentPosition ?: DEFAULT_INDEX, false) }
            }
        }
    }

    /**
     * The first call creates and attaches the adapter. Later calls pass the list to the existing
     * adapter inside a coroutine tied to the fragment's lifecycle.
     */
    fun showClips(clips: ArrayList<Clip>) {
        if (feedAdapter != null) {
            lifecycleScope.launch {
                feedAdapter?.updateClips(clips)
            }
        } else {
            feedAdapter = ClipsAdapter(this, clips, this)
            binding?.pager?.adapter = feedAdapter
        }
    }

    /**
     * Unlike showClips, this empties the adapter's current clips first and passes the new list
     * synchronously.
     */
    fun updateClips(clips: ArrayList<Clip>) {
        if (feedAdapter != null) {
            feedAdapter?.clips?.clear()
            feedAdapter?.updateClips(clips)
        } else {
            feedAdapter = ClipsAdapter(this, clips, this)
            binding?.pager?.adapter = feedAdapter
        }
    }

    /**
     * Only swaps what the pager shows; feedAdapter keeps the feed. Does nothing when the binding
     * is null.
     */
    fun resetAdapter() {
        binding?.pager?.run {
            adapter = placeholderAdapter
        }
    }

    private fun observeDeleteClip() {
        // While loading, ClipsFragmentInitializer(this, 1) runs. On success, listeners get a
        // fragment result, the delete dialog closes, a snackbar confirms, and the host activity is
        // told.
        observeState(
            viewLifecycleOwner,
            clipsViewModel.deleteResultLiveData,
            onSuccess = {
                lifecycleScope.launch {
                    // Tell the screens listening for clip changes that the list must be refreshed
                    bundleOf("clips update result" to true)
                        .apply {
                            // Any fragment-result listener registered under this exact key
                            // receives the bundle.
                            setFragmentResult("clips update request key", this)
                        }

                    (deleteDialog as LoadingDialog).dismissDialog()
                    binding?.let {
                        val successMessage = getString(R.string.content_deleted)
                        it.root.showSnackbar(successMessage, 2131099815)
                    }
                    FragmentCallback(this@ClipsFragment, 0)(Unit)
                    // callback is cast to BaseActivity, so the cast throws when the host is of
                    // another type.
                    callback?.let { (it as BaseActivity).onContentDeleted() }
                }
            },
            onLoading = { ClipsFragmentInitializer(this, 1).invoke() },
            onError = ClipsResultHandler(this, 0)
        )
    }

    companion object {
        /**
         * First page, used whenever no position is known.
         */
        const val DEFAULT_INDEX = 0
    }
}
