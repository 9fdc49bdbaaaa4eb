package app.ui.callbacks

import co.torvotro.cinema.view.fragments.DiscoverFragment
import com.onesignal.notifications.INotificationLifecycleListener
import com.onesignal.notifications.INotificationWillDisplayEvent

/**
 * Informs the [DiscoverFragment] view model when a notification is about to be displayed.
 */
class DiscoverNotificationListener(
    private val fragment: DiscoverFragment,
) : INotificationLifecycleListener {

    /**
     * Runs for each notification about to be shown; the event itself is not read.
     */
    override fun onWillDisplay(event: INotificationWillDisplayEvent) {
        fragment.viewModel.getHasNewNotification()
    }
}
