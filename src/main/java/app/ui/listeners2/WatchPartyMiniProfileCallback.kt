/*
 * Handles observer results for the mini-profile sheet by `kind`. Kinds 0 and 1 forward follow and
 * unfollow results to `onFollowResult` with `true` and `false`. Kind 2 handles a kick result, and
 * any other kind handles the profile load. The profile branch fills the views from the
 * `UserProfile`. It reads flags kept on the sheet (`followTouched`, `followInFlight`,
 * `kickInFlight`, `isOwnProfile`, `canKick`) to decide which buttons are visible and enabled.
 */
package app.ui.listeners2

import android.content.Intent
import unnamed.loadImage
import unnamed.makeGone
import unnamed.makeVisible
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.dialogs.WatchPartyMiniProfileBottomSheet
import kotlin.Pair

/**
 * Observer callbacks of the mini-profile sheet, selected by [kind].
 */
class WatchPartyMiniProfileCallback(
	val sheet: WatchPartyMiniProfileBottomSheet,
	val kind: Int
) : (Any?) -> Unit {

	override fun invoke(data: Any?) {
		when (kind) {
			0 -> {
				val result = data as Results<UserProfile>
				sheet.onFollowResult(result, true)
			}
			1 -> {
				val result = data as Results<UserProfile>
				sheet.onFollowResult(result, false)
			}
			2 -> {
				val result = data as Pair<*, *>?
				if (sheet.kickInFlight && result != null) {
					// Only a non-null result that arrives while a kick is pending is handled;
					// anything else is ignored and the flag stays as it was.
					sheet.kickInFlight = false
					val isSuccess = result.first as Boolean
					val message = result.second as String?
					if (isSuccess) {
						// Success closes the sheet. Failure re-enables the remove button so the
						// user can retry, then shows the message or "failed".
						sheet.cancelDialog()
					} else {
						sheet.binding?.let { binding ->
							binding.button?.isEnabled = true
						}
						sheet.showMessage(
							R.color.error,
							message ?: sheet.getString(R.string.failed)
						)
					}
				}
			}
			else -> {
				// The cast allows null. Any value that is neither `Success` nor `Error`, null
				// included, shows the loading state.
				when (val result = data as Results<UserProfile?>?) {
					is Results.Success -> {
						val profile = result.data
						// A `Success` with null data shows the error state, the same as a
						// non-authorization error.
						if (profile != null) {
							sheet.userProfile = profile
							// Only adopt the server value if the follow state hasn't been changed locally.
							if (!sheet.followTouched) {
								// A null `isFollowingHim` is read as not following.
								sheet.isFollowing = profile.isFollowingHim == true
							}
							sheet.binding?.let { binding ->
								val viewFullProfileButton = binding.viewFullProfileButton
								val bioText = binding.bioText
								val subtitle = binding.subtitle
								val description = binding.description
								val status = binding.status
								val footer = binding.footer
								val avatarImage = binding.image
								val bottomImage = binding.bottomImage
								// `binding.list` acts as the follow button and `binding.button` as
								// the remove-from-party button.
								val followButton = binding.list
								val removeFromPartyButton = binding.button
								// The name falls back from `name` to `username`, and then to
								// whatever text is already shown.
								status.text = profile.name ?: profile.username ?: status.text
								if (profile.isVerified == true) bottomImage.makeVisible() else bottomImage.makeGone()
								profile.username?.takeIf { it.isNotBlank() }?.let {
									// A blank or null `username` leaves the footer text unchanged.
									footer.text = sheet.getString(R.string.user_profile, it)
								}
								profile.image?.let { image ->
									avatarImage.loadImage(image, R.drawable.ic_people_display, size = 4)
								}
								// Null counts are shown as 0.
								subtitle.text = sheet.getString(
									R.string.numbers_followers,
									profile.followers ?: 0
								)
								description.text = sheet.getString(
									R.string.numbers_following,
									profile.following ?: 0
								)
								// A non-blank bio is shown; otherwise the bio view is hidden.
								profile.bio?.takeIf { it.isNotBlank() }?.let {
									bioText.text = it
									bioText.makeVisible()
								} ?: bioText.makeGone()

								// The follow and full-profile buttons are hidden on the user's own
								// profile.
								if (sheet.isOwnProfile) {
									followButton.makeGone()
									viewFullProfileButton.makeGone()
								} else {
									followButton.makeVisible()
									viewFullProfileButton.makeVisible()
									// The follow button stays disabled while a follow request is
									// in flight, and `updateFollowButton` then sets its look.
									followButton.isEnabled = !sheet.followInFlight
									sheet.updateFollowButton()
								}

								// The remove button appears only when `canKick` is true and the
								// profile is not the user's own, and it is disabled while a kick
								// is pending.
								if (sheet.canKick && !sheet.isOwnProfile) {
									removeFromPartyButton.makeVisible()
									removeFromPartyButton.isEnabled = !sheet.kickInFlight
								} else {
									removeFromPartyButton.makeGone()
								}
							}
							// The actions are shown only after the views are filled, with the
							// progress and tabs hidden.
							sheet.binding?.let { binding ->
								binding.progress.makeGone()
								binding.tabs.makeGone()
								binding.actions.makeVisible()
							}
						} else sheet.showErrorState()
					}
					is Results.Error -> {
						// An authorization error opens `AuthActivity` and closes the sheet; every
						// other error shows the error state.
						if (result.error?.loadingStatus == EnumLoading.AUTHORIZATION) {
							sheet.context?.startActivity(Intent(sheet.context, AuthActivity::class.java))
							sheet.cancelDialog()
						} else sheet.showErrorState()
					}
					else -> sheet.showLoadingState()
				}
			}
		}
	}
}
