package app.player

import co.torvotro.cinema.view.player.PlayerController
import com.google.android.material.slider.Slider

// Starts a seek when the slider is grabbed and commits the chosen time on release.
class SliderTouchHandler(
    val seekAction: () -> Any?,
    val seekCommitAction: (Long) -> Any?,
    val controller: PlayerController,
) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        // Grabbing the slider starts a seek before the thumb moves.
        seekAction()
    }

    override fun onStopTrackingTouch(slider: Slider) {
        // Commits using lastTapTime read at release, not the slider's value.
        seekCommitAction(controller.lastTapTime)
    }
}
