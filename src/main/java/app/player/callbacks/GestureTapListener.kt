/*
 * Turns touch gestures into actions for two screens: dispatchId picks the behavior, and owner is
 * cast to whatever that behavior needs. Id 1 lets a single tap on empty space in a RecyclerView
 * clear the list adapter's selection. Id 0 maps double taps in side zones of the player screen to
 * two activity actions and shows the player controls on a confirmed single tap. Any callback
 * without a branch for the current id falls back to SimpleOnGestureListener's default.
 */
package app.player.callbacks

import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlayerBinding2
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.fragments.CustomListDetailFragment

class GestureTapListener(
    val target: Any,
    val owner: KeyEvent.Callback,
    val dispatchId: Int,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return when (dispatchId) {
            1 -> {
                val fragment = target as CustomListDetailFragment
                val adapter = fragment.adapter
                val recycler = owner as RecyclerView
                // The selection is cleared only when selectedShowId isn't -1 and
                // findChildViewUnder finds no item at the tap point. Returning false leaves the
                // tap unconsumed.
                if (adapter.selectedShowId != -1 && recycler.findChildViewUnder(e.x, e.y) == null) {
                    fragment.adapter.clearSelection()
                }
                false
            }
            else -> super.onSingleTapUp(e)
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return when (dispatchId) {
            0 -> {
                val activity = owner as PlayerActivity
                // Raw screen coordinates are compared against the full screen size, so the zones
                // don't depend on where the player view sits.
                val x = e.rawX.toInt()
                val y = e.rawY.toInt()
                val screenWidth = AppUtils.getScreenWidth(activity)
                val screenHeight = AppUtils.getScreenHeight(activity)
                // Integer division sets the zones. On a 1200×600 screen, twelfth and sixth are
                // both 100, so the left zone is x 1–499 and the right zone x 701–1199, both for y
                // 101–499; taps in the middle band or near the top and bottom edges do nothing.
                val twelfth = screenWidth / 12
                val sixth = screenHeight / 6

                // Left and right zones skip in opposite directions; the sides swap for Arabic.
                if (x > 0 && x < 5 * twelfth && y > sixth && y < 5 * sixth) {
                    if (UserSession.languageCode() == "ar") {
                        activity.hideCountdownUi()
                    } else {
                        activity.onFastForwardRewind()
                    }
                } else if (x > 7 * twelfth && x < 12 * twelfth && y > sixth && y < 5 * sixth) {
                    if (UserSession.languageCode() == "ar") {
                        activity.onFastForwardRewind()
                    } else {
                        activity.hideCountdownUi()
                    }
                }
                // The default handler's result is returned, so the double tap is reported as not
                // consumed.
                super.onDoubleTap(e)
            }
            else -> super.onDoubleTap(e)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return when (dispatchId) {
            0 -> {
                val playerView = (target as PlayerBinding2).player
                // Controls are shown only when they aren't already fully visible, the controller's
                // failed view is enabled, and the event's action is 0, which is ACTION_DOWN.
                if (!playerView.isControllerFullyVisible && (owner as PlayerActivity).binding.playerController.binding.failed.isEnabled && e.action == 0) {
                    playerView.showController()
                }
                super.onSingleTapConfirmed(e)
            }
            else -> super.onSingleTapConfirmed(e)
        }
    }
}
