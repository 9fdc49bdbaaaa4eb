/*
 * Builds the high-importance channel and offers one-setting helpers that callers apply to a
 * channel before registering it with NotificationManager. After registration, the system keeps the
 * user's choices and ignores most later changes.
 */
package notificationsetup

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager

/** Settings shared by the app's notification channels. */
object NotificationChannelConfigurator {
    const val HIGH_IMPORTANCE_CHANNEL_ID = "high_importance_channel"

    fun createHighImportanceChannel(): NotificationChannel =
        NotificationChannel(HIGH_IMPORTANCE_CHANNEL_ID, "Important", NotificationManager.IMPORTANCE_HIGH)

    fun applyBaseSettings(channel: NotificationChannel) {
        channel.enableLights(true)
    }

    fun applyCommonSettings(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }

    fun applyDefaultSettings(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }

    fun applyHighImportanceSettings(channel: NotificationChannel) {
        channel.enableVibration(true)
    }

    fun applyLowImportanceSettings(channel: NotificationChannel) {
        channel.enableVibration(false)
        // A null sound and null attributes make the channel silent.
        channel.setSound(null, null)
    }
}
