/*
 * Reads one subtitlesOptions field, boxed as Any: 0 is background opacity, 1 vertical position, 2
 * horizontal margin, 3 horizontal padding, and any other index vertical padding.
 */
package app.ui.listeners2

import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet

class SubtitleOptionGetter(
    private val sheet: SubtitleBottomSheet,
    private val optionIndex: Int
) : () -> Any {
    override fun invoke(): Any = when (optionIndex) {
        0 -> sheet.subtitlesOptions.backgroundOpacity
        1 -> sheet.subtitlesOptions.verticalPosition
        2 -> sheet.subtitlesOptions.horizontalMargin
        3 -> sheet.subtitlesOptions.horizontalPadding
        else -> sheet.subtitlesOptions.verticalPadding
    }
}
