package app.ui.cards

import android.view.MotionEvent
import android.view.View
import app.ui.binding.PlayerDetailsBinding
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.getScreenHeight
import co.torvotro.cinema.view.player.PlayerController
import com.skydoves.balloon.Balloon
import functions.Function2
import kotlin.math.abs

class ActionTouchListener(val target : Any, val kind : Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when(kind) {
            0 -> {
                // Any down, up or cancel resets the timeout to 6000 ms; returning false leaves the
                // event to other handlers.
                val state = target as TouchTimeoutState
                when (event.action) {
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        state.timeout = 6000L
                        return false
                    }
                }
                return false
            }
            1 -> {
                val pc = target as PlayerController
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        // Reset touchPoint since user lifted finger
                        pc.lastTouchY = 0f
                        // Raw screen Y is used so the result does not depend on the slider's own
                        // moving position.
                        pc.setupEpisodesSliderAnimation(event.rawY.toInt())
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val touchPoint = pc.lastTouchY
                        val binding: PlayerDetailsBinding = pc.binding
                        if (touchPoint == 0f) {
                            // This is the first point from touch. We set the touch point here
                            pc.lastTouchY = event.rawY
                        }
                        // We take difference from previous event and only perform updates from here
                        val y =
                           if (event.rawY - pc.lastTouchY >= 0) abs(event.rawY - pc.lastTouchY)
                           else (event.rawY - pc.lastTouchY)
                        val scrollY = binding.scrollView.y + y
                        // We check if sum of scrollY and  y(pixels to be moved) will put scrollView beyond accepted limit or not
                        if (scrollY >= pc.context.getScreenHeight() - pc.context.dpToPx(190f)) {
                            binding.scrollView.y = binding.scrollView.y + y
                        }
                        pc.lastTouchY = event.rawY
                    }
                }
                // Move and up are consumed so the drag is not passed on to the views underneath.
                return true
            }
            else -> {
                return Balloon.j(target as Function2, view, event)
            }
        }

    }
}
