/*
 * Handles drags on the cast seek slider, keeping userDragging set while the thumb is held. On
 * release, the object from getAllCastFor seeks to the position SliderValueListener stored in
 * duration, and the slider is set to that value.
 */
package app.ui.listeners

import co.torvotro.cinema.view.cast.CastController
import com.google.android.material.slider.Slider

class SliderTouchListener(
    @JvmField val fragment: CastController
) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        val controller = this.fragment
        controller.userDragging = true
    }

    override fun onStopTrackingTouch(slider: Slider) {
        val controller = this.fragment
        CastController.getAllCastFor(controller).seek(controller.duration)
        controller.binding.seekBar.setValue(controller.duration.toFloat())
        controller.userDragging = false
    }
}
