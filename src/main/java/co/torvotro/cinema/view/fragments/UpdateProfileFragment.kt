/*
 * Shows a form for editing the signed-in user's profile and social media links, and blocks the
 * host activity's navigation while it is attached. onViewCreated wires the buttons, fills the form
 * from the opening profile or the session user, and observes two AuthViewModel results: one for
 * the activation mail and one for link and profile updates. Link dialogs and the save confirmation
 * only call the view model. The observers then close the loading dialogs, store the returned User
 * in UserSession and redraw the add/remove buttons. The activation mail's last send time is kept
 * in Hawk, so its one-hour cooldown lasts across app restarts.
 */
package co.torvotro.cinema.view.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.model.data_models.response_models.UserSocialMediaLinks
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.withObserver
import com.orhanobut.hawk.Hawk
import java.util.Date
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.dialogs.LoadingDialog
import co.torvotro.cinema.view_model.AuthViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.*
import app.ui.binding.FormScreenBinding
import app.ui.callbacks.UpdateProfileInitializer
import app.ui.listeners.DialogClickHandler
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.observeState
import co.torvotro.cinema.utilities.toUserProfile

class UpdateProfileFragment : BaseFragment<FormScreenBinding>(R.layout.fragment_update_profile) {
    companion object {
        const val DEFAULT_ZERO = 0
        /**
         * Wraps a plain string as a multipart/form-data request body, so text fields can travel in
         * the same multipart request as a file.
         */
        fun createFormDataBody(value: String): RequestBody =
            value.toRequestBody("multipart/form-data".toMediaTypeOrNull())
    }

    val authViewModel: AuthViewModel by viewModels()

    var isEditingProfile = false
    var isEditingAdditionalData = false
    var isLoadingAvatar = false
    var isSavingProfile = false
    private var isOldPasswordValid = false
    private var isNewPasswordValid = false
    private var isConfirmPasswordValid = false
    private var isPasswordMatch = false
    private var isGenderValid = false
    private var isBirthDateValid = false
    var selectedGender: String? = null
    var selectedBirthDate: Long? = null

    var pickedAvatarFile: File? = null
    val mainHandler = Handler(Looper.getMainLooper())
    var progressDialog: Runnable? = null

    /**
     * Created on first use through requireContext(), so it must not be touched before the fragment
     * is attached. It is shared by the activation mail request and the link and profile results,
     * which all dismiss it.
     */
    val additionalDataDialog by lazy {
        LoadingDialog.instance(requireContext())
    }

