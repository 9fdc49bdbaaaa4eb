/*
 * Shows one post's detail page as a list of sections and routes every click from those rows to
 * playback, downloads, reactions, sheets or sharing. PostViewModel loads the post, and the
 * fetchedPost observer then caches it in currentPost, redraws the header through bindPost and
 * passes its sections to SectionsAdapter. The adapter's rows are replaced wholesale on the first
 * load and diffed on later loads. Clicks arrive through onItemAction, which reads currentPost,
 * postId and selectedSeasonId and either calls the view model or opens another screen. Returning
 * from the player with request code 2 copies continue-watching progress from UserSession into the
 * matching rows.
 */
package co.torvotro.cinema.view.fragments

import android.content.Intent
import app.animation.ActionClickListener
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.ListDiffCallback
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Post
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.EnumPost
import app.ui.FileStorage as FilesUtil
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.setup
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.adapters.ItemActionListener
import co.torvotro.cinema.view.adapters.SectionsAdapter
import co.torvotro.cinema.view.dialogs.AddShowToListBottomSheet
import co.torvotro.cinema.view.dialogs.CreateWatchPartyBottomSheet
import co.torvotro.cinema.view.dialogs.ReportsBottomSheet
import co.torvotro.cinema.view.dialogs.ReadMoreBottomSheet
import co.torvotro.cinema.view_model.PostViewModel
import com.orhanobut.hawk.Hawk
import app.ui.binding.CastPlayerBinding
import co.torvotro.cinema.model.data_models.response_models.Section
import unnamed.loadImage
import unnamed.showSnackbar
import unnamed.makeVisible

/**
 * Acts as the adapter's ItemActionListener, so every row click comes back to onItemAction with the
 * clicked item.
 */
class PostFragment : BaseFragment<CastPlayerBinding>(R.layout.fragment_post), ItemActionListener {

    private val postViewModel: PostViewModel by viewModels()

    val sectionsAdapter by lazy { SectionsAdapter(this) }
    /**
     * When there are no arguments, or no POST_ID key, this is 0, and that value is still sent to
     * every view-model call below.
     */
    private val postId by lazy { arguments?.getInt("POST_ID") ?: 0 }
    /**
     * Chooses the fetch path in refreshPostData; a null value takes the else branch there, like
     * any type that is not ACTOR or SERIES.
     */
    private val postType by lazy { arguments?.getString("POST_TYPE") }

    /**
     * Holds the season picked on this page; null or 0 means none, and refreshPostData then falls
     * back to the remembered season.
     */
    var selectedSeasonId: Int? = null

    // The post currently shown
    var currentPost: Post? = null
    /**
     * Set just before a download fetch starts and cleared when the next post arrives, so repeated
     * taps during that time do not start a second fetch.
     */
    var isProcessing = false

    private val cast by lazy { (activity as? MainActivity)?.binding?.castController }

