/*
 * Handles taps on the kid-profile form of a ManageKidProfileFragment, with the constructor's
 * action code choosing the branch. Code 0 picks a picture from the gallery, 1 asks to confirm
 * deletion, 2 opens a birth-date picker, and any other code validates and submits the form. The
 * picker branch hands the chosen date to KidProfileCallback code 1, which stores it in
 * fragment.birthDateMillis. The submit branch later reads that value together with
 * fragment.gender, fragment.imageFile and fragment.userProfile, then sends the form to the
 * fragment's profileViewModel: an update when a profile is loaded, a create otherwise.
 */
package app.ui.callbacks

import android.view.View
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.KidProfileDto
import co.torvotro.cinema.view.fragments.ManageKidProfileFragment
import app.ui.binding.SearchFormBinding
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.listeners.ClickListener
import app.ui.listeners.DialogClickHandler
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.validateInput

class KidProfileClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Restricts picking to the gallery, crops the picture to a square, compresses it
                // with limit 1024 and caps it at 800 by 600 pixels.
                ImagePicker.with(fragment)
                        .galleryOnly()
                        .cropSquare()
                        .compress(1024)
                        .maxResultSize(800, 600)
                        .start()
            }
            1 -> {
                // Deletion only proceeds through the positive button, which is handled by
                // DialogClickHandler with code 6. The negative button gets ClickListener code 7.
                MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.delete_profile))
                        .setMessage(fragment.getString(R.string.delete_profile_confirmation_message))
                        .setNegativeButton(fragment.resources
                                .getString(R.string.no), ClickListener(7))
                        .setPositiveButton(fragment.getString(R.string.delete),
                                DialogClickHandler(fragment, 6))
                        .show()
            }
            2 -> {
                // Date picker for birth date
                val datePicker = MaterialDatePicker.Builder.datePicker()
                        .setTitleText(fragment.getString(R.string.select_birth_date)).build()
                datePicker.show(fragment.parentFragmentManager, "DATE_PICKER")
                val onDateSelected = KidProfileCallback(fragment, 1)
                // The picker's selection is the chosen day as a Long, which is forwarded to
                // KidProfileCallback code 1.
                datePicker.addOnPositiveButtonClickListener { onDateSelected(it) }
            }
            else -> {

                // Save button click listener
                val firstValidation = (fragment.binding as SearchFormBinding?)?.fourthFieldLayout?.validateInput(true)

                // Each result is a Boolean? that is null when the binding or the layout is
                // missing. Only the fourth field is validated with argument true.
                val dateOfBirthValidation = (fragment.binding as SearchFormBinding?)?.thirdFieldLayout?.validateInput(false)

                val genderValidation = (fragment.binding as SearchFormBinding?)?.secondFieldLayout?.validateInput(false)

                val ageGroupValidation = (fragment.binding as SearchFormBinding?)?.firstFieldLayout?.validateInput(false)

                // All four checks must be exactly true, so a null binding blocks submission just
                // as a failed check does.
                if (firstValidation == true &&
                        dateOfBirthValidation == true &&
                        genderValidation == true &&
                        ageGroupValidation == true) {
                    val namePart = fragment.createTextPart((fragment.binding as SearchFormBinding?)?.thirdFieldLayout
                            ?.editText?.text.toString())

                    // The fourth field's text is sent as username, while the name comes from the
                    // third field.
                    val birthDatePart = fragment.createTextPart((fragment.binding as SearchFormBinding?)?.fourthFieldLayout
                            ?.editText?.text.toString())

                    val birthMillisPart =
                            fragment.createTextPart(fragment.birthDateMillis.toString()
                            )

                    val genderPart =
                            fragment.createTextPart(fragment.gender.toString())

                    // The picture is attached as the profile_picture form part only when one was
                    // picked. Otherwise the DTO carries null for it.
                    val imagePart = if (fragment.imageFile != null) MultipartBody.Part.createFormData(
                            "profile_picture", fragment.imageFile!!.name,
                            fragment.imageFile!!.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    ) else null
                    val dto = KidProfileDto(
                            name = namePart,
                            username = birthDatePart,
                            birthDate = birthMillisPart,
                            gender = genderPart,
                            profilePicture = imagePart
                    )
                    // A loaded userProfile switches the request to an update. Its id is added as
                    // profileId through copy, so all other parts stay the same as in a create.
                    if (fragment.userProfile != null) {
                        val idPart = fragment.createTextPart(
                                fragment.userProfile!!.id.toString()
                        )
                        fragment.profileViewModel.updateKidProfile(dto.copy(profileId = idPart))
                    } else {
                        fragment.profileViewModel.createKidProfile(dto)
                    }
                }
            }
        }
    }

    // Selects which handler this listener runs
    val action: Int
    val fragment: ManageKidProfileFragment

    constructor(fragment: ManageKidProfileFragment, action: Int) {
        this.action = action
        this.fragment = fragment
    }
}
