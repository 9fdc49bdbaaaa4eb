/*
 * Writes a value into the subtitlesOptions field chosen by optionIndex. Indices 0–4 match
 * SubtitleOptionGetter and take an Int. Index 5 sets the font family, and any other index sets the
 * edge style, both from a String.
 */
package app.ui.listeners2

import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet

class SubtitleOptionSetter(
    private val sheet: SubtitleBottomSheet,
    private val optionIndex: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (optionIndex) {
            0 -> sheet.subtitlesOptions.backgroundOpacity = value as Int
            1 -> sheet.subtitlesOptions.verticalPosition = value as Int
            2 -> sheet.subtitlesOptions.horizontalMargin = value as Int
            3 -> sheet.subtitlesOptions.horizontalPadding = value as Int
            4 -> sheet.subtitlesOptions.verticalPadding = value as Int
            // Only the font and edge cases reapply the style here. SubtitleSliderListener calls
            // applyStyle itself after setting an Int field.
            5 -> {
                sheet.subtitlesOptions.fontFamily = value as String
                sheet.applyStyle()
            }
            else -> {
                sheet.subtitlesOptions.edgeStyle = value as String
                sheet.applyStyle()
            }
        }
    }
}