    override fun onItemAction(section: Int, item: Any?) {
        // Every item this listener receives is expected to be a BaseClick; its clickType string
        // selects the branch below.
        val data = item as BaseClick
        when (data.clickType) {
            "episode" -> {
                // Nothing happens unless UserSession allows playback; when allowed, the episode is
                // cast first and then the player opens with request code 2, which onActivityResult
                // handles.
                if (UserSession.canPlayEpisode()) {
                    UserSession.dataChanged = true
                    (activity as MainActivity).binding.castController.castMedia(currentPost, data)
                    startActivityForResult(
                        Intent(requireContext(), PlayerActivity::class.java)
                            .putExtra("POST_ID", data.id),
                        2
                    )
                }
            }

            "episodeMore" -> {
                if (!isProcessing) {
                    AppUtils.vibrate(requireContext(), 1)
                    // A stored JWT key in Hawk counts as signed in here; without it the login
                    // screen opens instead of the download.
                    if (Hawk.contains("JWT")) {
                        FilesUtil.instance(requireContext()).requestStoragePermission {
                            isProcessing = true
                            (activity as MainActivity).downloadViewModel.fetchDownload(data.id)
                        }
                    } else {
                        context?.startActivity(Intent(context, AuthActivity::class.java))
                    }
                }
            }

            "report" -> {
                if (currentPost?.postInfo?.type != null) {
                    ReportsBottomSheet(postId, currentPost?.postInfo?.type ?: "", currentPost?.postInfo?.type ?: "")
                        .showDialog(childFragmentManager)
                } else {
                    // Shown when the post has no type yet, for example before the first fetch has
                    // finished.
                    binding?.root?.showSnackbar(getString(2132017457), 2131099818)
                }
            }

            "like" -> postViewModel.likePost(postId)
            "disLike" -> postViewModel.dislikePost(postId)
            "likeStatus" -> postViewModel.removeLikeStatus(postId)

            "favorite" -> {
                // Marks session data as changed before the view-model call, as the subscribe and
                // playback branches also do.
                UserSession.dataChanged = true
                postViewModel.favorite(postId)
            }
            "removeFavorite" -> {
                UserSession.dataChanged = true
                postViewModel.removeFavorite(postId)
            }

            "subscribed" -> {
                UserSession.dataChanged = true
                postViewModel.subscribe(postId)
            }
            "removeSubscribed" -> {
                UserSession.dataChanged = true
                postViewModel.removeSubscribe(postId)
            }
            "addToList" -> {
                if (Hawk.contains("JWT")) {
                    // A click id of 0 or below counts as missing. Example: data.id = 0 with
                    // postInfo.id = 42 opens the sheet for 42, and if both are absent no sheet
                    // opens.
                    val id = data.id.let { if (it > 0) it else null }
                        ?: currentPost?.postInfo?.id
                    id?.let {
                        AddShowToListBottomSheet.newInstance(it).showDialog(childFragmentManager)
                    }
                } else {
                    context?.startActivity(Intent(context, AuthActivity::class.java))
                }
            }
            "download" -> {
                val status = currentPost?.postInfo?.downloadStatus
                // A download starts only when the status is none of these five values and no fetch
                // is running. For example, null or any other status passes the check, while PAUSE
                // does not.
                if (status != "COMPLETED" && status != "PROGRESS" && status != "START"
                    && status != "PAUSE" && status != "ERROR" && !isProcessing) {

                    if (Hawk.contains("JWT")) {
                        FilesUtil.instance(requireContext()).requestStoragePermission {
                            currentPost?.let { post ->
                                isProcessing = true
                                (activity as MainActivity).downloadViewModel.fetchDownload(post.postInfo?.episodeId ?: 0)
                            }
                        }

                    } else {
                        context?.startActivity(Intent(context, AuthActivity::class.java))
                    }
                }
            }

            "watchParty" -> {
                // The sheet opens only once postInfo has an episodeId; otherwise the tap is
                // ignored.
                currentPost?.postInfo?.episodeId?.let { id ->
                    showCreateWatchParty(id, "MOVIE", null, null)
                }
            }

            "episodeWatchParty" -> {
                // The season title is taken from the first section of type episodes whose id
                // equals the clicked id; with no such section the description stays null.
                val id = data.id
                val seasonTitle = currentPost?.sections
                    ?.firstOrNull { it.id == id && it.sectionType == "episodes" }?.title
                showCreateWatchParty(
                    minMembers = id,
                    defaultMediaType = "SERIES",
                    pendingRoomId = selectedSeasonId,
                    initialDescription = seasonTitle,
                )
            }

            "play" -> {
                currentPost?.let {
                    UserSession.dataChanged = true
                    (activity as? MainActivity)?.binding?.castController?.castMedia(it)
                    // The player receives the post's episodeId, which may be null, under POST_ID.
                    startActivityForResult(
                        Intent(requireContext(), PlayerActivity::class.java)
                            .putExtra("POST_ID", it.postInfo?.episodeId),
                        2
                    )
                }
            }

            "description" -> ReadMoreBottomSheet().apply {
                overview = data.description
                imageUrl = data.backgroundImage
            }.showDialog(childFragmentManager)

            "share" -> {
                // The share text uses the clicked item's title, or an empty string when it has
                // none, along with the currently selected season.
                context?.let { AppUtils.shareShow(it, data.title ?: "", postId, selectedSeasonId) }
            }

            "seasonPoster" -> {
                // Save the preference
                val map = UserSession.lastSeasons()
                // Remembers this season per post, so a later refreshPostData without a selected
                // season can reload it.
                map[postId] = data.id
                Hawk.put("LAST_SEASONS", map)

                // The loading view stays in LOADING until the fetchedPost observer sets SUCCESS.
                binding?.loadingView?.setState(EnumLoading.LOADING)
                selectedSeasonId = data.id

                binding?.recyclerView?.smoothScrollToPosition(0)
                // The fetch waits 300 ms, which lets the scroll back to the top start before the
                // new season's rows arrive.
                AppUtils.runDelayed(this@PostFragment, 300) {
                    postViewModel.fetchPost(postId, data.id)
                }
            }

            // Only clicks this page does not handle itself (cards of other titles ...) open a screen.
            else -> handleClick(data)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 is the code used by both player launches above.
        if (requestCode == 2) {
            val adapter = sectionsAdapter
            val post = currentPost
            when (EnumPost.type(post?.postInfo?.type)) {
                EnumPost.MOVIE -> {
                    val section = adapter.items.find {
                        (it as? Section)?.sectionType == "postInfo"
                    } as Section?
                    if (section != null) {
                        section.postInfo?.let {
                            // The progress is looked up by the post's id; when no entry exists,
                            // the field is set to null.
                            it.continueWatchingProgress = UserSession.continueWatchingProgress[post?.postInfo?.id]
                        }
                        // Posting to the RecyclerView defers the refresh to its message queue
                        // instead of notifying during this callback; row 0 is assumed to hold the
                        // postInfo section.
                        adapter.recyclerView.post {
                            adapter.notifyItemChanged(0)
                        }
                    }
                }
                EnumPost.SERIES -> {
                    // Each key in the progress map is matched against section ids. Example: an
                    // entry 17 to 0.4 updates the section with id 17, and keys with no matching
                    // section are skipped.
                    UserSession.continueWatchingProgress.forEach { (k, v) ->
                        (adapter.items.find {
                            (it as? Section)?.id == k
                        } as Section?)?.let {
                            it.continueWatchingProgress = v
                            adapter.recyclerView.post { adapter.notifyItemChanged(adapter.items.indexOf(it)) }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            // The sections list, as the kept-out view setup (PostFragmentObserver 3) sets it up.
            binding.recyclerView.setup(sectionsAdapter, 1, null, 0, false)
            postViewModel.fetchedPost.observe(viewLifecycleOwner) { post ->
                binding.loadingView.setState(EnumLoading.SUCCESS)
                // Stored before the sections are bound, so clicks handled from here on read this
                // post.
                currentPost = post // Cache it immediately

                post?.let { bindPost(it) }

                // Each new post clears isProcessing, which reopens the download branches.
                isProcessing = false
                // A full replace happens on the first load or when the new post has no sections,
                // and a diff is used for every other reload, such as a season switch.
                if (sectionsAdapter.items.isEmpty() || post?.sections.isNullOrEmpty()) {
                    sectionsAdapter.setSections(post?.sections)
                } else {
                    sectionsAdapter.updateSections(post?.sections)
                }
            }

            // The cast button opens the device picker, as the home toolbar's does.
            binding.castButton.binding.button.setOnClickListener(ActionClickListener(binding.castButton, 10))
            // Starts the first fetch only after the observer is attached, so the result is not
            // missed.
            refreshPostData()
        }
    }

    fun refreshPostData() {
        when (EnumPost.type(postType)) {
            EnumPost.ACTOR -> postViewModel.fetchActor(postId)
            EnumPost.SERIES -> {
                // A season id of 0 is treated as unset. Example: with selectedSeasonId null and 5
                // stored for this post, season 5 is fetched; with neither, null is passed.
                val seasonToLoad = selectedSeasonId?.takeIf { it != 0 } ?: UserSession.lastSeasons()[postId]
                postViewModel.fetchPost(postId, seasonToLoad)
            }
            else -> postViewModel.fetchPost(postId, selectedSeasonId)
        }
    }

    fun bindPost(post: Post) {
        binding?.let { binding ->
            val familyWatchIndicatorImageView = binding.logoImage
            val cover = binding.posterImage

            // Family content shows the indicator
            if (post.postInfo?.contentControl == "FAMILY") {
                familyWatchIndicatorImageView.makeVisible()
                // #AC181F is passed both as the value when backgroundColor is null and as
                // parseColorSafe's fallback argument.
                familyWatchIndicatorImageView.backgroundTintList = ColorStateList.valueOf(
                    AppUtils.parseColorSafe(
                        binding,
                        post.postInfo?.backgroundColor ?: "#AC181F",
                        "#AC181F"
                    )
                )
            }

            // Cover image by post type
            when (EnumPost.type(post.postInfo?.type)) {
                // Movies and actors use backgroundImage for the cover, series use image, and an
                // unknown type leaves the cover unchanged.
                EnumPost.MOVIE -> {
                    cover.loadImage(post.postInfo?.backgroundImage)
                }

                EnumPost.SERIES -> {
                    cover.loadImage(post.postInfo?.image)
                }

                EnumPost.ACTOR -> {
                    cover.loadImage(post.postInfo?.backgroundImage)
                }

                null -> {

                }
            }

            // The running total of vertical scroll is kept inside this closure, so it starts again
            // at 0 for each listener added.
            var scrolledY = 0
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Half the scrolled distance moves the cover upward. Example: after scrolling
                    // down by 200 px the cover sits at translationY -100, so it moves at half the
                    // list's speed.
                    scrolledY += dy
                    // Move the cover along with the list
                    binding.posterImage.translationY = -scrolledY / 2f
                }
            })
        }
    }

    /**
     * Opens the Create Watch Party sheet for this post, or the login screen when signed out.
     */
    private fun showCreateWatchParty(
        minMembers: Int,
        defaultMediaType: String?,
        pendingRoomId: Int? = null,
        initialDescription: String? = null,
    ) {
        // Signed-out users go to the login screen and no sheet is created.
        if (!Hawk.contains("JWT")) {
            context?.startActivity(Intent(context, AuthActivity::class.java))
            return
        }
        // Returns without any feedback when no post has loaded yet.
        val post = currentPost ?: return
        CreateWatchPartyBottomSheet().apply {
            this.memberCountHint = minMembers
            this.postId          = this@PostFragment.postId
            // The post's own type takes priority, then the caller's default, and then whatever
            // mediaType the sheet already holds. Example: a null type with "SERIES" passed gives
            // "SERIES".
            this.mediaType       = post.postInfo?.type ?: defaultMediaType ?: mediaType
            this.pendingRoomId   = pendingRoomId
            this.initialName     = post.postInfo?.title
            this.initialDescription = initialDescription
            // When the sheet reports a change, the post is fetched again, so the page shows the
            // new state.
            groupListener          = { refreshPostData() }
            aboutToCreate          = true
            ownsRoomLifecycle      = true
        }.also { sheet ->
            sheet.showDialog(childFragmentManager)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /** Replaces every row with [sections]. */
    private fun SectionsAdapter.setSections(sections: List<Section>?) {
        items.clear()
        sections?.let { items.addAll(it) }
        // Whole-list notification is used because the old and new rows are not compared here.
        notifyDataSetChanged()
    }

    /** Swaps the rows for [sections] through a diff, so rows that did not change keep their views. */
    private fun SectionsAdapter.updateSections(sections: List<Section>?) {
        val newItems = ArrayList<Any?>(sections ?: emptyList())
        // The diff is worked out against a copy of the current rows, since items is cleared next
        // and the callback needs the old list intact.
        val diff = DiffUtil.calculateDiff(ListDiffCallback(ArrayList(items), newItems))
        items.clear()
        items.addAll(newItems)
        // The updates are dispatched only after items holds the new rows, so the adapter reads the
        // new data when the changed positions are rebound.
        diff.dispatchUpdatesTo(this)
    }
}
