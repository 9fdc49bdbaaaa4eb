/*
 * Handles the two buttons of the profile form. Kind 0 validates the name and username, plus the
 * password fields and the birth date and gender when those sections are being edited. It opens the
 * discard dialog only when every checked field is valid. Any other kind toggles the password
 * section, showing or hiding its three fields and flipping isEditingProfile, which kind 0 then
 * reads to decide which fields to check.
 */
package app.ui.callbacks

import unnamed.validateInput

import android.view.View
import app.ui.binding.FormScreenBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.view.fragments.UpdateProfileFragment

class UpdateProfileFormClickListener(
    private val fragment: UpdateProfileFragment,
    private val binding: FormScreenBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Which flags must pass depends on the open sections. With both sections open all
            // eight flags are checked, with password editing alone six, with additional data alone
            // four, and with neither only the name and username.
            0 -> {
                // Both validations run unconditionally before the checks below, which read their
                // results back from isLoadingAvatar and isSavingProfile.
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                // Validate the name
                fragment.isLoadingAvatar = validateInput(
                    binding.name,
                    false
                )

                // Validate the username
                fragment.isSavingProfile = validateInput(
                    binding.username,
                    true
                )

                // Check if user is editing all fields
                if (fragment.additionalDataEditing && fragment.isEditingProfile) {
                    // Validate the passwords, birth date and gender
                    fragment.validatePasswords()
                    // The validate calls refresh the fragment's validity flags, so they have to
                    // run before the condition reads those flags.
                    fragment.validateBirthDateAndGender()

                    // Check each field
                    if (fragment.isLoadingAvatar &&
                        fragment.isSavingProfile &&
                        fragment.oldPasswordValid &&
                        fragment.newPasswordValid &&
                        fragment.confirmPasswordValid &&
                        fragment.passwordsMatch &&
                        fragment.birthDateValid &&
                        fragment.genderValid
                    ) {
                        fragment.showDiscardDialog()
                    }
                } else if (fragment.isEditingProfile) {
                    // Validate the passwords
                    fragment.validatePasswords()

                    // Check each field
                    if (fragment.isLoadingAvatar &&
                        fragment.isSavingProfile &&
                        fragment.oldPasswordValid &&
                        fragment.newPasswordValid &&
                        fragment.confirmPasswordValid &&
                        fragment.passwordsMatch
                    ) {
                        fragment.showDiscardDialog()
                    }
                } else if (fragment.additionalDataEditing) {
                    // Validate the birth date and gender
                    fragment.validateBirthDateAndGender()

                    // Check each field
                    if (fragment.isLoadingAvatar &&
                        fragment.isSavingProfile &&
                        fragment.birthDateValid &&
                        fragment.genderValid
                    ) {
                        fragment.showDiscardDialog()
                    }
                } else if (fragment.isLoadingAvatar && fragment.isSavingProfile) {
                    // Show the discard dialog
                    fragment.showDiscardDialog()
                }
            }
            else -> {
                // Reads the mode before it is flipped at the end. Entering editing shows the three
                // password fields, and leaving it hides them.
                if (!fragment.isEditingProfile) {
                    // Change the text of the button
                    binding.changePasswordButton.text = fragment.getString(R.string.done_updating)

                    // Show the text input layouts
                    binding.oldPassword.makeVisible()
                    binding.newPassword.makeVisible()
                    binding.confirmPassword.makeVisible()
                } else {
                    // Set the text to the default
                    binding.changePasswordButton.text =
                        fragment.resources.getString(R.string.edit_profile)

                    // Hide the text input layouts
                    binding.oldPassword.makeGone()
                    binding.newPassword.makeGone()
                    binding.confirmPassword.makeGone()

                    // Clear the errors
                    binding.oldPassword.error = null
                    binding.newPassword.error = null
                    binding.confirmPassword.error = null
                }
                // Flipped after the branch, so the next tap takes the opposite path. Kind 0 uses
                // this flag to decide whether the password fields are validated.
                fragment.isEditingProfile = !fragment.isEditingProfile
            }
        }
    }
}
