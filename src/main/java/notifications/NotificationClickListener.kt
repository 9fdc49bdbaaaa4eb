/*
 * Turns the push's additional JSON into a SharedDto with Gson and hands it to SplashActivity as an
 * extra. A push without additional data still starts SplashActivity, with a null extra.
 */
package notifications

import android.content.Context
import android.content.Intent
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.view.activities.SplashActivity
import com.google.gson.Gson
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

/** A tapped push opens the app, which routes its data (SHARED_DATA) like a shared link. */
class NotificationClickListener(private val context: Context) : INotificationClickListener {
    override fun onClick(event: INotificationClickEvent) {
        val data = event.notification.additionalData?.toString()
        val dto = data?.let { Gson().fromJson(it, SharedDto::class.java) }
        // NEW_TASK is needed to start an activity from a context that is not an activity.
        // CLEAR_TOP finishes any activities above an existing SplashActivity in its task.
        val intent = Intent(context, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("SHARED_DATA", dto)
        context.startActivity(intent)
    }
}
