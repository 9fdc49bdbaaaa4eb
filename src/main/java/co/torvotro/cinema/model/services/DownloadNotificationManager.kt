/*
 * Drives one progress notification for the download service, plus a separate notice for each
 * finished download. initializeNotification must run before build or any setOn method, because
 * those use its builder. listener and registerBoardCastNotification connect taps, which arrive as
 * broadcasts, to the service's callbacks. Progress updates are reposted under NOTIFICATION_ID,
 * each replacing the last.
 */
package co.torvotro.cinema.model.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import co.torvotro.cinema.R

/**
 * The download service's foreground notification: progress while a task runs, a cancel action,
 * and a separate notice for each finished download. Taps come back as broadcasts to [listener].
 */
class DownloadNotificationManager private constructor(private val context: Context) {

    companion object {
        private const val CHANNEL_ID = "downloads"
        private const val NOTIFICATION_ID = 200
        private const val ACTION_OPEN = "co.torvotro.cinema.DOWNLOAD_OPEN"
        private const val ACTION_CANCEL = "co.torvotro.cinema.DOWNLOAD_CANCEL"
        private const val ACTION_COMPLETE = "co.torvotro.cinema.DOWNLOAD_COMPLETE"

        fun instance(context: Context): DownloadNotificationManager? = DownloadNotificationManager(context)
    }

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private lateinit var builder: NotificationCompat.Builder
    private var onOpen: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private var onComplete: (() -> Unit)? = null
    private var registered = false
    /**
     * Starts at NOTIFICATION_ID and is incremented before use, so finished notices get 201, 202
     * and so on, never the progress id.
     */
    private var completedId = NOTIFICATION_ID

    /**
     * A tap that arrives before listener has been called finds a null callback and does nothing.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ACTION_OPEN -> onOpen?.invoke()
                ACTION_CANCEL -> onCancel?.invoke()
                ACTION_COMPLETE -> onComplete?.invoke()
            }
        }
    }

    /**
     * setPackage makes the intent explicit to this app, so the not-exported receiver can receive
     * it.
     */
    private fun broadcast(action: String, code: Int): PendingIntent = PendingIntent.getBroadcast(
        context, code, Intent(action).setPackage(context.packageName),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    fun initializeNotification() {
        // Channels exist only from Android 8.0; creating an existing channel again does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.downloading), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // setOnlyAlertOnce keeps repeated progress updates silent, and setOngoing stops the user
        // from swiping the notice away.
        builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_download)
            .setContentTitle(context.getString(R.string.downloading))
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setContentIntent(broadcast(ACTION_OPEN, 0))
            .addAction(0, context.getString(android.R.string.cancel), broadcast(ACTION_CANCEL, 1))
    }

    fun listener(open: () -> Unit, cancel: () -> Unit, complete: () -> Unit) {
        onOpen = open
        onCancel = cancel
        onComplete = complete
    }

    fun registerBoardCastNotification() {
        // The flag turns a repeated register or unregister into a no-op; unregisterReceiver on a
        // receiver that is not registered throws IllegalArgumentException.
        if (registered) return
        val filter = IntentFilter().apply {
            addAction(ACTION_OPEN)
            addAction(ACTION_CANCEL)
            addAction(ACTION_COMPLETE)
        }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        registered = true
    }

    fun unRegisterBoardCastNotification() {
        if (!registered) return
        context.unregisterReceiver(receiver)
        registered = false
    }

    fun build(): Notification = builder.build()

    fun setOnStarted(title: String) {
        // A max of 100 with indeterminate set to true shows a moving bar before any percentage is
        // known.
        builder.setContentTitle(title).setProgress(100, 0, true)
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    fun setOnProgress(percent: Int) {
        // The max is 100, so percent runs from 0 to 100; a value of 45 draws the bar at 45 and
        // fills R.string.downloading_percent with 45.
        builder.setProgress(100, percent, false)
            .setContentText(context.getString(R.string.downloading_percent, percent))
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    fun setOnCompleted() {
        // A max of 0 removes the bar and the text is cleared, but the title and the ongoing flag
        // stay.
        builder.setProgress(0, 0, false).setContentText(null)
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    /** A notice of its own for a finished download; tapping it opens the app. */
    fun newNotification(title: String, text: String) {
        // Uses a fresh builder, so this notice keeps none of the progress notice's state.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_downloaded)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(broadcast(ACTION_COMPLETE, 2))
            .build()
        manager.notify(++completedId, notification)
    }

    fun cancel() {
        // Removes only the progress notice; finished-download notices stay until tapped, because
        // they auto-cancel.
        manager.cancel(NOTIFICATION_ID)
    }
}
