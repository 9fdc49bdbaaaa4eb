/*
 * Drives a screen for uploading a new clip or editing an existing one. A non-zero clip id from the
 * arguments makes the view model load that clip, while a paged search list and a selected-shows
 * list let the user pick shows. The fragment observes three view-model streams: the loaded clip,
 * search results and the upload outcome. Form state kept in fields (privacy and featured flags,
 * the video Uri, the show id and the tag strings) is read by buildClipDto, which turns it into
 * multipart request parts for the upload.
 */
package co.torvotro.cinema.view.fragments

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.UploadClipActions
import app.ui.callbacks.UploadClipClickListener
import app.ui.callbacks.UploadClipResultHandler
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.ClipDto
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.utilities.observeResults
import co.torvotro.cinema.utilities.observeResultsAt
import co.torvotro.cinema.view.adapters.ItemMarker
import co.torvotro.cinema.view.adapters.ListPayloadMarker
import co.torvotro.cinema.view.adapters.SectionHeaderAdapter as SelectedShowAdapter
import co.torvotro.cinema.view.adapters.SelectableListAdapter as ShowSearchAdapter
import co.torvotro.cinema.view_model.UploadClipViewModel
import app.ui.FileStorage
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import app.callback.ActionDispatcher
import app.ui.binding.SearchFragmentBinding
import co.torvotro.cinema.utilities.setup
import listeners.SearchQueryListener
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import co.torvotro.cinema.utilities.Pagination
import app.ui.cards.CheckedChangeHandler
import unnamed.makeGone
import app.ui.listeners2.TextChangeWatcher
import java.io.File
import co.torvotro.cinema.view.dialogs.LoadingDialog
import co.torvotro.cinema.utilities.AppUtils.observeResults

