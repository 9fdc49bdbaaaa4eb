/*
 * Drives the kicked-users sheet by `kind`. Kind 0 starts an unkick, kind 1 renders the list's load
 * state, and any other kind handles an unkick result. `sheet.kickedUsersCount` holds the `userId`
 * of the unkick in flight, and null means none is. Kind 0 sets it and the result branch clears it,
 * which allows one unkick at a time.
 */
package app.ui.listeners2

import viewmodel.KickUserCallback
import app.animation.ActionClickListener
import unnamed.makeGone
import unnamed.makeVisible
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyMemberInfo
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.networking.WatchPartyManager
import kotlin.Pair

/**
 * Unkick taps, kicked-users list states and unkick results of the kicked-users sheet,
 * selected by [kind]. Only one unkick request runs at a time.
 */
class WatchPartyKickedUsersCallback(
	val sheet: co.torvotro.cinema.view.dialogs.WatchPartyKickedUsersBottomSheet,
	val kind: Int
) : (Any?) -> Unit {

	override fun invoke(data: Any?) {
		when (kind) {
			0 -> {
				val user = data as WatchPartyMemberInfo
				// A non-null value means an unkick is pending, so this tap is ignored.
				if (sheet.kickedUsersCount != null) return
				sheet.kickedUsersCount = user.userId
				WatchPartyManager.unkickUser(user.userId, KickUserCallback(sheet.viewModel, 0))
			}
			1 -> {
				when (val result = data as Results<List<WatchPartyMemberInfo>>?) {
					is Results.Success -> sheet.showKickedUsers(result.data ?: emptyList())
					is Results.Error -> {
						// The error's first title is used, with "failed to load" as the default.
						// The same string is used when `error` is null.
						val message = result.error?.firstErrorTitle(sheet.getString(R.string.failed_to_load_load))
							?: sheet.getString(R.string.failed_to_load_load)
						sheet.binding?.let { binding ->
							binding.progress.makeGone()
							binding.list.makeGone()
							binding.title.apply {
								text = message
								// On error the title becomes a clickable message, and its tap goes
								// to `ActionClickListener(sheet, 19)`.
								setOnClickListener(ActionClickListener(sheet, 19))
								isClickable = true
								makeVisible()
							}
						}
					}
					is Results.Loading, null -> {
						// A loading state and a null result look the same: only the progress
						// indicator is shown.
						sheet.binding?.let { binding ->
							binding.progress.makeVisible()
							binding.title.makeGone()
							binding.list.makeGone()
						}
					}
				}
			}
			else -> {
				val unkickResult = data as Pair<*, *>?
				val inFlightId = sheet.kickedUsersCount ?: return
				unkickResult ?: return
				// The pending id is cleared before branching, so the next tap works after success
				// or failure.
				sheet.kickedUsersCount = null
				if (unkickResult.first as Boolean) {
					// Drop the unkicked user from the current list and submit the copy.
					val remaining = sheet.kickedUsersAdapter.currentList.filterNot { it.userId == inFlightId }
					sheet.showKickedUsers(remaining)
				} else {
					// A null message falls back to the generic "failed" string.
					sheet.showMessage(R.color.error, unkickResult.second as String? ?: sheet.getString(R.string.failed))
				}
			}
		}
	}
}
