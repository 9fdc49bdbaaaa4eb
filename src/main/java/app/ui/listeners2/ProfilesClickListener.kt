/*
 * Handles the clicks of the profiles bottom sheet, choosing its behaviour from the action code
 * given at construction. Code 0 closes this sheet and opens another dialog, and code 1 asks the
 * view model for a forgotten PIN. Every other code tries to switch to the profile that the adapter
 * marks as current. When unfinished downloads exist, switching first goes through a confirmation
 * dialog; otherwise the typed PIN goes straight to switchProfile.
 */
package app.ui.listeners2

import android.view.View
import app.player.callbacks.CallbackDispatcher
import app.ui.binding.FormListBinding
import app.ui.listeners.ClickListener
import app.ui.listeners.DialogClickHandler
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.dialogs.ProfilesBottomSheet
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ProfilesClickListener(
    private val sheet: ProfilesBottomSheet, private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                sheet.cancelDialog()
                sheet.lazyHelper.value.showDialog(sheet.parentFragmentManager)
            }

            1 -> {
                sheet.profileViewModel.forgotPinCode()
            }

            else -> {
                // Takes the first adapter item whose isCurrentProfile is exactly true, so a null
                // flag counts as false. Every item visited is cast to User, so a non-User item
                // before the match throws.
                val item = sheet.adapter.items.find { (it as User).isCurrentProfile == true } as User?
                val profileId = item?.id
                if (item != null && profileId != null) {
                    // Selecting the profile that is already the session's user does nothing.
                    if (profileId == UserSession.currentUser()?.id) {
                        return
                    }
                    val downloadsList =
                        sheet.downloadViewModel.value.downloads.value
                    // Unfinished downloads (not header rows, which have no episode) require
                    // confirmation first; an empty or null list goes straight to switching.
                    if (!downloadsList.isNullOrEmpty() && downloadsList.any { it.episodeId != null && it.status != "COMPLETED" }) {
                        // The positive button's handler is given this dispatcher, which carries
                        // the selected profile; the negative button gets a separate ClickListener.
                        val clickHandler = CallbackDispatcher(3, sheet, item)
                        MaterialAlertDialogBuilder(sheet.requireContext())
                            .setTitle(sheet.getString(R.string.profile_delete_downloads_title, item.name))
                            .setMessage(sheet.getString(R.string.profile_delete_downloads_message))
                            .setNegativeButton(
                                sheet.resources.getString(R.string.negative_alt),
                                ClickListener(
                                    2
                                )
                            )
                            .setPositiveButton(
                                sheet.getString(R.string.positive_alt),
                                DialogClickHandler(
                                    clickHandler, 3
                                )
                            ).show()
                    } else {
                        val profileViewModel = sheet.profileViewModel
                        // The id is read again for the call, and the PIN text is taken from the
                        // sheet's input field at click time.
                        item.id?.also { currentProfileId ->
                            profileViewModel.switchProfile(
                                currentProfileId,
                                (sheet.binding as FormListBinding?)?.inputLayout?.editText?.text.toString(),
                                item
                            )
                        }
                    }
                }
            }
        }
    }
}
