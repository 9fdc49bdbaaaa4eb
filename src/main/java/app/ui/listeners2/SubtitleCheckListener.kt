/*
 * Forwards a checked-state change to the subtitle sheet. Index 0 copies the new state into
 * subtitlesOptions.isEnabled and reapplies the style, and other indices do nothing. The target
 * must be a SubtitleBottomSheet.
 */
package app.ui.listeners2

import android.widget.CompoundButton
import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet

class SubtitleCheckListener(
    private val target: Any,
    private val actionIndex: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (actionIndex) {
            // Action 0 toggles subtitles on the sheet.
            0 -> {
                val sheet = target as SubtitleBottomSheet
                sheet.subtitlesOptions.isEnabled = isChecked
                sheet.applyStyle()
            }
        }
    }
}
