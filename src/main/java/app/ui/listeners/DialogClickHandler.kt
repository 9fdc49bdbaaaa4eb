/*
 * Runs one of eleven dialog-button actions picked by actionId, casting target to the screen or
 * component that action needs. Each branch passes the work to that target's view model, a manager
 * or a static helper, and an actionId outside 0 to 10 does nothing. The cast sits inside the
 * branch, so a target of the wrong type fails with ClassCastException only when the button is
 * pressed. Actions 5 and 7 leave something behind after the click: one sets a flag on the
 * mini-profile sheet, the other registers an observer on the logout result.
 */
package app.ui.listeners

import allcast.AllCast
import android.content.DialogInterface
import app.player.callbacks.CallbackDispatcher
import co.torvotro.cinema.model.data_models.dto_models.UpdateProfileDto
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.cast.CastButton
import co.torvotro.cinema.view.dialogs.OrderResultBottomSheet
import co.torvotro.cinema.view.dialogs.PinCodeBottomSheet
import co.torvotro.cinema.view.dialogs.WatchPartyInfoBottomSheet
import co.torvotro.cinema.view.dialogs.WatchPartyMiniProfileBottomSheet
import co.torvotro.cinema.view.fragments.ManageKidProfileFragment
import co.torvotro.cinema.view.fragments.MoreFragment
import co.torvotro.cinema.view.fragments.UpdateProfileFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment
import co.torvotro.cinema.view_model.AuthViewModel
import co.torvotro.cinema.view_model.ProfileViewModel
import co.torvotro.cinema.view_model.WatchPartyViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.showSnackbar
import viewmodel.KickUserCallback

/**
 * Dialog button listener shared by several screens; [actionId] selects the action run on [target].
 */
class DialogClickHandler(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : DialogInterface.OnClickListener {

    /**
     * Only action 10 reads dialog and which, and it hands both to AllCast.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionId) {
            // Action 0 passes the cast button to CastButton's static disconnectCast.
            0 -> CastButton.disconnectCast(target as CastButton)

            1 -> {
                val fragment = target as OrderResultBottomSheet
                val order = fragment.order
                // With an order, the sheet's adapter callback receives it. Without one, a
                // string-resource message is shown as a snackbar on the binding root, and nothing
                // shows if the binding is gone.
                if (order != null) {
                    fragment.sheetAdapter?.invoke(order)
                } else {
                    fragment.binding?.root?.showSnackbar(fragment.getString(2132017448))
                }
            }

            2 -> {
                val bottomSheetFragment = target as PinCodeBottomSheet
                // No deletion is requested unless there is a current user with an id, and the id
                // is narrowed with toInt before the view model call.
                UserSession.getCurrentUser()?.id?.let {
                    bottomSheetFragment.viewModel.deletePinCode(it.toInt())
                }
            }

            3 -> {
                val dismissDialog = target as CallbackDispatcher
                // Action 3 invokes the CallbackDispatcher target with no argument.
                dismissDialog.invoke()
            }

            4 -> {
                val fragment = target as WatchPartyInfoBottomSheet
                // The leave callback runs first if it is set, and the dialog is cancelled either
                // way.
                fragment.onLeaveClicked?.invoke()
                fragment.cancelDialog()
            }

            // Kick the member from the watch party, only once
            5 -> {
                val bottomSheetFragment = target as WatchPartyMiniProfileBottomSheet
                // kickInFlight is raised and the button disabled before the request, so further
                // clicks make no second kick call; this branch does not clear the flag again.
                if (!bottomSheetFragment.kickInFlight) {
                    bottomSheetFragment.kickInFlight = true
                    bottomSheetFragment.binding?.button?.isEnabled = false
                    val watchPartyViewModel =
                        bottomSheetFragment.watchPartyViewModel
                    WatchPartyManager.kickUser(
                        bottomSheetFragment.profileId,
                        KickUserCallback(watchPartyViewModel,2)
                    )
                }
            }

            // Delete the kid profile
            6 -> {
                val manageKidProfileFragment = target as ManageKidProfileFragment
                val userProfile = manageKidProfileFragment.userProfile
                // Without a loaded profile or an id, no deletion is requested.
                userProfile?.id?.let {
                    manageKidProfileFragment.profileViewModel.deleteKidProfile(it.toInt())
                }
            }

            // Logout
            7 -> {
                val moreFragment = target as MoreFragment
                moreFragment.viewModelDelegate.logout()
                // The session is cleared once the logout call answers, so the call carries its token.
                moreFragment.viewModelDelegate.logoutResult.observe(moreFragment.viewLifecycleOwner) {
                UserSession.needsUserRefresh = true
                UserSession.clearUserData()
                UserSession.needsHomeRefresh = true
                UserSession.needsProfileRefresh = true
                (moreFragment.activity as MainActivity).binding.bottomNavigation.showSnackbar(
                    moreFragment.getString(2132017679),
                    2131100727
                )
                // The snackbar is posted on MainActivity's bottom navigation rather than on this
                // fragment's views, and the back press then leaves the screen; the cast assumes
                // MainActivity hosts the fragment.
                moreFragment.activity?.onBackPressed()
                }
            }

            // Submit the edited profile
            8 -> {
                val updateProfileFragment = target as UpdateProfileFragment
                // Call ViewModel
                val authViewModel = updateProfileFragment.authViewModel as AuthViewModel
                // Each text field is wrapped by createFormDataBody in field order. Birth date and
                // gender carry the selected values only while isEditingAdditionalData is set, and
                // otherwise they are sent as empty parts. The avatar part is named
                // profile_picture, uses the file's own name and a multipart/form-data type, and is
                // null when no file was picked.
                authViewModel.editProfile(
                    UpdateProfileDto(
                        UpdateProfileFragment.createFormDataBody(updateProfileFragment.binding?.usernameLayout?.editText?.text.toString()),
                        UpdateProfileFragment.createFormDataBody(updateProfileFragment.binding?.extraLayout?.editText?.text.toString()),
                        UpdateProfileFragment.createFormDataBody(updateProfileFragment.binding?.cityLayout?.editText?.text.toString()),
                        UpdateProfileFragment.createFormDataBody(updateProfileFragment.binding?.zipLayout?.editText?.text.toString()),
                        UpdateProfileFragment.createFormDataBody(updateProfileFragment.binding?.emailLayout?.editText?.text.toString()),
                        if (updateProfileFragment.isEditingAdditionalData) UpdateProfileFragment.createFormDataBody(
                            updateProfileFragment.selectedBirthDate.toString()
                        ) else UpdateProfileFragment.createFormDataBody(
                            ""
                        ),
                        if (updateProfileFragment.isEditingAdditionalData) UpdateProfileFragment.createFormDataBody(
                            updateProfileFragment.selectedGender.toString()
                        ) else UpdateProfileFragment.createFormDataBody(
                            ""
                        ),
                        updateProfileFragment.pickedAvatarFile?.let { file ->
                            MultipartBody.Part.createFormData(
                                "profile_picture",
                                file.name,
                                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                            )
                        }
                    )
                )
                // The additional-data dialog opens right after editProfile is called; this branch
                // does not wait for any outcome.
                updateProfileFragment.additionalDataDialog.showDialog()
            }

            9 -> {
                val feedbackDetailFragment = target as FeedbackDetailFragment
                // Action 9 delegates entirely to clearEditing on the feedback detail screen.
                feedbackDetailFragment.clearEditing()
            }

            // dialog!! throws NullPointerException when the listener is called with a null dialog.
            10 -> AllCast.onDialogClick(target as AllCast, dialog!!, which)
        }
    }
}
