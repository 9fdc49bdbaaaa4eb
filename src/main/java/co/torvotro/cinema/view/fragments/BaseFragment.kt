/*
 * Base for the app's screens. It inflates the layout, keeps the host as an ActivityHost while
 * attached, and turns a BaseClick into the screen it names. handleClick tries the list screens
 * first, then clicks named by click type, then the clicked item's type, and hands the new screen
 * with its argument bundle to the host. The companion maps a FragmentKey to a new screen. The
 * pagination helpers forward to the Pagination extension functions.
 */
package co.torvotro.cinema.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.FragmentKey
import app.ui.callbacks.ActivityHost
import co.torvotro.cinema.view.activities.MainActivity
import dispatch.WatchPartyCodeRunnable
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.utilities.Constants
import co.torvotro.cinema.utilities.Pagination
import co.torvotro.cinema.utilities.calculatePages
import co.torvotro.cinema.utilities.initPagination
import co.torvotro.cinema.utilities.resetPages
import co.torvotro.cinema.view.dialogs.SocialMediaAccountsSheet
import co.torvotro.cinema.view.fragments.feedback.CreateFeedbackFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackBoardingFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackListFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackVotersFragment

/**
 * A screen whose view is the layout given to its constructor; [binding] holds that layout's
 * binding while the view exists and is null before and after.
 */
abstract class BaseFragment<T : ViewDataBinding>(@LayoutRes private val layoutId: Int) : Fragment() {
    var binding: T? = null

