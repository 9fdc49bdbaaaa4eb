/*
 * Applies each slider value to the subtitle size, shows it truncated to an Int in privacyLabel,
 * and reapplies the style. fromUser is never checked, so programmatic changes do the same.
 */
package app.ui.listeners2

import app.ui.binding.SettingsBinding
import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet
import com.google.android.material.slider.Slider

class SubtitleSizeListener(
    private val sheet: SubtitleBottomSheet,
    private val sizeHolder: SettingsBinding
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        sheet.subtitlesOptions.size = value
        sizeHolder.privacyLabel.text = value.toInt().toString()
        sheet.applyStyle()
    }
}
