/*
 * Only builds the channel object; it still has to be passed to
 * NotificationManager.createNotificationChannel before notifications can use its id.
 * IMPORTANCE_LOW posts notifications without sound.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager

/** Builds the app's notification channels (API 26 and up). */
object NotificationChannelFactory {
    const val LOW_IMPORTANCE_CHANNEL_ID = "low_importance_channel"

    /** Nothing has to be set up before a channel is built on API 26 and up. */
    fun prepareChannel() {
    }

    fun createLowImportanceChannel(): NotificationChannel =
        NotificationChannel(LOW_IMPORTANCE_CHANNEL_ID, "Other", NotificationManager.IMPORTANCE_LOW)
}
