/*
 * A notification list screen that pages notifications through NotificationsViewModel, sends the
 * user to a screen chosen by the tapped notification's parent type, and then marks that
 * notification viewed. onItemAction vibrates and fills a Bundle for a fragment obtained from
 * getFragment. It opens that fragment through the host BaseActivity, except for promo
 * notifications, which launch a view intent for their URL. After routing, the notification id is
 * reported to the view model and the adapter's item at that position is flagged viewed and
 * redrawn. Paging counters and the adapter are reset together when an activity result arrives with
 * request code 1.
 */
package co.torvotro.cinema.view.fragments

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.fragment.app.viewModels
import app.ui.callbacks.NotificationsAction
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Notification
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumNotification
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.HeaderListAdapter
import co.torvotro.cinema.view.adapters.ItemActionListener
import co.torvotro.cinema.view_model.NotificationsViewModel
import app.ui.binding.RefreshListBinding
import app.binding.callbacks.LambdaDispatcher
import co.torvotro.cinema.utilities.Pagination
import co.torvotro.cinema.utilities.currentPage
import co.torvotro.cinema.utilities.totalPages
import app.ui.FragmentKey
import unnamed.showSnackbar

class NotificationsFragment : BaseFragment<RefreshListBinding>(R.layout.fragment_notifications), ItemActionListener, Pagination {
    /**
     * Built on first access; the cast throws if the action returns anything other than a
     * HeaderListAdapter.
     */
    val notificationAdapter: HeaderListAdapter by lazy { NotificationsAction(this, 0).invoke() as HeaderListAdapter }
    val viewModel: NotificationsViewModel by viewModels()
    /**
     * Pagination callback: the requested page number goes straight to the view model fetch.
     */
    override fun onLoadMorePages(page: Int) = viewModel.fetchNotifications(page)
    override fun onItemAction(position: Int, data: Any?) {
        // data must be a Notification; any other value throws ClassCastException.
        val notification = data as Notification
        AppUtils.vibrate(requireContext(), 100)
        when (EnumNotification.type(notification.parentType)) {
            EnumNotification.COMMENT, EnumNotification.COMMENT_REPLY -> {
                val fragment = getFragment(FragmentKey.POST_DETAILS)
                val data = Bundle()
                data.putString("POST_TYPE", notification.parentType)
                // A missing parentId is sent as 0.
                data.putInt("POST_ID", notification.parentId ?: 0)
                fragment.arguments = data
                // Opens only when a callback is set, and the cast assumes that callback is a
                // BaseActivity.
                callback?.let { (it as BaseActivity).openFragment(fragment) }
            }

            EnumNotification.PROMO -> {
                // Only a URL that URLUtil accepts yields an intent; otherwise intent is null, so
                // name below is null as well.
                val intent = if (URLUtil.isValidUrl(notification.redirectUrl)) {
                    Intent(Intent.ACTION_VIEW, Uri.parse(notification.redirectUrl))
                } else {
                    null
                }
                // resolveActivity returns null when no installed app handles the intent, so both
                // invalid and unhandled URLs end in the snackbar rather than reaching
                // startActivity.
                val name: ComponentName? = context?.packageManager?.let { packageManager -> intent?.resolveActivity(packageManager) }
                if (name != null) {
                    context?.startActivity(intent)
                } else {
                    view?.showSnackbar(getString(R.string.message_invalid_promo_url))
                }
            }

            EnumNotification.FOLLOWER_ONE -> {
                // grouped must be exactly true; null or false opens a single profile.
                if(notification.grouped == true) {
                    val fragment = getFragment(FragmentKey.CONNECTIONS)
                    val data = Bundle()
                    // The grouped follower ids, which may be null, go under MULTIPLE_FOLLOWERS
                    // with connection type 0.
                    data.putIntegerArrayList("MULTIPLE_FOLLOWERS", notification.groupedIds)
                    data.putInt("CONNECTION_TYPE", 0)
                    fragment.arguments = data
                    callback?.let { (it as BaseActivity).openFragment(fragment) }
                }else{
                    val fragment = getFragment(FragmentKey.PROFILE)
                    val data = Bundle()
                    // Without a parentId the profile fragment gets an empty Bundle with no
                    // PROFILE_ID.
                    notification.parentId?.let { data.putInt("PROFILE_ID", it) }
                    fragment.arguments = data
                    callback?.let { (it as BaseActivity).openFragment(fragment) }
                }
            }
            EnumNotification.CLIP_AUTHOR -> {
            // An entityType other than these three strings opens nothing, but the notification is
            // still marked viewed below.
            when (notification.entityType) {
                "COMMENT" -> {
                    val fragment = getFragment(FragmentKey.CLIP_COMMENTS)
                    val data = Bundle()
                    notification.parentId?.let { data.putInt("CLIP_ID", it) }
                    fragment.arguments = data
                    callback?.let { (it as BaseActivity).openFragment(fragment) }
                }
                "APPROVED" -> {
                    val fragment = getFragment(FragmentKey.CLIP_DETAILS)
                    val data = Bundle()
                    notification.parentId?.let { data.putInt("CLIP_ID", it) }
                    fragment.arguments = data
                    callback?.let { (it as BaseActivity).openFragment(fragment) }
                }
                "TOP_CLIPS" -> {
                    // Without groupedIds no screen opens for top clips.
                    notification.groupedIds?.let { ids ->
                        val fragment = getFragment(FragmentKey.TOP_CLIPS)
                        val data = Bundle()
                        data.putIntegerArrayList("TOP_CLIPS_IDS", ids)
                        fragment.arguments = data
                        callback?.let { (it as BaseActivity).openFragment(fragment) }
                    }
                }
            }
        }

            EnumNotification.FEEDBACK_SENT,
            EnumNotification.FEEDBACK_REPLIED -> {
                // A null parentId, or one of 0 or below, opens no feedback screen.
                notification.parentId?.let { parentId ->
                    if (parentId > 0) {
                        val fragment = getFragment(FragmentKey.FEEDBACK_DETAILS)
                        val data = Bundle()
                        data.putInt("FEEDBACK_POST_NUMBER", parentId)
                        fragment.arguments = data
                        callback?.let { (it as BaseActivity).openFragment(fragment) }
                    }
                }
            }

            else -> {}
        }
        // Runs for every type, including those that opened nothing; a null id skips both the
        // server report and the local update.
        notification.id?.toInt()?.let { notificationId ->
            viewModel.postNotificationViewed(notificationId)
            // Updates the adapter's own item at position rather than the passed data, so the
            // visible row changes; position must still be within items.
            val updatedNotification = (notificationAdapter.items[position] as Notification)
            // Only an explicit false triggers the redraw; rows already viewed or with a null flag
            // are left as they are.
            if (updatedNotification.viewed == false) {
                updatedNotification.viewed = true
                notificationAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // currentPage 0 and totalPages 2 are set together with clearing the items, returning
        // paging to its starting state before the list refills.
        if (requestCode == 1) {
            currentPage = 0
            totalPages = 2
            notificationAdapter.clearItems()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, before the binding is set up.
        UserSession.onNotificationsOpened()
        val bindingInitializer = LambdaDispatcher(this, 7)
        // When the binding is null, no binding setup runs.
        binding?.let { bindingInitializer.invoke(it) }
    }

    companion object {
        const val defaultState = 0
    }
}
