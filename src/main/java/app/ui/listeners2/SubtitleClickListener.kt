/*
 * Maps each subtitle-sheet button to one action by index: reset the current tab, switch to tab
 * 0–3, or step the offset by 100. Any other index picks content from external images, and the
 * result comes back to the sheet under request code 10101.
 */
package app.ui.listeners2

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet

class SubtitleClickListener(
    private val sheet: SubtitleBottomSheet,
    private val actionIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionIndex) {
            // Resets the settings of the currently selected tab
            0 -> when (sheet.selectedTab) {
                0 -> {
                    // Tab 0 clears both the sheet's offset and the saved option, so the two stay
                    // equal.
                    sheet.offset = 0L
                    sheet.subtitlesOptions.offset = 0L
                }
                1 -> sheet.resetToDefaults()
                2 -> sheet.resetBackgroundOpacity()
                3 -> sheet.resetLayoutDefaults()
            }
            1 -> sheet.selectTab(0)
            2 -> sheet.selectTab(1)
            3 -> sheet.selectTab(2)
            4 -> sheet.selectTab(3)
            // A click that ends a long-press repeat does not step the offset again
            5 -> {
                // SubtitleTouchListener clears hasChanges on every ACTION_DOWN, and SeekRepeater
                // sets it. It is true here only if a repeat already ran during this press.
                if (sheet.hasChanges) {
                    sheet.hasChanges = false
                } else {
                    sheet.offset -= 100
                }
            }
            6 -> {
                if (sheet.hasChanges) {
                    sheet.hasChanges = false
                } else {
                    sheet.offset += 100
                }
            }
            else -> sheet.startActivityForResult(
                Intent(
                    Intent.ACTION_GET_CONTENT,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ),
                10101
            )
        }
    }
}
