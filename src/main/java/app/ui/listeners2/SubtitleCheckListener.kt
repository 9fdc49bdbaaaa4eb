package app.ui.listeners2

import android.widget.CompoundButton
import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet
import com.google.android.material.chip.Chip

class SubtitleCheckListener(
    private val target: Any,
    private val actionIndex: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (actionIndex) {
            // Action 0 toggles subtitles on the sheet; every other index treats the target as a
            // Chip.
            0 -> {
                val sheet = target as SubtitleBottomSheet
                sheet.subtitlesOptions.enabled = isChecked
                sheet.applyStyle()
            }
            else -> Chip.a(target as Chip, button, isChecked)
        }
    }
}
