/*
 * Routes taps on the update profile screen by kind, each instance handling one kind fixed at
 * construction. Kind 0 requests a reset email at most once an hour. Kinds 1 to 8 open a
 * verification or confirmation dialog for email, username, phone number or password. Kind 9 opens
 * a birth date picker, kind 10 picks an avatar image and kind 11 goes back. Any other kind toggles
 * the additional data section.
 */
package app.ui.callbacks

import android.view.View
import co.torvotro.cinema.R
import co.torvotro.cinema.view.fragments.UpdateProfileFragment
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.datepicker.MaterialDatePicker
import com.orhanobut.hawk.Hawk
import java.util.Date

class UpdateProfileClickListener(
    private val fragment: UpdateProfileFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                // Hawk returns 0 when nothing is stored, so a first request always passes the
                // check below. The stored value must be a millisecond timestamp comparable with
                // Date().time, and this branch only reads it, never updates it.
                val lastSentEmail = Hawk.get("RESET_EMAIL_COUNTER", 0L)

                // Allow a new request only once an hour has passed
                if (lastSentEmail + 3600000L <= Date().time) {
                    // Show the loading dialog
                    fragment.additionalDataDialog.showDialog()

                    // Request the reset email from the server
                    fragment.authViewModel.sendResetEmail()
                }
            }
            // Odd kinds 1, 3, 5 and 7 open the verification dialog, and the even kind after each
            // opens the confirmation dialog. Each pair passes the same update string for one
            // field.
            1 -> {
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                val title = fragment.getString(R.string.email_verification_dialog_title)
                val confirmation = fragment.getString(R.string.update_profile_email)

                // Show the verification dialog
                fragment.showVerificationDialog(confirmation)
            }
            2 -> {
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                val confirmation = fragment.getString(R.string.update_profile_email)

                // Show the confirmation dialog
                fragment.showConfirmationDialog(confirmation)
            }
            3 -> {
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                val title = fragment.getString(R.string.username_verification_dialog_title)
                val confirmation = fragment.getString(R.string.update_profile_username)

                // Show the verification dialog
                fragment.showVerificationDialog(confirmation)
            }
            4 -> {
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                val confirmation = fragment.getString(R.string.update_profile_username)

                // Show the confirmation dialog
                fragment.showConfirmationDialog(confirmation)
            }
            5 -> {
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                val title =
                    fragment.getString(R.string.phone_number_verification_dialog_title)
                val confirmation = fragment.getString(R.string.update_profile_phone_number)

                // Show the verification dialog
                fragment.showVerificationDialog(confirmation)
            }
            6 -> {
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                val confirmation = fragment.getString(R.string.update_profile_phone_number)

                // Show the confirmation dialog
                fragment.showConfirmationDialog(confirmation)
            }
            7 -> {
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                val title = fragment.getString(R.string.password_verification_dialog_title)
                val confirmation = fragment.getString(R.string.update_profile_password)

                // Show the verification dialog
                fragment.showVerificationDialog(confirmation)
            }
            8 -> {
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                val confirmation = fragment.getString(R.string.update_profile_password)

                // Show the confirmation dialog
                fragment.showConfirmationDialog(confirmation)
            }
            // A new picker is built on each tap. The chosen date goes to a
            // DatePickerPositiveListener of kind 2, which wraps a ProfileUpdateCallback of kind 4.
            9 -> {
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                // Set up and display the DatePicker
                val datePicker = MaterialDatePicker.Builder.datePicker()
                    .setTitleText(fragment.getString(R.string.birth_date_title))
                    .build()

                // Show the date picker
                datePicker.show(fragment.parentFragmentManager, "DATE_PICKER")

                // Set up the callback for the positive button
                datePicker.addOnPositiveButtonClickListener(
                    DatePickerPositiveListener(
                        ProfileUpdateCallback(
                            fragment,
                            4
                        ),
                        2
                    )
                )
            }
            // Only gallery images are offered, cropped square and limited by the companion's size
            // constants.
            10 -> {
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                // Pick a square avatar from the gallery
                ImagePicker.with(fragment)
                    .galleryOnly()
                    .cropSquare()
                    .compress(UpdateProfileClickListener.COMPRESSION_SIZE)
                    .maxResultSize(
                        UpdateProfileClickListener.AVATAR_MAX_WIDTH,
                        UpdateProfileClickListener.AVATAR_MAX_HEIGHT
                    )
                    .start()
            }
            11 -> {
                // Does nothing when the fragment is detached and activity is null.
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                // Navigate back
                fragment.activity?.onBackPressed()
            }
            else -> {
                // Toggle the additional data section
                fragment.updateAdditionalDataVisibility(!fragment.additionalDataEditing)
            }
        }
    }

    /**
     * Limits passed to the image picker in kind 10. The compression size is in the picker
     * library's kilobyte units, and results are capped at 800 by 600 pixels.
     */
    companion object {
        // Image compression size
        private const val COMPRESSION_SIZE = 1024

        // Image max dimensions
        private const val AVATAR_MAX_WIDTH = 800

        private const val AVATAR_MAX_HEIGHT = 600
    }
}
