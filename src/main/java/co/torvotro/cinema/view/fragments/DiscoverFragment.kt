/*
 * Sets up the home screen in onViewCreated. The binding goes to one DiscoverObserver, two view
 * model streams to others, the update notes are requested for this device, and a OneSignal
 * foreground listener is added, then removed in onDestroyView. Clicks from the sections adapter
 * come back through onItemAction. Resuming and unhiding each reload part of the home.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.DeferredInstanceFactory
import app.ui.binding.RefreshListBinding2
import app.ui.callbacks.DiscoverNotificationListener
import app.ui.callbacks.DiscoverObserver
import app.player.callbacks.ActionDispatcher
import co.torvotro.cinema.view.dialogs.LoadingDialog as LoadingOverlay
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.observeResults
import co.torvotro.cinema.view.adapters.ItemActionListener
import co.torvotro.cinema.view.adapters.SectionsAdapter
import co.torvotro.cinema.view_model.DiscoverViewModel
import com.onesignal.OneSignal

/**
 * Home tab: the discover sections, continue watching, the new-notifications mark and the update
 * notes of this build. The setup itself is DiscoverObserver kind 3.
 */
class DiscoverFragment : BaseFragment<RefreshListBinding2>(R.layout.fragment_base), ItemActionListener {

    companion object {
        const val defaultIndex = 0
    }

    val viewModel: DiscoverViewModel by viewModels()
    val adapter by lazy { SectionsAdapter(this) }
    /** Ids of the ad sections already reported as viewed while this screen lives. */
    val pendingItems = mutableListOf<Int>()
    /**
     * Built on first use. requireContext means that first use must come while the screen is
     * attached.
     */
    val lazyHelper = lazy { LoadingOverlay(requireContext()) }
    val emptyListProvider = lazy(DeferredInstanceFactory(4))
    /**
     * Lazy so the very same instance is added and later removed; the remove call looks for that
     * instance.
     */
    private val notificationListener by lazy { DiscoverNotificationListener(this) }

    override fun onItemAction(position: Int, action: Any?) {
        // Throws ClassCastException for any action that is not a BaseClick. Every other click goes
        // to BaseFragment.handleClick.
        val click = action as BaseClick
        // A continue-watching card's more button asks to take the title out of the row
        // (ActionDispatcher kind 5, action 1: the confirmation, then progress -1).
        if (click.clickType == "continueWatchingMore") ActionDispatcher(5, this, click)(1) else handleClick(click)
    }

    /** Back from the player, the continue-watching row is loaded again (the player sets the pending flag). */
    override fun onResume() {
        super.onResume()
        viewModel.checkContinueWatching()
    }

    /** Shown again after a sign-out or a title's change (UserSession.needsHomeRefresh), the sections load again. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && UserSession.needsHomeRefresh) {
            // Cleared before the fetch, so one setting of the flag gives one reload.
            UserSession.needsHomeRefresh = false
            viewModel.fetchDiscover()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let(DiscoverObserver(this, 3))
        observeResults(viewModel.hasNewNotification, DiscoverObserver(this, 2))
        observeResults(viewModel.updateLogs, DiscoverObserver(this, 4))
        viewModel.getUpdateLogs(UserSession.deviceId)
        OneSignal.Notifications.addForegroundLifecycleListener(notificationListener)
    }

    override fun onDestroyView() {
        // Removed before super, so each view's add is matched by one remove before a new view adds
        // it again.
        OneSignal.Notifications.removeForegroundLifecycleListener(notificationListener)
        super.onDestroyView()
    }

    /**
     * Also true when the fragment has no activity, that is before attach or after detach.
     */
    fun isActivityUnavailable() = activity?.isFinishing ?: true
}
