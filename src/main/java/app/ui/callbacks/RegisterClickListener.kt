/*
 * Handles clicks on the registration screen, with _case choosing the photo picker, submit, date
 * picker or back. Submit runs every field validation, keeps the results in the fragment's flags
 * and sends data only when all eight flags pass. It then builds text parts and an optional photo
 * part into a SignUpDto and calls authViewModel.signUp. The loading dialog it shows cannot be
 * cancelled, and RegisterFragmentHandler dismisses it when a request fails. The date picker hands
 * its selection to RegisterFragmentHandler case 0, which stores numericId, and submit later sends
 * numericId as the birthdate.
 */
package app.ui.callbacks

import android.view.View
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.SignUpDto
import co.torvotro.cinema.view.fragments.RegisterFragment
import com.google.android.material.datepicker.MaterialDatePicker
import unnamed.validateInput
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Click listener for [RegisterFragment] UI interactions.
 *
 * Each branch captures the data it needs:
 * - Case 0 requests photo-picker permissions.
 * - Case 1 validates the form and triggers sign-up.
 * - Case 2 opens the date picker dialog.
 * - Case 3 navigates back.
 */
class RegisterClickListener(
    private val _outerInstance: RegisterFragment,
    private val _case: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (_case) {
            0 -> {
                // RegisterProvider case 1 is passed as the action that launches the gallery image
                // picker.
                _outerInstance.storageManager.requestStoragePermission(RegisterProvider(_outerInstance, 1))
            }

            1 -> {
                // The local delegate does not read loadingDialog here. It is first read below, and
                // only when the form is valid.
                val dialog by _outerInstance.loadingDialog

                // With no binding, the validity flags keep their earlier values, and the check
                // below uses those values.
                _outerInstance.binding?.let { binding ->
                    _outerInstance.isNameValid = binding.name.validateInput(false)
                    _outerInstance.isUserNameValid = binding.userName.validateInput(true)
                    _outerInstance.isEmailValid = binding.email.validateInput(false)
                    _outerInstance.isBirthdateValid = binding.birthdatePicker.validateInput(false)
                    _outerInstance.isGenderValid = binding.genderLayout.validateInput(false)
                    _outerInstance.isPasswordValid = binding.password.validateInput(false)
                    _outerInstance.isConfirmPasswordValid = binding.confirmPassword.validateInput(false)
                    val flag = binding.password.editText?.text.toString() == binding.confirmPassword.editText?.text.toString()
                    _outerInstance.isPasswordMatching = flag
                    val confirmValid = _outerInstance.isConfirmPasswordValid
                    // The mismatch error is set only when the confirm field passed its own
                    // validation, so it never replaces that field's own error. A match clears it.
                    if (confirmValid && !flag) {
                        binding.confirmPassword.error = _outerInstance.resources.getString(R.string.password_mismatch)
                    } else if (confirmValid && flag) {
                        binding.confirmPassword.error = null
                    }
                }

                // All eight flags must be true, including the separate password-match flag.
                if (_outerInstance.isNameValid && _outerInstance.isUserNameValid && _outerInstance.isEmailValid && _outerInstance.isPasswordValid && _outerInstance.isConfirmPasswordValid && _outerInstance.isPasswordMatching && _outerInstance.isBirthdateValid && _outerInstance.isGenderValid) {
                    dialog.setCancelable(false)
                    dialog.showDialog()

                    val namePart = RegisterFragment.createTextPart(_outerInstance.binding?.name?.editText?.text.toString())
                    val usernamePart = RegisterFragment.createTextPart(_outerInstance.binding?.userName?.editText?.text.toString())
                    val emailPart = RegisterFragment.createTextPart(_outerInstance.binding?.email?.editText?.text.toString())
                    // The birthdate part is the picker's selection value stored by
                    // RegisterFragmentHandler case 0, sent as a decimal string rather than the
                    // formatted text.
                    val birthdate = RegisterFragment.createTextPart(_outerInstance.numericId.toString())
                    val gender = RegisterFragment.createTextPart(_outerInstance.gender.toString())
                    val password = RegisterFragment.createTextPart(_outerInstance.binding?.password?.editText?.text.toString())

                    // The photo part is null when no file was picked. Otherwise it is sent under
                    // the form field profile_picture with the file's own name.
                    val photoFile = _outerInstance.photoFile?.run { MultipartBody.Part.createFormData("profile_picture", name, asRequestBody("multipart/form-data".toMediaTypeOrNull())) }

                    val signUpData = SignUpDto(namePart, usernamePart, emailPart, birthdate, gender, password, photoFile)

                    // The result comes back through signUpResult, which RegisterFragmentHandler
                    // case 1 observes.
                    _outerInstance.authViewModel.signUp(signUpData)
                }
            }

            2 -> {
                MaterialDatePicker.Builder.datePicker()
                    .setTitleText(_outerInstance.getString(R.string.select_date))
                    .build().apply {
                        // The positive-button listener is added after show. The selection reaches
                        // RegisterFragmentHandler case 0 as a Long.
                        show(_outerInstance.parentFragmentManager, "DATE_PICKER")
                        val dateHandler = RegisterFragmentHandler(_outerInstance, 0)
                        addOnPositiveButtonClickListener { dateHandler(it) }
                    }
            }

            else -> {
                // Case 3, and any other value, goes back through the activity.
                _outerInstance.activity?.onBackPressed()
            }
        }
    }
}
