/*
 * Reacts to in-app message clicks. Only the feedback-iam-open action posts TaskRunnable(activity,
 * 11) to the root view's queue, and any other action does nothing.
 */
package app.player.callbacks

import app.dispatch.TaskRunnable
import co.torvotro.cinema.view.activities.MainActivity
import com.onesignal.inAppMessages.IInAppMessageClickEvent
import com.onesignal.inAppMessages.IInAppMessageClickListener

class InAppClickListener(
    private val activity: MainActivity,
) : IInAppMessageClickListener {
    override fun onClick(event: IInAppMessageClickEvent) {
        if (event.result.actionId == "feedback-iam-open") {
            activity.binding.root.post(TaskRunnable(activity, 11))
        }
    }
}
