/*
 * Routes one callback object to one of nine UI actions chosen by caseId, using receiver and extra
 * as captured context and the invoke argument as the delivered value. Each case casts these three
 * values to the types it expects, so a caseId must be built with matching objects or invoke throws
 * ClassCastException. The actions cover watch-party setup in the player and its creation sheet, a
 * grid of images, search filter selection held in UserSession, comment reports, opening or
 * confirming a post, grouping downloaded episodes by season, one episode's download progress, and
 * wiring the sign-up screen. Every path returns Unit.
 */
package app.player.callbacks

import app.dispatch.DialogHolder
import app.sorting.SortComparator
import app.ui.FragmentKey
import unnamed.loadImage
import unnamed.makeGone
import unnamed.makeVisible
import E2.TaggedClickListener
import app.ui.binding.AppBarRecyclerBinding
import app.ui.binding.BaseLoginBinding
import app.ui.binding.ContentBaseBinding
import app.ui.binding.GridImagesBindingBase
import app.ui.callbacks.NavigationClickListener
import app.ui.callbacks.SignUpAction
import app.ui.callbacks.SignUpClickListener
import app.ui.callbacks.SignUpErrorHandler
import app.ui.callbacks.SignUpResultHandler
import app.ui.cards.ImageGroups
import app.ui.listeners.ClickListener
import app.ui.listeners2.DialogClickListener
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.data_models.response_models.Filter
import co.torvotro.cinema.model.data_models.response_models.SearchData
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyRoomInfo
import co.torvotro.cinema.model.database.Event
import co.torvotro.cinema.model.database.entities.EpisodeEntity
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.adapters.FilterAdapter
import co.torvotro.cinema.view.adapters.SectionUpdateRunnable
import co.torvotro.cinema.view.dialogs.CommentBottomSheet
import co.torvotro.cinema.view.dialogs.CreateWatchPartyBottomSheet
import co.torvotro.cinema.view.dialogs.ReportsBottomSheet
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.CommentsFragment
import co.torvotro.cinema.view.fragments.DiscoverFragment
import co.torvotro.cinema.view.fragments.DownloadedSeriesFragment
import co.torvotro.cinema.view.fragments.PostFragment
import co.torvotro.cinema.view.fragments.SignUpFragment
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orhanobut.hawk.Hawk
import co.torvotro.cinema.utilities.withObserver

