/*
 * Drags the episodes card with the finger while the controller marks it collapsed, then passes the
 * release position to the controller's slider animation.
 */
package app.player

import android.view.MotionEvent
import android.view.View
import app.ui.binding.PlayerDetailBinding
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.player.PlayerController

/** Drags the episodes card while its slider is active; touches are
 *  consumed only in that state. */
class EpisodesDragListener(
    val controller: PlayerController,
    val episodesView: PlayerDetailBinding,
) : View.OnTouchListener {

    /**
     * When episodesCollapsed is false, every event returns false and goes on to other handlers.
     */
    override fun onTouch(view: View, event: MotionEvent) = (if (controller.episodesCollapsed) when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            // Card y 800 with rawY 900 stores -100, so a later rawY of 950 puts the card at 850.
            controller.lastTouchY = episodesView.nested.y - event.rawY // Save the initial touch offset
            true
        }
        MotionEvent.ACTION_MOVE -> {
            val newY = event.rawY + controller.lastTouchY
            val screenHeight = AppUtils.getScreenHeight(controller.context)
            // Moves that would lift the card above screen height minus 190dp are ignored but still
            // consumed.
            if (newY >= screenHeight - AppUtils.dpToPx(controller.context, 190f)) {
                episodesView.nested.y = event.rawY + controller.lastTouchY
            }
            true
        }
        MotionEvent.ACTION_UP -> {
            val finalPosition = event.rawY + controller.lastTouchY
            controller.setupEpisodesSliderAnimation(finalPosition.toInt())
            true
        }
        else -> true
    } else false)
}
