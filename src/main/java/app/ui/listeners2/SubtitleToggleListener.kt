/*
 * Switches the subtitle settings panel between an offset-editing view (code 0) and the subtitle
 * list with its edit-time row and add button (any other code); each view hides the other's parts.
 */
package app.ui.listeners2

import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.SettingsBinding

class SubtitleToggleListener(private val binding: SettingsBinding, private val methodType: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) = with(binding) {
        when (methodType) {
            0 -> {
                offsetLayout.isVisible = true
                subtitleRecyclerView.isVisible = false
                editSubtitleTimeRow.isVisible = false
                addLocalSubtitleButton.isVisible = false
            }

            else -> {
                offsetLayout.isVisible = false
                subtitleRecyclerView.isVisible = true
                editSubtitleTimeRow.isVisible = true
                addLocalSubtitleButton.isVisible = true
            }
        }
        // Makes the with block, and so onClick, return Unit.
        Unit
    }
}