// Shared callback: caseId selects which action runs on the captured receiver and extra.
class ActionDispatcher(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val extra: Any?
) : Function1<Any?, Any?> {
    /**
     * The result is always Unit; the work is done through side effects on the captured objects,
     * UserSession and adapters, and an unlisted caseId does nothing.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            // Player side of watch-party creation; arg reports whether the party was created.
            0 -> {
                val activity = receiver as PlayerActivity
                val sheet = extra as CreateWatchPartyBottomSheet
                val created = arg as Boolean
                activity.setupWatchParty(created)
                val currentEpisodeId = WatchPartyManager.resolvedLaunchEpisodeId()
                // When the party's resolved episode differs from the one playing, new media is
                // fetched and the sheet closed, and playback sync is skipped because the fetch
                // replaces the current episode; otherwise the current episode is synced.
                if (currentEpisodeId != null && currentEpisodeId != activity.episodeId) {
                    activity.viewModel.fetchMedia(currentEpisodeId, false)
                    sheet.dismissAllowingStateLoss()
                    return Unit
                }
                activity.syncWatchPartyPlayback()
                return Unit
            }
            // Fills the image grid from a list of Data and splits the image values into two groups
            // held by ImageGroups.
            1 -> {
                val binding = receiver as GridImagesBindingBase
                val data = extra as ImageGroups
                val infoList = arg as ArrayList<Data>
                // An empty list runs no iterations and changes nothing.
                for (index in 0..infoList.size - 1) {
                    // Only the first ten entries have a view; later entries get null and are not
                    // displayed but are still recorded below.
                    val imageView = when (index) {
                        0 -> binding.image1
                        1 -> binding.image2
                        2 -> binding.image3
                        3 -> binding.image4
                        4 -> binding.image5
                        5 -> binding.image6
                        6 -> binding.image7
                        7 -> binding.image8
                        8 -> binding.image9
                        9 -> binding.image10
                        else -> null
                    }
                    if (imageView != null) {
                        imageView.loadImage(infoList[index].style?.image)
                    }
                    // Indices 0 to 4 go to imagesA and the rest to imagesB, so a list of 12 shows
                    // 10 images, adds 5 to imagesA and 7 to imagesB.
                    if (index <= 4) {
                        data.imagesA.add(infoList[index].style?.image)
                    }
                    if (index >= 5) {
                        data.imagesB.add(infoList[index].style?.image)
                    }
                }
                return Unit
            }
            // Applies the outcome of a watch-party create request to the sheet; arg pairs a
            // success flag with an optional error message.
            2 -> {
                val binding = receiver as ContentBaseBinding
                val sheet = extra as CreateWatchPartyBottomSheet
                val result = arg as Pair<Boolean, String?>
                val success = result.first
                var errorMessage = result.second
                val loadingProgress = binding.loadingBar
                val resumedNote = binding.nodeScore
                val aboutToCreateMessage = binding.titleText
                val visibilityContainer = binding.controlContainer
                val maxMembersContainer = binding.contentRoot
                val createButton = binding.negativeButton
                val startWatchingButton = binding.positiveButton
                loadingProgress.makeGone()
                // The flag is cleared for both outcomes so the sheet can accept another create
                // request after a failure.
                sheet.createInFlight = false
                // Failure restores the create controls so the user can retry, and shows a fallback
                // message from resources when the result carried none.
                if (!success) {
                    createButton.makeVisible()
                    maxMembersContainer.makeVisible()
                    visibilityContainer.makeVisible()
                    if (sheet.aboutToCreate) {
                        aboutToCreateMessage.makeVisible()
                    }
                    if (errorMessage == null) {
                        errorMessage = sheet.getString(2132017448)
                    }
                    sheet.showMessage(2131099818, errorMessage)
                } else {
                    createButton.makeGone()
                    maxMembersContainer.makeGone()
                    visibilityContainer.makeGone()
                    aboutToCreateMessage.makeGone()
                    val roomCodeContainer = binding.childRoot
                    roomCodeContainer.makeVisible()
                    // An absent room info leaves the code text empty instead of failing.
                    val roomCode = (sheet.viewModel.roomInfo.value as WatchPartyRoomInfo?)?.code ?: ""
                    binding.captionView.text = roomCode
                    // The note and the start button label both follow isLoadingRoom, so a resumed
                    // room and a fresh one are presented differently.
                    if (sheet.viewModel.isLoadingRoom) {
                        resumedNote.makeVisible()
                    } else {
                        resumedNote.makeGone()
                    }
                    // The start button is shown only when the sheet has a groupListener to act on
                    // it.
                    if (sheet.groupListener != null) {
                        startWatchingButton.setText(if (sheet.viewModel.isLoadingRoom) 2132017963 else 2132018010)
                        startWatchingButton.makeVisible()
                    } else {
                        startWatchingButton.makeGone()
                    }
                    (sheet.nameWatcher as ((Boolean) -> Unit)?)?.invoke(sheet.viewModel.hostStatus.value == true)
                }
                return Unit
            }
            // Updates the selected search filters when a filter value is toggled; the pair of
            // filter param and value is the stored unit.
            3 -> {
                val filter = receiver as Filter
                val recyclerView = extra as RecyclerView
                val data = arg as SearchData
                val item = Pair(filter.param, data.value)
                // Single select keeps at most one value per param: every pair with this param is
                // removed first, then the new one is added only if its icon is shown, so toggling
                // off leaves no value for that param.
                if (filter.type == "single_select") {
                    UserSession.selectedFilters = UserSession.selectedFilters.filter {
                        it.first != filter.param
                    }.toMutableList()
                    if (data.isIconShown) {
                        UserSession.selectedFilters.add(item)
                    }
                    (recyclerView.adapter as FilterAdapter).reset(data.value.toString())
                } else if (filter.type == "multi_select") {
                    // Multi select adds or removes only this exact pair, leaving other values of
                    // the same param in place; remove drops one matching pair and does nothing if
                    // none is present.
                    if (data.isIconShown) {
                        UserSession.selectedFilters.add(item)
                    } else {
                        UserSession.selectedFilters.remove(item)
                    }
                }
                return Unit
            }
            // Opens the report sheet for a comment; arg is the comment index.
            4 -> {
                val fragment = receiver as CommentsFragment
                val sheet = extra as CommentBottomSheet
                val index = arg as Int
                // The index is stored on the fragment as well as passed to the report sheet.
                fragment.position = index
                // Clip comments use a separate report type while the category passed stays
                // "COMMENTS".
                val type = if (fragment.isClipComment()) "CLIPS_COMMENTS" else "COMMENTS"
                val reportsSheet = ReportsBottomSheet(index, "COMMENTS", type)
                reportsSheet.showDialog(sheet.requireFragmentManager())
                return Unit
            }
            // Handles an action on a discover item; arg selects opening the post (0) or a
            // confirmation dialog (1).
            5 -> {
                val fragment = receiver as DiscoverFragment
                val post = extra as BaseClick
                val action = arg as Int
                when (action) {
                    0 -> {
                        val baseFragment = BaseFragment.getFragment(FragmentKey.POST)
                        val arguments = Bundle()
                        // A missing post info falls back to id 0, and the season comes from the
                        // seasons stored for that id, also 0 when none is stored.
                        arguments.putInt("POST_ID", post.postInfo?.id ?: 0)
                        arguments.putInt("POST_SEASON",
                            UserSession.selectedSeasons().get(post.postInfo?.id ?: 0) ?: 0)
                        // Only "MOVIE" and "SERIES" set POST_TYPE; any other type leaves it out of
                        // the arguments.
                        when (post.type) {
                            "MOVIE" -> arguments.putString("POST_TYPE", "MOVIE")
                            "SERIES" -> arguments.putString("POST_TYPE", "SERIES")
                        }
                        baseFragment.setArguments(arguments)
                        val callback = fragment.callback
                        // Without a callback the fragment is built but never opened.
                        if (callback != null) {
                            (callback as BaseActivity).openFragment(baseFragment)
                        }
                        return Unit
                    }
                    1 -> {
                        // The negative button only dismisses, while the positive button passes the
                        // fragment and post on to the dialog listener to carry out the action.
                        MaterialAlertDialogBuilder(fragment.requireContext())
                            .setTitle(fragment.getString(2132017352))
                            .setMessage(fragment.getString(2132017776))
                            .setNegativeButton(fragment.getResources().getString(2132017218),
                                ClickListener(4))
                            .setPositiveButton(fragment.getString(2132017295),
                                DialogClickListener(2, fragment, post))
                            .show()
                        return Unit
                    }
                    else -> return Unit
                }
            }
            // Rebuilds the downloaded-series list as season headers followed by their episodes.
            6 -> {
                val fragment = receiver as DownloadedSeriesFragment
                val binding = extra as AppBarRecyclerBinding
                val result = arg as Event<*>
                val downloadsAdapter = fragment.adapter
                // Reading contentIfNotHandled consumes the event, so a redelivered event yields
                // null and leaves the list as it is.
                val download = result.contentIfNotHandled as ArrayList<Download>?
                if (download == null) {
                    return Unit
                }
                // The adapter is emptied only for a new event, before its rows are added.
                downloadsAdapter.items.clear()
                downloadsAdapter.notifyDataSetChanged()
                // The title comes from the first download, or a resource string when the list is
                // empty.
                binding.loadingView.setState(EnumLoading.SUCCESS)
                binding.toolBar.setTitle(download.firstOrNull()?.title
                    ?: fragment.getString(2132017985))
                // Every episode row is marked as section 5, while headers built below use section
                // 6, so the adapter can tell the two row kinds apart.
                download.forEach { it.recyclerViewCurrentSection = 5 }
                if (download.size > 1) {
                    // Sorting before grouping fixes the order of seasons, because the
                    // LinkedHashMap keeps each season in the order its first episode appears.
                    download.sortWith(SortComparator(1))
                }
                val groups = LinkedHashMap<Int?, ArrayList<Download>>()
                for (episode in download) {
                    // Episodes with a null seasonNumber share one group whose header reads "Season
                    // null".
                    groups.getOrPut(episode.seasonNumber) { ArrayList() }.add(episode)
                }
                val filtered = groups
                    .filter { it.value.isNotEmpty() }
                val optionsList = ArrayList<Download>()
                val sections = filtered
                // Each season gets a header row followed by its sorted episodes
                optionsList.addAll(sections
                    .flatMap { entry ->
                        listOf(Download(
                            title = "Season ${AppUtils.getOrNullAt(entry.value, 0)?.seasonNumber}",
                            recyclerViewCurrentSection = 6))
                            .plus(entry.value.sortedWith(SortComparator(2)))
                    })
                val adapter = fragment.adapter
                adapter.items.clear()
                adapter.items.addAll(optionsList)
                adapter.notifyDataSetChanged()
                return Unit
            }
            // Applies a stored episode's download state to the post screen's main section; extra
            // is the episode id this callback was created for.
            7 -> {
                val fragment = receiver as PostFragment
                val targetEpisodeId = extra as Int?
                val result = arg as EpisodeEntity?
                if (result == null) {
                    return Unit
                }
                val adapter = fragment.sectionsAdapter
                // This is reached only with a non-null result, and a null target id throws here.
                val episodeId: Int = targetEpisodeId!!
                val state = result.state
                val progress = result.downloadedSize
                val total = result.size
                if (state == null) {
                    return Unit
                }
                // Returns without change when the adapter holds no "postInfo" section or the
                // section has no post info.
                val mainSection = adapter.items.filterIsInstance<Section>().firstOrNull { it.sectionType == "postInfo" }
                ?: return Unit
                val postInfo = mainSection.postInfo ?: return Unit
                // Events for other episodes are ignored so one post screen shows only its own
                // episode's download.
                val matchesEpisode = postInfo.episodeId == episodeId
                if (!matchesEpisode) {
                    return Unit
                }
                val hasProgress = mainSection.postInfo?.downloadedBytes != null
                // The fields are filled only while downloadedBytes is still null, so once a value
                // is set, later events for this episode leave the section as it is.
                if (hasProgress) {
                    return Unit
                }
                mainSection.postInfo?.downloadStatus = state
                mainSection.postInfo?.downloadedBytes = progress
                mainSection.postInfo?.totalBytes = total
                // Posting to the RecyclerView queues the row refresh on its message loop, after
                // the fields above have been written.
                adapter.recyclerView.post(
                    SectionUpdateRunnable(adapter, mainSection, 3))
                return Unit
            }
            // Wires the sign-up screen once its binding exists; extra is the fragment's root view.
            8 -> {
                val fragment = receiver as SignUpFragment
                val fragmentView = extra as View
                val binding = arg as BaseLoginBinding
                val googleButton = binding.signGoogleButton
                Hawk.put("IS_SKIPPED_AUTH", true)
                // The callback manager must exist before it is registered with the Facebook
                // button, and it is replaced each time this case runs.
                fragment.callbackManager = CallbackManager.Factory.create()
                fragment.binding?.facebookButton?.setPermissions("email")
                fragment.binding?.facebookButton?.setFragment(fragment)
                fragment.binding?.facebookButton?.
                    registerCallback(fragment.callbackManager,
                        DialogHolder(fragment, 24)
                    )
                val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .requestProfile()
                    .build()
                fragment.googleSignInClient = GoogleSignIn.getClient(
                    fragment.requireActivity(),
                    googleSignInOptions)
                // A result of 0 is ConnectionResult.SUCCESS; any other status hides the Google
                // button, though its listener is still set below.
                val availability = GoogleApiAvailability.getInstance()
                val context = fragment.context ?: fragment.requireContext()
                val isGoogleAvailable =
                    availability.isGooglePlayServicesAvailable(context) == 0
                if (!isGoogleAvailable) {
                    googleButton.makeGone()
                }
                binding.firstButton.setOnClickListener(
                    NavigationClickListener(2))
                binding.fourthButton.setOnClickListener(
                    SignUpClickListener(fragment, 1))
                binding.thirdButton.setOnClickListener(
                    TaggedClickListener(18, fragment, fragmentView))
                binding.secondButton.setOnClickListener(
                    TaggedClickListener(19, fragment, binding))
                googleButton.setOnClickListener(
                    SignUpClickListener(fragment, 0))
                // Each of the four auth results gets its own success handler, action and error
                // handler, indexed 0 to 3, so profile, Google, Facebook and login results are
                // handled separately.
                fragment.withObserver(
                    fragment.authViewModel.profileResult,
                    SignUpResultHandler(fragment, 0),
                    { SignUpAction(fragment, 0).invoke() },
                    SignUpErrorHandler(fragment, binding, 0)
                )
                fragment.withObserver(
                    fragment.authViewModel.googleSignUpResult,
                    SignUpResultHandler(fragment, 1),
                    { SignUpAction(fragment, 1).invoke() },
                    SignUpErrorHandler(fragment, binding, 1)
                )
                fragment.withObserver(
                    fragment.authViewModel.facebookSignUpResult,
                    SignUpResultHandler(fragment, 2),
                    { SignUpAction(fragment, 2).invoke() },
                    SignUpErrorHandler(fragment, binding, 2)
                )
                fragment.withObserver(
                    fragment.authViewModel.loginResult,
                    SignUpResultHandler(fragment, 3),
                    { SignUpAction(fragment, 3).invoke() },
                    SignUpErrorHandler(fragment, binding, 3)
                )
                return Unit
            }
            // Kinds 9-12 ran navigation, Room and lifecycle internals; no project code builds them.
            else -> return Unit
        }
    }
}
