/*
 * Runs the sign-up screen. It reads name, username, email, the nameInput text, gender and password
 * from fields of a binding laid out for another form, reached through private alias properties. A
 * tap on the icon starts a camera-only, cropping image picker. Its result comes back in
 * onActivityResult, which stores photoFile and shows it. The register button wraps each value as a
 * multipart text part, adds photoFile as an optional "profile_picture" part and calls
 * AuthViewModel.signUp. Errors from sign-up or profile loading appear as a red snackbar. A profile
 * result opens MainActivity and finishes the current activity.
 */
package co.torvotro.cinema.view.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import app.ui.listeners2.TextChangeWatcher
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.SignUpDto
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.utilities.withObserver
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view_model.AuthViewModel
import com.github.dhaval2404.imagepicker.ImagePicker
import app.ui.binding.LoginFormBinding2
import java.io.File
import unnamed.loadImage
import com.google.android.material.textfield.TextInputLayout
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.showSnackbar
import okhttp3.RequestBody.Companion.toRequestBody

class RegisterFragment : BaseFragment<LoginFormBinding2>(R.layout.fragment_register) {

    /**
     * Stays null until the picker returns a photo; while it is null, sign-up sends no
     * profile_picture part. It lives on the fragment rather than the view, so onViewCreated can
     * show it again.
     */
    var photoFile: File? = null
    private var flag1 = false
    private var flag2 = false
    private var flag3 = false
    private var flag4 = false
    private var flag5 = false
    private var flag6 = false
    private var flag7 = false
    private var flag8 = false
    /**
     * A null gender is sent as an empty text part through orEmpty.
     */
    var gender: String? = null
    private var date: Long? = null

    /**
     * Scoped to this fragment; onViewCreated observes its signUpResult and profileResult.
     */
    val authViewModel: AuthViewModel by viewModels()
    /**
     * Built on first use, when the icon is tapped. It allows only the camera and adds a crop step
     * before returning.
     */
    private val imagePicker by lazy {
        ImagePicker.with(this)
            .cameraOnly()
            .crop()
    }
    private val requiredMessage by lazy { "Required" }

    companion object {
        const val DEFAULT_POSITION = 0

        // Wraps a text value as a multipart form-data request part
        fun String.createTextPart(): RequestBody {
            // Example: "abc" becomes a request body with media type multipart/form-data.
            return this.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled pick keeps the previous photoFile and preview.
        if (resultCode == Activity.RESULT_OK) {
            val uri: Uri? = data?.data

            uri?.let {
                // The Uri's path is used directly as the photo's file path.
                photoFile = File(uri.path!!)
            }

            // When the Uri is null, this shows the earlier photoFile again, if there is one.
            binding?.rightIcon?.let { iconView ->
                iconView.loadImage(photoFile?.absolutePath)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {

            // Restores the preview when the view is recreated while the fragment still holds a
            // photo.
            photoFile?.let {
                rightIcon.loadImage(it.absolutePath)
            }

            // An empty field shows "Required" on topLayout, and typing clears it; the same applies
            // to bottomLayout below.
            idInput.doOnTextChanged { text, start, before, count ->
                topLayout.error = if (text.isNullOrEmpty()) requiredMessage else null
            }
            nameInput.doOnTextChanged { text, start, before, count ->
                bottomLayout.error = if (text.isNullOrEmpty()) requiredMessage else null
            }

            // The picked image is delivered through onActivityResult
            rightIcon.setOnClickListener {
                imagePicker.start()
            }

            register.setOnClickListener {
                // Values are read at tap time in this order: name, username, email, nameInput
                // text, gender, password, then the optional photo part.
                authViewModel.signUp(SignUpDto(
                    nameField.text().createTextPart(), usernameField.text().createTextPart(),
                    emailField.text().createTextPart(), nameInput.text.toString().createTextPart(),
                    gender.orEmpty().createTextPart(), passwordField.text().createTextPart(),
                    photoFile?.let { MultipartBody.Part.createFormData("profile_picture", it.name, it.asRequestBody("image/*".toMediaTypeOrNull())) }
                ))
            }
            // The gender is picked from the two the watcher reads; a new account is signed in as login signs in.
            idInput.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, listOf(getString(R.string.text_male), getString(R.string.text_female))))
            idInput.addTextChangedListener(TextChangeWatcher(this@RegisterFragment, 2))
            // Shows the first server error message, or the generic error string when the list is
            // null or empty.
            val refused = { error: ErrorObj -> root.showSnackbar(error.errors?.firstOrNull()?.message ?: getString(R.string.str_error), R.color.red) }
            // Sign-up success and loading do nothing here; only its errors are shown.
            withObserver(authViewModel.signUpResult, {}, {}, refused)
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes the
            // activities above it.
            withObserver(authViewModel.profileResult, { _ ->
                startActivity(Intent(requireContext(), MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                // Finishing the host activity means Back does not return to registration.
                activity?.finish()
            }, {}, refused)
        }
    }
}

// The register form's fields in the layout's binding (named after another form's): the gender
// field and its layout, the birth date's layout, the name, username, email and password fields and
// the register button.
private val LoginFormBinding2.idInput get() = countryInput
private val LoginFormBinding2.topLayout get() = countryLayout
private val LoginFormBinding2.bottomLayout get() = nameLayout
private val LoginFormBinding2.register get() = submitButton
private val LoginFormBinding2.nameField get() = dateLayout
private val LoginFormBinding2.usernameField get() = notesLayout
private val LoginFormBinding2.emailField get() = phoneLayout
private val LoginFormBinding2.passwordField get() = timeLayout
private fun TextInputLayout.text() = editText?.text.toString()
