/*
 * Routes one of several profile-screen callbacks by caseIndex, casting the incoming value to the
 * type that branch expects. Case 3 sets up the screen: it binds the cached profile, wires click
 * listeners and registers observers that create new instances of this class for profile data (2),
 * profile update success and error (0, 1) and reset e-mail success and error (5, 6). The other
 * branches react to those results by saving the user, rebinding the form, showing a snackbar and
 * dismissing the loading state of additionalDataDialog. The branches share state held on the
 * fragment: socialLinksLazy, birthDateMillis, progressDialog and the RESET_EMAIL_COUNTER timestamp
 * in Hawk.
 */
package app.ui.callbacks

import co.torvotro.cinema.utilities.toUserProfile
import unnamed.showSnackbar

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import app.dispatch.CommentExpandRunnable
import app.ui.ResultCallback2
import app.ui.binding.FormScreenBinding
import app.ui.listeners2.TextChangeWatcher
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.fragments.UpdateProfileFragment
import com.orhanobut.hawk.Hawk
import java.util.Date

/**
 * caseIndex fixes the branch for the instance's lifetime; a value that is not 0 to 5 falls to the
 * error branch.
 */
class ProfileUpdateCallback(
    val fragment: UpdateProfileFragment,
    val caseIndex: Int
) : Function1<Any?, Any?>
{
    /**
     * obj is a User for cases 0 and 2, an ErrorObj for case 1 and the default branch, a
     * FormScreenBinding for case 3 and a Long? for case 4; case 5 ignores it. A value of another
     * type makes the cast throw ClassCastException.
     */
    override fun invoke(obj: Any?): Any?
    {
        when (caseIndex)
        {
            0 ->
            {
                val user = obj as User
                // When the server returns a null, empty or whitespace-only image, the image of the
                // cached profile is kept, so saving does not drop the avatar.
                if (user.image.isNullOrBlank())
                    user.image = fragment.socialLinksLazy.value?.image
                UserSession.saveUser(user)
                UserSession.userUpdated = true

                // Refetching delivers the fresh profile to the profileData observer, which case 3
                // registers with case 2 of this class.
                fragment.authViewModel.fetchProfile()
                with(fragment.activity as MainActivity) {
                    val anchorView = binding.bottomNavigation
                    val message = fragment.getString(R.string.profile_update_success)
                    anchorView.showSnackbar(message, 2131100727)
                }
                fragment.additionalDataDialog.dismissLoading()
            }

            1 ->
            {
                val umProfileError = obj as ErrorObj
                with(fragment.activity as MainActivity) {
                    val anchorView = binding.bottomNavigation
                    // The first server error message is shown; a null or empty error list falls
                    // back to the generic message.
                    val message =
                        umProfileError.errors?.firstOrNull()?.message
                            ?: fragment.getString(R.string.generic_error_message)
                    anchorView.showSnackbar(message, R.color.incorrect)
                }
                fragment.additionalDataDialog.dismissLoading()
            }

            2 ->
            {
                val data = obj as User
                data.let { it ->
                    val currentProfile = fragment.socialLinksLazy.value
                    // The form is rebound only when a cached profile exists and is not equal to
                    // the fetched user; with no cached profile nothing is updated.
                    if (currentProfile != null && !currentProfile.equals(it))
                    {
                        fragment.bindProfile(it.toUserProfile())
                        it.birthDate?.let {
                            // An empty birth date string is skipped; any other non-numeric text
                            // makes toLong throw.
                            if (it.isNotEmpty())
                                fragment.birthDateMillis = it.toLong()
                        }
                        fragment.updateSocialLinkButtons(it.links)
                    }
                }
            }

            3 ->
            {
                val settingsBinding = obj as FormScreenBinding
                // requireContext throws when the fragment has no context, so this line fails on a
                // detached fragment rather than returning null.
                val context: Context = fragment.context ?: fragment.requireContext()
                // The dropdown offers the localized male and female labels, and it is attached
                // only when phoneLayout's edit text is an AutoCompleteTextView.
                val dropDownAdapter = ArrayAdapter(context,android.R.layout.simple_list_item_1,listOf(fragment.getString(R.string.male),fragment.getString(R.string.female)))
                (settingsBinding.phoneLayout.editText as? AutoCompleteTextView)?.setAdapter(dropDownAdapter)
                val currentUserState = fragment.socialLinksLazy.value
                // The cached profile is bound first so the form is filled at once; fetchProfile
                // then refreshes it through case 2.
                fragment.bindProfile(currentUserState)
                fragment.updateSocialLinkButtons(fragment.socialLinksLazy.value?.links)
                fragment.authViewModel.fetchProfile()
                fragment.additionalDataDialog.apply { setCancelable(false) }
                settingsBinding.trailingIcon.setClipToOutline(true)
                settingsBinding.leadingIcon.setOnClickListener(UpdateProfileClickListener(fragment, 10))
                settingsBinding.fifthButton.setOnClickListener(UpdateProfileClickListener(fragment, 11))
                // The activity is told not to navigate and to hide the cast controller while this
                // screen is set up.
                with(fragment.activity as MainActivity) {
                    canNavigate = false
                    updateCastControllerVisibility(false)
                }
                // When the fragment's binding is null, none of these button listeners is attached.
                fragment.binding?.let { binding ->
                    binding.sixthButton.setOnClickListener(UpdateProfileFormClickListener(fragment, binding,1))
                    binding.seventhButton.setOnClickListener(UpdateProfileClickListener(fragment, 12))
                    binding.twelfthButton.setOnClickListener(UpdateProfileFormClickListener(fragment, binding,0))
                    binding.secondButton.setOnClickListener(UpdateProfileClickListener(fragment, 1))
                    binding.ninthButton.setOnClickListener(UpdateProfileClickListener(fragment, 2))
                    binding.firstButton.setOnClickListener(UpdateProfileClickListener(fragment, 3))
                    binding.eighthButton.setOnClickListener(UpdateProfileClickListener(fragment, 4))
                    binding.thirdButton.setOnClickListener(UpdateProfileClickListener(fragment, 5))
                    binding.tenthButton.setOnClickListener(UpdateProfileClickListener(fragment, 6))
                    binding.fourthButton.setOnClickListener(UpdateProfileClickListener(fragment, 7))
                    binding.eleventhButton.setOnClickListener(UpdateProfileClickListener(fragment, 8))
                    binding.passwordInput?.setOnClickListener(UpdateProfileClickListener(fragment, 9))
                    binding.countryDropdown?.addTextChangedListener(TextChangeWatcher(fragment, 3))
                }
                // Each observer pairs a success callback with an error callback; resetEmailResult
                // errors use index 6, which reaches the default branch.
                AppUtils.observeResult(fragment,fragment.authViewModel.profileData,ProfileUpdateCallback(fragment, 2),ResultCallback2(13))
                AppUtils.observeResult(fragment,fragment.authViewModel.updateProfileResult,ProfileUpdateCallback(fragment, 0),ProfileUpdateCallback(fragment, 1))
                AppUtils.observeResult(fragment,fragment.authViewModel.resetEmailResult,ProfileUpdateCallback(fragment, 5),ProfileUpdateCallback(fragment, 6))
                AppUtils.observeResult(fragment,fragment.authViewModel.socialLinksResult,ResultCallback2(14),ResultCallback2(15))
                fragment.binding?.let { binding ->
                    val counterText = binding.primaryButton
                    fragment.progressDialog = CommentExpandRunnable(20, fragment, binding)
                    counterText.setOnClickListener(UpdateProfileClickListener(fragment, 0))
                    // Case 5 writes this timestamp when a reset e-mail is sent; the default 0 puts
                    // the one-hour window far in the past, so the button stays enabled.
                    val savedTime = Hawk.get("RESET_EMAIL_COUNTER", 0L)
                    val currentTime = Date().time
                    // Example: savedTime 1,000,000 and currentTime 1,900,000 give 1,000,000 +
                    // 3,600,000 − 1,900,000 = 2,700,000 ms remaining.
                    val remaining = savedTime + 60 * 60 * 1000 - currentTime
                    // the reset button stays disabled for an hour after the last e-mail
                    if (currentTime < savedTime + 60 * 60 * 1000)
                    {
                        counterText.isEnabled = false
                        counterText.text = "${fragment.getString(R.string.reset_password_label)} ${AppUtils.formatDuration(2, remaining)}"
                        // The runnable built above is posted on the main handler after 1000 ms;
                        // nothing is posted once the hour has passed.
                        fragment.progressDialog?.let {
                            fragment.mainHandler.postDelayed(it, 1000)
                        }
                    }
                }
            }

            4 ->
            {
                // A null value is stored in birthDateMillis and then makes the !! below throw
                // before any text is set.
                val selectedDate = obj as Long?
                fragment.birthDateMillis = selectedDate
                val settingsBinding = fragment.binding
                // The formatted date is written into passwordInput, the field whose clicks case 9
                // of UpdateProfileClickListener handles.
                settingsBinding?.passwordInput?.setText(AppUtils.formatDate(selectedDate!!))
            }

            5 ->
            {
                val settingsBinding = fragment.binding
                // Disabling the button and saving the send time lets case 3 restore the disabled
                // state and remaining time when the screen is opened again.
                settingsBinding?.primaryButton?.isEnabled = false
                Hawk.put("RESET_EMAIL_COUNTER", Date().time)
                fragment.progressDialog?.let {
                    // The runnable is posted with no delay, so it runs on the next main-loop pass
                    // rather than after one second as in case 3.
                    fragment.mainHandler.postDelayed(it, 0)
                }
                with(fragment.activity as MainActivity) {
                    val rootView = binding.bottomNavigation
                    val message = fragment.getString(R.string.email_confirmation_sent)
                    rootView.showSnackbar(message, 2131100727)
                }
                fragment.additionalDataDialog.dismissLoading()
            }

            else ->
            {
                // Handles index 6 (reset e-mail errors) and any other unlisted index the same way
                // as case 1.
                val cause = obj as ErrorObj
                with(fragment.activity as MainActivity) {
                    val rootView = binding.bottomNavigation
                    val message = cause.errors?.firstOrNull()?.message
                        ?: fragment.getString(R.string.generic_error_message)
                    rootView.showSnackbar(message, R.color.incorrect)
                }
                fragment.additionalDataDialog.dismissLoading()
            }
        }
        // Every branch returns Unit to satisfy Function1's return type.
        return Unit
    }
}
