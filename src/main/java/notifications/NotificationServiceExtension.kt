/*
 * Filters incoming pushes: preventDefault stops OneSignal from displaying one when
 * shouldShowNotification returns false, and allowed pushes are shown as usual.
 */
package notifications

import co.torvotro.cinema.utilities.shouldShowNotification
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension

/** Runs on each push before OneSignal shows it: pushes this user may not see are not shown. */
class NotificationServiceExtension : INotificationServiceExtension {
    override fun onNotificationReceived(event: INotificationReceivedEvent) {
        if (!event.notification.shouldShowNotification()) event.preventDefault()
    }
}