class UploadClipFragment : BaseFragment<SearchFragmentBinding>(R.layout.fragment_upload_clip),
    ItemMarker, ListPayloadMarker, Pagination {

    /**
     * Each extra page is fetched with the query stored at that moment, so searchQuery must be
     * updated before later pages are requested, or they will continue the old search.
     */
    override fun onLoadMorePages(page: Int) =
        viewModelDelegate.fetchSearch(page, searchQuery)

    var clipId: Int? = null
    var isPrivate = false
    var isFeatured = false
    var videoUri: Uri? = null
    var showId: Long? = null
    var clip: Clip? = null
    var mediaPlayer: MediaPlayer? = null

    /**
     * The action object serves as the lazy initializer, so it runs only on the first read of
     * value.
     */
    val lazyAdapter = lazy(UploadClipActions(this, 0))
    /**
     * The cast happens on first access and throws ClassCastException if the factory returns a
     * different adapter type; the same applies to selectedClipsAdapter and loadingOverlay.
     */
    val clipsAdapter by lazy { UploadClipActions(this, 1)() as ShowSearchAdapter }
    val selectedClipsAdapter by lazy { UploadClipActions(this, 2)() as SelectedShowAdapter }

    private val viewModelDelegate by viewModels<UploadClipViewModel>()
    val viewModel: UploadClipViewModel get() = viewModelDelegate

    var searchQuery: String = ""
    /**
     * Holds ids as strings; buildClipDto sends them comma-joined, e.g. ["3", "7"] becomes "3,7".
     */
    var selectedTags = ArrayList<String>()

    private var selectedClips = ArrayList<Clip>()

    private val videoSetup = lazy(UploadClipActions(this, 3))
    val loadingOverlay: LoadingDialog get() = videoSetup.value as LoadingDialog

    /** Emptied with the rest of the form when the upload screen resets. */
    var pendingTags = ArrayList<String>()

    /** The shows picked in the search list, in pick order; the selected-shows strip lists them. */
    var selectedShows: ArrayList<Any> = ArrayList()
    val selectedShowsAdapter: SelectedShowAdapter get() = selectedClipsAdapter

    /** Ids of the picked shows; they are sent as the clip's tags. */
    var selectedShowIds: List<Int?>
        get() = selectedTags.map { it.toIntOrNull() }
        set(value) { selectedTags = value.filterNotNull().mapTo(ArrayList()) { it.toString() } }

    /**
     * Registration runs in a property initializer, which is during construction and so before the
     * fragment reaches STARTED, as the Activity Result API requires; GetContent hands back the
     * chosen content Uri, or null if the user cancels.
     */
    val pickVideoLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), ActionDispatcher(this, 25))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is absent, so a missing id and an explicit 0 both end up
        // null below; null arguments also give null.
        clipId = arguments?.getInt("CLIP_ID")
        // A zero id is treated as no clip
        if (clipId == NO_CLIP_ID) clipId = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is tied to the view, and clearing the field stops later code from touching a
        // released instance.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The clip is fetched only in edit mode, meaning a non-zero id was passed.
        clipId?.let { viewModelDelegate.getClipByClipId(it) }

        binding?.apply {
            toolBar.bindFragment(
                this@UploadClipFragment
            )
            toolBar.setTitle(getString(R.string.select_shot))
            toolBar.setNavigationClickListener(UploadClipActions(this@UploadClipFragment, 6))

            secondaryList.setup(
                showAdapter(),
                0
            )

            mainList.setup(
                selectedShowAdapter(),
                1,
                spanSize = 3
            )
            // Only the search list is paged; the selected-shows list gets no pagination.
            attachPagination(secondaryList)
            headerLayout.makeGone()
        }

        observeResults(
            this, viewModelDelegate.clipResult,
            UploadClipResultHandler(this, 3),
            { UploadClipActions(this, 7)() },
            UploadClipResultHandler(this, 4),
        )

        observeResultsAt(this, viewModelDelegate.searchResults,
            UploadClipResultHandler(this, 1),
            UploadClipResultHandler(this, 2)
        )

        binding?.searchEdit?.addTextChangedListener(TextChangeWatcher(
            this, 4
        ))

        binding?.searchView?.setOnQueryTextListener(
            SearchQueryListener(
                UploadClipActions(this, 4),
                UploadClipResultHandler(this, 0)
            )
        )

        // Listeners go only on chips that exist now; children that are not Chip are skipped, and
        // chips added later get no listener.
        binding?.chipGroup?.let { chipGroup ->
            for (i in 0 until chipGroup.childCount) {
                val child = chipGroup.getChildAt(i)
                (child as? Chip)?.setOnCheckedChangeListener(
                    CheckedChangeHandler(1, child, this@UploadClipFragment)
                )
            }
        }

        observeResultsAt(this, viewModelDelegate.uploadResult,
            UploadClipResultHandler(this, 5),
            UploadClipResultHandler(this, 6)
        )

        binding?.actionButton?.setOnClickListener(UploadClipClickListener(this, 0))
        binding?.avatarImage?.setOnClickListener(UploadClipClickListener(this, 1))
        binding?.bottomDivider?.findViewById<MaterialButton>(R.id.view_button)?.setOnClickListener(
            UploadClipClickListener(this, 2)
        )
    }

    /**
     * Every text field becomes a form-data RequestBody. showId and videoPart stay null when there
     * is no show id or no video Uri. For example, isPrivate=true with no show and tags ["3","7"]
     * gives the parts "true", null and "3,7".
     */
    fun buildClipDto(): ClipDto {
        val id = clipId

        val label = toMultipartBody(binding?.searchEdit?.text.toString())

        val showId = this.showId?.let { toMultipartBody(it.toString()) }

        val tags = toMultipartBody(selectedTags.joinToString(","))

        val isPrivate = toMultipartBody(this.isPrivate.toString())

        val isFeatured = toMultipartBody(this.isFeatured.toString())

        var videoPart: MultipartBody.Part? = null
        var requestBody: RequestBody? = null
        var file: File? = null
        // The Uri content is copied to a File so it can be streamed. Its media type comes from the
        // content resolver, and an unknown type yields a body with no media type.
        videoUri?.let { uri ->
            file = FileStorage.copyToFile(requireContext(), uri)
            file?.let { requestBody = it.asRequestBody(requireContext().contentResolver.getType(uri)?.toMediaTypeOrNull()) }

            videoPart = (requestBody?.let { file?.name?.let { name ->
                MultipartBody.Part.createFormData("video", name,
                    it
                )
            } }
                ?: run { MultipartBody.Part.createFormData("video", "") })
        }

        return ClipDto(
            id,
            videoPart,
            label,
            showId,
            tags,
            isPrivate,
            isFeatured
        )
    }

    fun selectedShowAdapter(): SelectedShowAdapter =
        selectedClipsAdapter

    fun showAdapter(): ShowSearchAdapter =
        clipsAdapter

    companion object {
        /**
         * Set to 0 so it matches the default getInt returns for a missing CLIP_ID.
         */
        const val NO_CLIP_ID = 0

        @JvmStatic
        fun toMultipartBody(value: String): RequestBody =
            value.toRequestBody("multipart/form-data".toMediaTypeOrNull())
    }
}
