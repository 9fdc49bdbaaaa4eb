/*
 * Provides a toolbar view that inflates the tool_bar layout into itself, pushes the inner toolbar
 * down by AppConfig.toolbarTopMargin, and then dresses it for whichever screen hosts it. Callers
 * pass their fragment to bindFragment. It tints the cast view and removes it unless the screen is
 * Discover, then sets the title, back icon and extra views for that fragment type. setTitle,
 * setSubTitle and setAvatar let callers change those parts directly. bindFragment never resets
 * anything, so whatever it hides, removes or shows stays that way after a later call with another
 * type.
 */
package co.torvotro.cinema.view.cards

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.model.repositories.DynamicEventsRepository
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.fragments.CollectionsFragment
import co.torvotro.cinema.view.fragments.CommentsFragment
import co.torvotro.cinema.view.fragments.CommunityFragment
import co.torvotro.cinema.view.fragments.CustomListDetailFragment
import co.torvotro.cinema.view.fragments.DiscoverFragment
import co.torvotro.cinema.view.fragments.DownloadedSeriesFragment
import co.torvotro.cinema.view.fragments.DownloadsFragment
import co.torvotro.cinema.view.fragments.FollowersAndFollowingViewPagerFragment
import co.torvotro.cinema.view.fragments.FriendsFavoritesFragment
import co.torvotro.cinema.view.fragments.ManageKidProfileFragment
import co.torvotro.cinema.view.fragments.MoreFragment
import co.torvotro.cinema.view.fragments.NotificationsFragment
import co.torvotro.cinema.view.fragments.NotificationsViewpagerFragment
import co.torvotro.cinema.view.fragments.OrdersFragment
import co.torvotro.cinema.view.fragments.OtherUserClipsFragment
import co.torvotro.cinema.view.fragments.PrivacySettingsFragment
import co.torvotro.cinema.view.fragments.SearchFragment
import co.torvotro.cinema.view.fragments.SeeMoreFragment
import co.torvotro.cinema.view.fragments.SubCategoriesFragment
import co.torvotro.cinema.view.fragments.UploadClipFragment
import co.torvotro.cinema.view.fragments.UserClipsViewPagerFragment
import co.torvotro.cinema.view.fragments.WatchPartyRoomsFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackListFragment
import config.AppConfig
import app.ui.binding.BaseToolbarBinding2
import kotlin.Function0 as ActionCallback
import unnamed.inflateBinding
import unnamed.loadImage
import unnamed.makeGone
import unnamed.makeVisible

class ToolBarView( context: Context, attrs:AttributeSet? ) : ConstraintLayout(context,attrs){

    companion object{
        /**
         * Used for the left, right and bottom toolbar margins, which setupMargins always zeroes.
         */
        const val NO_MARGIN=0
    }

    /**
     * Must stay declared above the init block: Kotlin runs property initializers and init blocks
     * in source order, so setupMargins would otherwise find binding not yet set.
     */
    val binding: BaseToolbarBinding2= inflateBinding(R.layout.tool_bar,true)

    /**
     * Created on first use, which in this view happens only when bindFragment gets a
     * DiscoverFragment.
     */
    private val dynamicEventsRepository: DynamicEventsRepository by lazy { DynamicEventsRepository() }

    init {
        setupMargins(AppConfig.toolbarTopMargin)
    }

    /**
     * Applies topMargin only when the toolbar's layout params support margins; with other params
     * nothing changes. The other three margins are overwritten with NO_MARGIN, so margins set in
     * the layout are replaced, and requestLayout makes the new values take effect.
     */
    private fun setupMargins(topMargin: Int){
        binding.toolbar.let { toolbar->
            if (toolbar.layoutParams is ViewGroup.MarginLayoutParams) {
                val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(NO_MARGIN, topMargin, NO_MARGIN, NO_MARGIN)
                toolbar.requestLayout()
            }
        }
    }

    /**
     * Replaces the toolbar's navigation click listener; with a null callback a listener is still
     * installed but a tap does nothing, and the callback's return value is ignored.
     */
    fun setNavigationClickListener(callback: ActionCallback<*>?) {
        binding.toolbar.setNavigationOnClickListener { callback?.invoke() }
    }


