/*
 * Routes the watch-party info sheet's events by `kind`. Kinds 0 to 2 are member actions: open the
 * mini profile, toggle follow, confirm a kick. Kinds 3 to 6 re-render the member list or forward
 * follow results. Any other kind handles a kick result. `sheet.pendingAction` and
 * `sheet.pendingKickUserId` live on the sheet and are shared by every callback built for it. They
 * make repeat taps return early while a request is still open.
 */
package app.ui.listeners2

import app.player.callbacks.CallbackDispatcher2
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyMemberInfo
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.view.dialogs.WatchPartyMiniProfileBottomSheet
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.Pair

/**
 * Member actions and observer callbacks of the watch-party info sheet, selected by [kind].
 */
class WatchPartyInfoCallback(
	val sheet: co.torvotro.cinema.view.dialogs.WatchPartyInfoBottomSheet,
	val kind: Int
) : (Any?) -> Unit {

	override fun invoke(data: Any?) {
		when (kind) {
			0 -> {
				// Each kind casts `data` without checking it, so a caller that passes the wrong
				// type for its kind throws `ClassCastException`.
				val member = data as WatchPartyMemberInfo
				val canManage = WatchPartyManager.canManage(member.userId)
				// The display name falls back to `username` when `name` is null, and `canManage`
				// is worked out from the member's `userId`.
				val profileSheet = WatchPartyMiniProfileBottomSheet.newInstance(
					member.userId,
					member.name ?: member.username,
					member.image,
					canManage
				)
				profileSheet.onFollowChange = CallbackDispatcher2(sheet, 1) as (Int, Boolean) -> Unit
				profileSheet.showDialog(sheet.parentFragmentManager)
			}
			1 -> {
				// Ignore taps while a follow change is pending; remember the requested state.
				val member = data as WatchPartyMemberInfo
				if (sheet.pendingAction != null) return
				// A null `isFollowingHim` counts as not following, so the tap asks to follow. For
				// example, `isFollowingHim = true` gives `shouldFollow = false`, which leads to
				// `unfollowUser`.
				val shouldFollow = member.isFollowingHim != true
				// This is stored before the request, so any further tap returns at the guard above
				// until `pendingAction` is null again.
				sheet.pendingAction = member.userId to shouldFollow
				// The override is applied before the network call, so the row shows the requested
				// state without waiting for the server.
				sheet.setFollowOverride(member.userId, shouldFollow)

				if (shouldFollow) {
					sheet.profileViewModel.followUser(member.userId)
				} else {
					sheet.profileViewModel.unfollowUser(member.userId)
				}
			}
			2 -> {
				val member = data as WatchPartyMemberInfo
				// Ignore taps while a kick request is pending.
				if (sheet.pendingKickUserId != null) return

				// The name falls back from `name` to `username` to the localized "unknown" string.
				val name = member.name ?: member.username ?: sheet.getString(R.string.unknown)
				MaterialAlertDialogBuilder(sheet.requireContext())
					.setTitle(sheet.getString(R.string.watch_party_kick_user))
					.setMessage(sheet.getString(R.string.watch_party_kick_confirmation, name))
					.setPositiveButton(
						sheet.getString(R.string.watch_party_kick_button),
						DialogClickListener(1, sheet, member)
					)
					.setNegativeButton(android.R.string.cancel, null)
					.show()
			}
			3 -> {
				val members = data as List<WatchPartyMemberInfo>
				sheet.submitMembers(members)
			}
			4 -> {
				sheet.followStatusLoaded = data as Boolean
				// The flag is stored first and then the current members are resubmitted (an empty
				// list if none), so the rows are redrawn with the new flag.
				sheet.submitMembers(WatchPartyManager.members.value ?: emptyList())
			}
			5 -> {
				// Kinds 5 and 6 both go through `handleFollowResult`.
				sheet.handleFollowResult(data as Results<Void>)
			}
			6 -> {
				sheet.handleFollowResult(data as Results<Void>)
			}
			else -> {
				// Kick result: clear the pending kick and show the error on failure.
				val result = data as Pair<Boolean, String?>?
				if (sheet.pendingKickUserId == null || result == null) return
				// A result with no kick pending, or a null result, is dropped above. Otherwise the
				// pending kick is cleared whether the kick succeeded or failed, and success shows
				// nothing here.
				sheet.pendingKickUserId = null
				val success = result.first as Boolean
				val message = result.second
				if (!success) {
					sheet.showMessage(
						R.color.error,
						message ?: sheet.getString(R.string.failed)
					)
				}
			}
		}
	}
}
