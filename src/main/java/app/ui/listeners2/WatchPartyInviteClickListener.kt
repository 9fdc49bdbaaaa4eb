/*
 * Serves the two invite buttons. Kind 0 puts `code` on the clipboard as plain text and shows a
 * green "copied" message. Any other kind passes `code` to `WatchPartyViewModel.shareRoomLink`.
 */
package app.ui.listeners2

import android.content.Context
import android.view.View
import co.torvotro.cinema.R

/**
 * Copies the watch-party code to the clipboard or shares the room link, selected by [kind].
 */
class WatchPartyInviteClickListener(
	val sheet: co.torvotro.cinema.view.dialogs.WatchPartyInfoBottomSheet,
	val code: String,
	val kind: Int
) : View.OnClickListener {

	override fun onClick(v: View) {
		when (kind) {
			0 -> {
				val clipboard =
					sheet.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
				clipboard.setPrimaryClip(android.content.ClipData.newPlainText("Watch Party Code", code))
				sheet.showMessage(R.color.green, sheet.getString(R.string.copied))
			}
			else -> co.torvotro.cinema.view_model.WatchPartyViewModel.shareRoomLink(sheet.requireContext(), code)
		}
	}
}
