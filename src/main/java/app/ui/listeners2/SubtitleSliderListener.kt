/*
 * Connects a slider to one subtitle option. Each value is truncated to an Int (12.7 becomes 12)
 * and goes to valueListener. The label then shows formatter's result, which must be a
 * CharSequence, and the sheet reapplies its style.
 */
package app.ui.listeners2

import android.widget.TextView
import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet
import com.google.android.material.slider.Slider

class SubtitleSliderListener(
    private val valueListener: (Any?) -> Unit,
    private val valueLabel: TextView,
    private val formatter: (Any?) -> Any?,
    private val sheet: SubtitleBottomSheet
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        val intValue = value.toInt()
        valueListener(intValue)
        valueLabel.text = formatter(intValue) as CharSequence
        sheet.applyStyle()
    }
}
