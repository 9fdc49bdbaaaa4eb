package app.ui.listeners2

import android.widget.Toast
import app.ui.binding.SettingsBinding
import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet

class SubtitleDelayedAction(
    private val sheet: SubtitleBottomSheet,
    private val actionIndex: Int
) : Runnable {
    override fun run() {
        when (actionIndex) {
            // Indices 0 and 1 post a refresh (index 4 or 3) 200 ms later on the binding's root. If
            // binding is null, nothing is posted and the refresh is skipped.
            0 -> {
                (sheet.binding as SettingsBinding?)?.root?.postDelayed(
                    SubtitleDelayedAction(sheet, 4), 200
                )
            }
            1 -> {
                (sheet.binding as SettingsBinding?)?.root?.postDelayed(
                    SubtitleDelayedAction(sheet, 3), 200
                )
            }
            2 -> Toast.makeText(sheet.activity, sheet.getString(2132017657), Toast.LENGTH_LONG).show()
            3 -> sheet.subtitlesAdapter.notifyDataSetChanged()
            else -> sheet.subtitlesAdapter.notifyDataSetChanged()
        }
    }
}
