/*
 * Copies user-made slider moves into a controller field: kind 0 writes a CastController's
 * duration, which SliderTouchListener seeks to on release, and any other kind writes a
 * PlayerController's lastTapTime.
 */
package app.ui.listeners

import android.view.ViewGroup
import co.torvotro.cinema.view.cast.CastController
import co.torvotro.cinema.view.player.PlayerController
import com.google.android.material.slider.Slider

class SliderValueListener(
    @JvmField val group: ViewGroup,
    @JvmField val kind: Int
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (this.kind) {
            0 -> {
                val controller = this.group as CastController
                // Programmatic changes, such as the setValue on release, are skipped, and toLong
                // truncates the float toward zero.
                if (fromUser) {
                    controller.duration = value.toLong()
                }
            }
            else -> {
                val controller = this.group as PlayerController
                if (fromUser) {
                    controller.lastTapTime = value.toLong()
                }
            }
        }
    }
}