    /** The hosting activity while attached; screens go back and open others through it. */
    var callback: ActivityHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves callback null when the host is not an ActivityHost, so every
        // callback call then does nothing.
        callback = context as? ActivityHost
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the screen holds no host after detach.
        callback = null
    }

    /** Runs [block] on the binding while the view exists. */
    fun binding(block: T.() -> Unit) {
        // The block is skipped while there is no view.
        binding?.block()
    }

    /** Pages [recyclerView] through this screen's [Pagination.onLoadMorePages]. */
    fun attachPagination(recyclerView: RecyclerView) = (this as Pagination).initPagination(recyclerView)

    /**
     * These three cast the screen to Pagination, so only screens that implement it may call them;
     * any other screen throws ClassCastException.
     */
    fun onPagesLoaded(totalPages: Int?) = (this as Pagination).calculatePages(totalPages)

    fun resetPagination() = (this as Pagination).resetPages()

    /**
     * Opens the screen [click] names (its type and id) through the host, as the click hubs do;
     * a click that names no screen opens nothing.
     */
    fun handleClick(click: BaseClick) {
        // The first match wins. A list screen returns here, and a watchPartyJoin click without a
        // code ends the method at its ?: return. For example, clickType "comments" with type
        // "show" opens comments, not the title page, because click types are tried before types.
        listScreen(click)?.let { callback?.showFragment(it); return }
        // A room card joins the room by its code, as a link or push does.
        if (click.clickType == "watchPartyJoin") (activity as? MainActivity)?.let { it.binding.root.post(WatchPartyCodeRunnable(11, it, click.watchPartyCode ?: return)) }
        // Clicks that name their own screen by click type (the profile header's actions).
        val byClickType = when (click.clickType) {
            "editProfile" -> FragmentKey.EDIT_PROFILE to Bundle().apply { putParcelable("USER", click.user) }
            "SELF_USER_CLIPS" -> FragmentKey.USER_CLIPS to Bundle()
            // A show's comments from its title page: CLIP_ID -1 says they are not a clip's.
            "comments" -> FragmentKey.COMMENT to Bundle().apply { putParcelable("POST_INFO", click.postInfo); putInt("CLIP_ID", -1) }
            // Someone's followers or following, unless their privacy keeps the list closed.
            "FOLLOWERS_CLICK", "FOLLOWING_CLICK" -> if (click.isClickable == false) return else FragmentKey.FOLLOW to Bundle().apply {
                // Only isClickable == false stops the list; null opens it. With no user, the id is
                // 0.
                putInt("userId", click.user?.id ?: 0)
                // FOLLOWERS_CLICK opens on page 0 and FOLLOWING_CLICK on page 1 of the pager.
                putInt("initialPage", if (click.clickType == "FOLLOWERS_CLICK") 0 else 1)
                putParcelable("profile", click.user)
            }
            else -> null
        }
        // Screens and the sheet that have no key of their own.
        when (click.clickType) {
            "community" -> return callback?.showFragment(CommunityFragment().apply { arguments = Bundle().apply { putParcelable("POST_INFO", click.postInfo) } }) ?: Unit
            "OTHER_USER_CLIPS" -> return callback?.showFragment(OtherUserClipsFragment().apply { arguments = Bundle().apply { putParcelable(Constants.USER_PROFILE_PARCEL_KEY, click.user) } }) ?: Unit
            "moreSocialMediaAccounts" -> return click.user?.links?.let { SocialMediaAccountsSheet(it).showDialog(childFragmentManager) } ?: Unit
        }
        // The pair is destructured into the screen key and its bundle. A type not listed here ends
        // the method, so an unknown click opens nothing.
        val (key, args) = byClickType ?: when (click.type) {
            "show" -> FragmentKey.POST to Bundle().apply { putInt("POST_ID", click.id) }
            // Cards, search results and custom-list items carry the title's own type, which the
            // title page reads to load a movie, a series (its last season) or an actor.
            "MOVIE", "SERIES", "ACTOR" -> FragmentKey.POST to Bundle().apply {
                // Example: a MOVIE with id 42 gives POST_ID 42 and POST_TYPE "MOVIE".
                putInt("POST_ID", click.id)
                putString("POST_TYPE", click.type)
            }
            "USER_PROFILE" -> FragmentKey.PROFILE to Bundle().apply { putInt("PROFILE_ID", click.id) }
            "clipsComments" -> FragmentKey.CLIP_COMMENTS to Bundle().apply { putInt("CLIP_ID", click.id) }
            "COLLECTION" -> FragmentKey.COLLECTION to Bundle().apply {
                putInt("COLLECTION_ID", click.id)
                // Color and cover may be null; the bundle then holds null under both keys.
                putString("COLLECTION_COLOR", click.backgroundColor)
                putString("COLLECTION_COVER", click.backgroundImage)
            }
            "CUSTOM_LIST" -> FragmentKey.CUSTOM_LIST to Bundle().apply { putInt("CUSTOM_LIST_ID", click.id) }
            else -> return
        }
        // With a null host the safe call skips its argument, so no screen is created.
        callback?.showFragment(getFragment(key).apply { arguments = args })
    }

    /**
     * The list screens that have no screen key, with the arguments each reads: a section's "see
     * more" (its linker's id and type, the section's title, a profile's id) opens friends'
     * favourites, the collections or the see-more list of that type; a category card its
     * subcategories. Null for any other click.
     */
    private fun listScreen(click: BaseClick): Fragment? = when {
        // Type is only checked inside this branch. A seeMore click with type CATEGORY opens
        // SeeMoreFragment, not the subcategories.
        click.clickType == "seeMore" -> when (click.type) {
            "FRIENDS_FAVORITES" -> FriendsFavoritesFragment()
            "COLLECTIONS" -> CollectionsFragment()
            // A rooms section's linker names its scope: PUBLIC_ or FRIENDS_WATCH_PARTIES.
            "PUBLIC_WATCH_PARTIES", "FRIENDS_WATCH_PARTIES" -> WatchPartyRoomsFragment()
            else -> SeeMoreFragment()
        }.apply {
            arguments = Bundle().apply {
                putInt("SEE_MORE_ID", click.id)
                putString("SEE_MORE_TYPE", click.type)
                putString("SECTION_TITLE", click.title)
                // PROFILE_ID is left out entirely when the click has no user id.
                click.user?.id?.let { putInt("PROFILE_ID", it) }
                // Everything before the first underscore: "PUBLIC_WATCH_PARTIES" gives "PUBLIC",
                // and "FRIENDS_WATCH_PARTIES" gives "FRIENDS". A type with no underscore is passed
                // whole, and a null type gives null.
                putString("WATCH_PARTY_ROOMS_SCOPE", click.type?.substringBefore('_'))
            }
        }
        // Reached only when the click is not a seeMore.
        click.type == "CATEGORY" -> SubCategoriesFragment().apply {
            arguments = Bundle().apply {
                putInt("SUBCATEGORY_ID", click.id)
                putString("SECTION_TITLE", click.title)
            }
        }
        else -> null
    }

    /**
     * The extension compiles to handleClick(BaseClick) like the method above. The JVM name keeps
     * the two signatures apart, and subclasses can write click.handleClick().
     */
    @JvmName("handleOwnClick")
    fun BaseClick.handleClick() = handleClick(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached here; the fragment manager adds the returned root to the container.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding helpers and every binding?. call do nothing until a new view is
        // created.
        binding = null
    }

    companion object {
        /** A new instance of the screen that [key] names; callers set its arguments. */
        @JvmStatic
        fun getFragment(key: FragmentKey): Fragment = when (key) {
            // Several keys share a screen: the four clip keys give ClipsFragment, NEW_FEEDBACK and
            // FEEDBACK_EDIT give CreateFeedbackFragment, and FEEDBACK_RESULT and FEEDBACK_DETAIL
            // give FeedbackDetailFragment. A key not listed throws IllegalArgumentException.
            FragmentKey.HOME -> DiscoverFragment()
            FragmentKey.CLIPS, FragmentKey.SINGLE_CLIP, FragmentKey.TOP_CLIPS, FragmentKey.APPROVAL_CARD -> ClipsFragment()
            FragmentKey.CLIP -> UploadClipFragment()
            FragmentKey.DOWNLOAD -> DownloadsFragment()
            FragmentKey.WATCH_PARTY -> WatchPartyRoomsFragment()
            FragmentKey.PROFILE -> ProfileFragment()
            FragmentKey.POST -> PostFragment()
            FragmentKey.COLLECTION -> CollectionFragment()
            FragmentKey.CUSTOM_LIST -> CustomListDetailFragment()
            FragmentKey.COMMENT -> CommentsFragment()
            FragmentKey.USER_CLIPS -> UserClipsViewPagerFragment()
            FragmentKey.PENDING_CLIPS -> PendingClipsFragment()
            FragmentKey.FOLLOW -> FollowersAndFollowingViewPagerFragment()
            FragmentKey.EDIT_PROFILE -> UpdateProfileFragment()
            FragmentKey.FEEDBACK -> FeedbackListFragment()
            FragmentKey.FEEDBACK_BOARDING -> FeedbackBoardingFragment()
            FragmentKey.FEEDBACK_DETAIL -> FeedbackDetailFragment()
            FragmentKey.FEEDBACK_VOTERS -> FeedbackVotersFragment()
            FragmentKey.NEW_FEEDBACK, FragmentKey.FEEDBACK_EDIT -> CreateFeedbackFragment()
            FragmentKey.FEEDBACK_RESULT -> FeedbackDetailFragment()
            FragmentKey.PROFILE_SETTINGS -> MoreFragment()
            FragmentKey.SETTINGS -> PrivacySettingsFragment()
            FragmentKey.PROFILES -> ManageKidProfileFragment()
            FragmentKey.DISCOVER_FIRST_OPTION -> SearchFragment()
            FragmentKey.DISCOVER_SECOND_OPTION -> NotificationsViewpagerFragment()
            else -> throw IllegalArgumentException("no screen for this key")
        }
    }
}