    /**
     * Branches are tried top to bottom, so a fragment matching several listed types gets only the
     * first branch. A null or unlisted fragment still has the cast view tinted and removed but
     * otherwise keeps the toolbar as laid out. Only Discover keeps the cast view, and a later call
     * does not bring back a removed cast view, a hidden divider or a shown search field.
     */
    @SuppressLint("SetTextI18n")
    fun bindFragment(fragment: Any?){
        binding.apply {
            cast.updateTintForFragment(fragment)
            if(fragment !is DiscoverFragment) toolbar.removeView(cast)
            when (fragment) {
                is DiscoverFragment -> {
                    // Discover shows the logo instead of a text title.
                    toolbar.title = null
                    // Any exception from the event lookup or the drawable load falls back to the
                    // default icon, so Discover always gets a logo.
                    try {
                        val currentEvent = dynamicEventsRepository.getCurrentEvent()
                        logo.background = ContextCompat.getDrawable(context, currentEvent.iconRes)
                    } catch (e: Exception) {
                        logo.setBackgroundResource(R.drawable.mengineer_icon)
                    }
                    logo.makeVisible()
                    search.makeVisible()
                    constraint.makeVisible()
                }
                is DownloadsFragment -> {
                    toolbar.title = context.getString(R.string.downloads_text)
                }
                is OrdersFragment -> {
                    toolbar.title = context.getString(R.string.orders)
                }
                is NotificationsViewpagerFragment -> {
                    // Unlike the other titles, this one is a literal string rather than a string
                    // resource.
                    toolbar.title = "Notifications and orders"
                }
                is NotificationsFragment -> {
                    toolbar.title = context.getString(R.string.notifications)
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                }
                is CollectionsFragment -> {
                    toolbar.title = context.getString(R.string.collections)
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                }
                is PrivacySettingsFragment -> {
                    toolbar.title = toolbar.context.getString(R.string.privacy)
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                }
                is DownloadedSeriesFragment -> {
                    // These branches only add the back icon and set no title, so the title stays
                    // whatever the layout or a setTitle call gave it.
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                }
                is SeeMoreFragment -> {
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                }
                is SubCategoriesFragment -> {
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                }
                is FriendsFavoritesFragment -> {
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                }
                is WatchPartyRoomsFragment -> {
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                }
                is CustomListDetailFragment -> {
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                    // Custom list details also show backImage in addition to the back icon.
                    backImage.makeVisible()
                }
                is SearchFragment -> {
                    toolbar.title = context.getString(R.string.search)
                    contentText.makeVisible()
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                    // Focus is requested 400 ms later through AppUtils.runDelayed with this view,
                    // not immediately.
                    AppUtils.runDelayed(this@ToolBarView, 400L) {
                        contentText.requestFocus()
                    }
                }
                is FeedbackListFragment -> {
                    // Feedback lists reuse the search setup: a visible contentText with delayed
                    // focus.
                    toolbar.title = context.getString(R.string.feedbacks)
                    contentText.makeVisible()
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                    AppUtils.runDelayed(this@ToolBarView, 400L) {
                        contentText.requestFocus()
                    }
                }
                is CommentsFragment -> {
                    toolbar.title = context.getString(R.string.comments)
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                }
                is MoreFragment -> {
                    toolbar.title = context.getString(R.string.more)
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                }
                is FollowersAndFollowingViewPagerFragment,is UserClipsViewPagerFragment,is OtherUserClipsFragment -> {
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                    divider.makeGone()
                }
                is UploadClipFragment -> {
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                    divider.makeGone()
                    toolbar.title = context.getString(R.string.upload_clip)
                }
                is CommunityFragment -> {
                    toolbar.title = context.getString(R.string.follower_or_following)
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                }
                is ManageKidProfileFragment -> {
                    toolbar.setNavigationIcon(R.drawable.ic_back_icon)
                    divider.makeGone()
                }
            }
        }
    }

    /**
     * Sets the title directly; a later bindFragment with a titled branch overwrites it, and null
     * clears it.
     */
    fun setTitle(title: String?) {
        binding.toolbar.title =title
    }

    fun setAvatar(avatar: String?) {
        // The image is clipped to the view's outline and made visible whatever avatar holds.
        binding.avatar.let {icon->
            icon.loadImage(avatar)
            icon.clipToOutline = true
            icon.makeVisible()
        }
    }

    fun setSubTitle(s: String?) {
        // Sets or, with null, clears the toolbar subtitle; bindFragment never touches it.
        binding.toolbar.subtitle=s
    }
}
