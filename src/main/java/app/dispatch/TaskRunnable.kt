package app.dispatch

import android.graphics.drawable.RippleDrawable

import androidx.media3.ui.PlayerView

import app.player.FastSeekController
import co.torvotro.cinema.utilities.AppUtils as Utils
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.PlayerActivity

/**
 * Runs one of several small tasks against [target]; [kind] selects which one.
 */
class TaskRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        // Kinds no project code builds, whose bodies reached media3, analytics, OneSignal,
        // Facebook and activity-recreation internals or repeated code their own classes hold,
        // are left out.
        when (kind) {
            10 -> (target as PlayerView).invalidate()
            11 -> {
                val activity = target as MainActivity
                // The feedback screen opens only for a live activity that may show feedback now.
                if (!activity.isFinishing && !activity.isDestroyed && activity.canShowShakeFeedback) {
                    activity.openFeedbackBoarding()
                }
            }
            12 -> {
                val ripple = target as RippleDrawable
                val requestCode = PlayerActivity.DEFAULT_FLAG
                ripple.setState(IntArray(0))
            }
            22 -> {
                val sequence = target as FastSeekController
                // Each tick advances the index before reading it, so the first tick uses
                // seekSteps[1], not seekSteps[0].
                if (sequence.seeking) {
                    val index = ++sequence.stepIndex
                    if (sequence.direction == 1) {
                        sequence.playerManager.setPlaybackSpeed(sequence.seekSteps[index].toFloat())
                    }
                    Utils.vibrate(sequence.context, 8L)
                    // Scheduling happens only while seeking, so stopSeek ends the chain.
                    sequence.scheduleNextStep()
                }
            }
        }
    }
}
