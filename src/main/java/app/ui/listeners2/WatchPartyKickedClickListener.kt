/*
 * Serves two buttons of the info sheet. Kind 0 only builds a confirmation dialog, so nothing
 * happens until the user presses the positive button, which is wired to `DialogClickHandler(sheet,
 * 4)`; cancel has no listener. Any other kind opens a fresh kicked-users sheet on the info sheet's
 * parent fragment manager.
 */
package app.ui.listeners2

import android.view.View
import app.ui.listeners.DialogClickHandler
import co.torvotro.cinema.R
import co.torvotro.cinema.view.dialogs.WatchPartyKickedUsersBottomSheet
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks for confirmation before closing the party, or opens the kicked-users sheet,
 * selected by [kind].
 */
class WatchPartyKickedClickListener(
	val sheet: co.torvotro.cinema.view.dialogs.WatchPartyInfoBottomSheet,
	val kind: Int
) : View.OnClickListener {

	override fun onClick(v: View) {
		when (kind) {
			0 -> {
				MaterialAlertDialogBuilder(sheet.requireContext())
					.setTitle(sheet.getString(R.string.watch_party_close_party))
					.setMessage(sheet.getString(R.string.watch_party_close_party_confirmation))
					.setPositiveButton(
						sheet.getString(R.string.watch_party_close_party_button),
						DialogClickHandler(sheet, 4)
					)
					.setNegativeButton(android.R.string.cancel, null)
					.show()
			}
			else -> {
				// A new sheet instance is created on every tap.
				WatchPartyKickedUsersBottomSheet().showDialog(sheet.parentFragmentManager)
			}
		}
	}
}
