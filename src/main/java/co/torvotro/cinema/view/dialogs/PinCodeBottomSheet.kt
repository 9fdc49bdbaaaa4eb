/*
 * Lets the user add a parental PIN or manage an existing one, fitting the label, button text,
 * password field and icon to the session user's hasPinCode flag. The fragment's ProfileViewModel
 * gives two results that are observed here: setting a PIN and deleting it. Each success writes the
 * new flag back into UserSession, shows a snackbar on the main activity and closes the sheet; each
 * error shows a message inside the sheet. The view is bound first, because the setup and the click
 * listeners all reach views through the binding.
 */
package co.torvotro.cinema.view.dialogs

import android.os.Bundle
import android.view.View
import app.animation.ActionClickListener
import androidx.fragment.app.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import co.torvotro.cinema.model.networking.Results
import app.ui.binding.InputFormBinding
import app.ui.listeners2.PinCodeClickListener
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view_model.ProfileViewModel
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showSnackbar

class PinCodeBottomSheet : BaseDialogFragment<InputFormBinding>(R.layout.pin_code_bottom_sheet) {
    companion object {
        fun instance(): PinCodeBottomSheet {
            val pinCodeBtmSheet = PinCodeBottomSheet()
            return pinCodeBtmSheet
        }
    }


    val viewModel by viewModels<ProfileViewModel>()


    /**
     * Replaces the session user with a copy that carries the new flag; with no user in session,
     * nothing is stored.
     */
    private fun setHasPinCode(hasPinCode: Boolean) {
        UserSession.user?.copy(hasPinCode = hasPinCode)?.let { userObj ->
            UserSession.user = userObj
        }
    }

    /**
     * Falls back to the something_went_wrong text when the error list is null or empty, or its
     * first message is null; nothing is shown once the binding is gone.
     */
    private fun onError(error: ErrorObj) {
        binding?.root?.let { fragView ->
            val errMsg = error.errors?.firstOrNull()?.message ?: getString(R.string.something_went_wrong)
            fragView.showSnackbar(errMsg, R.color.snackbar_error)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        // Runs only when a user is in session and the flag is not null; otherwise the layout's own
        // texts and visibility stay. When true: label edit_pin, button manage_pin, password field
        // and icon shown, hint repeat_pin. When false: add_parental_pin_code, set_pin, and both
        // views hidden.
        UserSession.user?.hasPinCode?.let {hasPinCode->
            binding?.run {
                val editLinearLayout: View = textPassword
                val editTextIcon: View = icon
                label.text = if (hasPinCode) getString(R.string.edit_pin) else getString(R.string.add_parental_pin_code)
                button.text = if (hasPinCode) getString(R.string.manage_pin) else getString(R.string.set_pin)
                if (hasPinCode) editLinearLayout.makeVisible() else editLinearLayout.makeGone()
                if (hasPinCode) textPassword.hint = getString(R.string.repeat_pin)
                if (hasPinCode) editTextIcon.makeVisible() else editTextIcon.makeGone()
            }
        }
        // The success path casts the host to MainActivity, so the sheet must be shown from that
        // activity; the snackbar is placed there because the sheet closes right after.
        AppUtils.observeResult(
            owner = this,
            liveData = viewModel.pinCodeLiveData as LiveData<out Results<*>>,
            onSuccess = {
                setHasPinCode(true)
                (activity as MainActivity).binding.bottomNavigation.showSnackbar(
                    getString(R.string.pin_set_successfully),
                    R.color.snackbar_success
                )
                cancelDialog()
            },
            onError = { onError(it as ErrorObj) }
        )
        AppUtils.observeResult(
            owner = this,
            liveData = viewModel.deletePinCodeLiveData as LiveData<out Results<*>>,
            onSuccess = {
                setHasPinCode(false)
                (activity as MainActivity).binding.bottomNavigation.showSnackbar(
                    getString(R.string.pin_deleted_successfully),
                    R.color.snackbar_success
                )
                cancelDialog()
            },
            onError = { onError(it as ErrorObj) }
        )
        // The listener captures hasPinCode as read now; a later change to the session does not
        // reach it until the view is recreated.
        // A user whose profile names no PIN has none: the button creates one.
        (UserSession.user?.hasPinCode ?: false).let { hasPinCode ->
            binding?.run {
                button.setOnClickListener(PinCodeClickListener(hasPinCode, this@PinCodeBottomSheet))
            }
        }
        binding?.run {
            icon.setOnClickListener(ActionClickListener(this@PinCodeBottomSheet, 17))
        }
    }
}