    private val socialLinksProgressDialog by lazy {
        LoadingDialog.instance(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The unchecked cast throws if the fragment is hosted by any activity other than
        // MainActivity.
        with(activity as MainActivity) {
            canNavigate = false
            updateBottomNavigation(false, false)
            updateCastControllerVisibility(false)
        }
    }

    override fun onDetach() {
        super.onDetach()
        with(activity as MainActivity) {
            canNavigate = true
            updateBottomNavigation(true, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            binding.secondButton.setOnClickListener { showInputDialog("instagram") }
            binding.firstButton.setOnClickListener { showInputDialog("facebook") }
            binding.thirdButton.setOnClickListener { showInputDialog("tiktok") }
            binding.fourthButton.setOnClickListener { showInputDialog("youtube") }
            binding.ninthButton.setOnClickListener { confirmDelete("instagram") }
            binding.eighthButton.setOnClickListener { confirmDelete("facebook") }
            binding.tenthButton.setOnClickListener { confirmDelete("tiktok") }
            binding.eleventhButton.setOnClickListener { confirmDelete("youtube") }
            binding.seventhButton.setOnClickListener {
                updateAdditionalDataVisibility(!isEditingAdditionalData)
            }
            // The activation mail goes out at most once an hour (RESET_EMAIL_COUNTER), as the form's kept-out listener allows.
            binding.primaryButton.setOnClickListener {
                // A missing key reads as 0L, so the first tap always sends. Example: after a send
                // at time T, a tap at T+3,599,999 ms does nothing and a tap at T+3,600,000 ms
                // sends again.
                if (Hawk.get("RESET_EMAIL_COUNTER", 0L) + 3600000L <= Date().time) {
                    additionalDataDialog.showDialog()
                    authViewModel.resendEmailActivation()
                }
            }
            withObserver(authViewModel.resendActivationResult, { _ ->
                additionalDataDialog.dismissDialog()
                // The time is stored only after the server succeeds, so a failed request does not
                // start the cooldown.
                Hawk.put("RESET_EMAIL_COUNTER", Date().time)
                binding.primaryButton.isEnabled = false
                binding.root.showSnackbar(getString(R.string.email_confirmation_sent))
            }, {}, { error ->
                additionalDataDialog.dismissDialog()
                // Uses the first server error message when there is one, else the generic text.
                binding.root.showSnackbar(error.errors?.firstOrNull()?.message ?: getString(R.string.generic_error_message), R.color.red)
            })
        }
        // The form starts from the profile the screen was opened with ("USER"), else the stored user.
        val user = UpdateProfileInitializer(this, 1)() as UserProfile? ?: UserSession.currentUser()?.toUserProfile()
        bindProfile(user)
        updateSocialLinkButtons(user?.links)
        // Save asks for confirmation first (showDiscardDialog -> DialogClickHandler 8 -> editProfile).
        binding?.twelfthButton?.setOnClickListener { showDiscardDialog() }
        // Link edits and the profile edit answer here: the loading closes and the buttons follow the saved links.
        observeState(viewLifecycleOwner, authViewModel.linkUpdateResult, onSuccess = { saved ->
            (saved as? User)?.let { UserSession.saveUser(it); updateSocialLinkButtons(it.links) }
            // The profile screen reloads its header when shown again, as after ProfileUpdateCallback 0.
            if (saved is User) UserSession.userUpdated = true
            socialLinksProgressDialog.dismissDialog()
            additionalDataDialog.dismissDialog()
        }, onLoading = { socialLinksProgressDialog.showDialog() }, onError = {
            socialLinksProgressDialog.dismissDialog()
            additionalDataDialog.dismissDialog()
        })
    }

    private fun confirmDelete(platform: String) {
        binding?.root?.hideKeyboard()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.remove_social_media))
            .setMessage(getString(R.string.confirm_remove_link, platform))
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.delete)) { _, _ ->
                authViewModel.removeSocialMediaLink(platform = platform)
            }
            .show()
    }

    /**
     * For each of the four platforms, a non-blank link hides its add button and shows its remove
     * button. With null links, every platform shows only its add button.
     */
    fun updateSocialLinkButtons(links: UserSocialMediaLinks?) {
        binding?.apply {
            if (!links?.instagram.isNullOrBlank()) {
                secondButton.makeGone()
                ninthButton.makeVisible()
            } else {
                secondButton.makeVisible()
                ninthButton.makeGone()
            }
            if (!links?.facebook.isNullOrBlank()) {
                firstButton.makeGone()
                eighthButton.makeVisible()
            } else {
                firstButton.makeVisible()
                eighthButton.makeGone()
            }
            if (!links?.tiktok.isNullOrBlank()) {
                thirdButton.makeGone()
                tenthButton.makeVisible()
            } else {
                thirdButton.makeVisible()
                tenthButton.makeGone()
            }
            if (!links?.youtube.isNullOrBlank()) {
                fourthButton.makeGone()
                eleventhButton.makeVisible()
            } else {
                fourthButton.makeVisible()
                eleventhButton.makeGone()
            }
        }
    }

    fun bindProfile(profile: UserProfile?) {
        binding?.apply {
            trailingIcon.loadImage(profile?.image, R.drawable.ic_account)
            hintText.setTextSafe(profile?.username)
            messageText.setTextSafe(profile?.email)
            usernameLayout.editText?.setText(profile?.name)
            extraLayout.editText?.setText(profile?.username)
            emailLayout.editText?.setText(profile?.bio)
            // The birth date is stored as epoch milliseconds in a string, and any value that does
            // not parse as a Long leaves the field empty.
            passwordInput.setText(profile?.birthDate?.toLongOrNull()?.let { AppUtils.formatDate(it) })
            // Only the exact values "male" and "female" get a label; any other value, including
            // null, shows an empty field.
            countryDropdown.setText(
                when (profile?.gender) {
                    "male" -> getString(R.string.label_male)
                    "female" -> getString(R.string.label_female)
                    else -> ""
            }, false)

            // Handle visibility if the profile is not verified
            if (profile?.isVerified == false) {
                primaryButton.makeVisible()
                titleText.makeVisible()
            }

            // Automatically open the additional data editor if birthDate or gender is missing
            if (profile?.birthDate.isNullOrEmpty() || profile?.gender.isNullOrEmpty()) {
                // Passing true never reaches the early return in updateAdditionalDataVisibility,
                // so the editor always opens here.
                updateAdditionalDataVisibility(true)
            }
        }
    }

    /**
     * Closing the section (false) is refused while the session user has an empty birth date or
     * gender. In that case it shows a snackbar and field errors instead, and
     * isEditingAdditionalData stays true. Opening (true) is never refused.
     */
    fun updateAdditionalDataVisibility(shouldEnable: Boolean) {
        val currentUser = UserSession.currentUser()
        // Only a birth date or gender that is present but empty counts as missing
        val shouldEnableAdditionalData = currentUser != null &&
                (currentUser.birthDate?.isEmpty() == true || currentUser.gender?.isEmpty() == true)

        // Example: the stored gender is "" and the user taps the toggle while editing. It shows
        // the red snackbar and marks phoneLayout as required, and the section stays open.
        if (shouldEnableAdditionalData && !shouldEnable) {
            binding?.root?.showSnackbar(
                getString(R.string.msg_add_additional_data),
                R.color.red_200
            )
            if (currentUser?.birthDate?.isEmpty() == true) {
                binding?.passwordLayout?.error = getString(R.string.error_field_required)
            }
            if (currentUser?.gender?.isEmpty() == true) {
                binding?.phoneLayout?.error = getString(R.string.error_field_required)
            }
            return
        }

        isEditingAdditionalData = shouldEnable

        binding?.apply {
            if (shouldEnable) {
                seventhButton.setTextSafe(getString(R.string.msg_save_changes))
                passwordLayout.makeVisible()
                phoneLayout.makeVisible()
            } else {
                seventhButton.setTextSafe(resources.getString(R.string.msg_update_profile_data))
                passwordLayout.makeGone()
                phoneLayout.makeGone()
            }
        }
    }

    fun validateBirthDateAndGender() {
        binding?.apply {
            // validateInput(false) returns each field's validity, and the results are cached in
            // the flags rather than returned.
            isBirthDateValid = passwordLayout.validateInput(false)
            isGenderValid = phoneLayout.validateInput(false)
        }
    }

    fun validatePasswords() {
        binding?.apply {
            isOldPasswordValid = zipLayout.validateInput(false)
            isNewPasswordValid = cityLayout.validateInput(false)
            isConfirmPasswordValid = confirmLayout.validateInput(false)
            // The match compares raw text, so trailing spaces count and "abc" differs from "abc ".
            isPasswordMatch =
                (cityLayout.editText?.text.toString() == confirmLayout.editText?.text.toString())

            // The mismatch error only replaces the confirm field's error when the field is
            // otherwise valid. Example: new "abc1234", confirm "abc1235" gives password_mismatch.
            // An invalid confirm keeps whatever error validateInput set.
            if (isConfirmPasswordValid and !isPasswordMatch) {
                confirmLayout.error = resources.getString(R.string.password_mismatch)
            } else if (isConfirmPasswordValid and isPasswordMatch) {
                confirmLayout.error = null
            }
        }
    }

    /**
     * Confirming saves the form (DialogClickHandler kind 8).
     */
    fun showDiscardDialog() {
        binding?.root?.hideKeyboard()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.confirm_discard))
            .setMessage(getString(R.string.msg_discard_changes))
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.label_ok), DialogClickHandler(this, 8))
            .show()
    }

    /**
     * Only RESULT_OK is handled; a cancelled pick leaves the previous avatar in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // The returned URI's path is taken as a file path. Without data the old
            // pickedAvatarFile stays and is shown again.
            data?.data?.path?.let { path -> pickedAvatarFile = File(path) }
            binding?.trailingIcon?.loadImage(pickedAvatarFile?.absolutePath)
        }
    }

    private fun showInputDialog(platform: String) {
        binding?.root?.hideKeyboard()
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.add_social_media))
            .setMessage(getString(R.string.enter_link_title, platform))
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.action_submit)) { dialog, _ ->
                val link = (dialog as Dialog).findViewById<TextInputLayout>(R.id.input_layout)
                    ?.editText?.text?.toString()?.trim().orEmpty()
                // The value is trimmed before sending. The button can only be pressed with
                // non-blank text, so it is never empty here.
                authViewModel.updateSocialMediaLinks(platform = platform, value = link)
            }
        // The view is set before show() because findViewById on the dialog only finds it after the
        // dialog is shown.
        builder.setView(R.layout.input_dialog_link)
        val dialog = builder.show()

        dialog.findViewById<TextInputLayout>(R.id.input_layout)?.let { inputLayout ->
            inputLayout.hint = builder.context.getString(R.string.hint_enter_link)
            inputLayout.editText?.doAfterTextChanged {
                // Enables submit only while the text has a non-whitespace character, so a blank
                // link cannot be submitted.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = it?.toString()?.isNotBlank() == true
            }
            val initialLink = ""
            // The starting text is empty, so submit starts disabled until the user types.
            inputLayout.editText?.append(initialLink)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = initialLink.isNotBlank()
        }
    }
}
