/*
 * Runs a login form whose view setup is done by LoginBindingHandler, run once on the binding in
 * onViewCreated. setFormEnabled switches all three buttons and both input layouts together. It
 * shows the loading overlay while the form is disabled and dismisses it when the form is enabled
 * again.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.callbacks.LoginBindingHandler
import app.ui.callbacks.LoginFragmentActions
import co.torvotro.cinema.R
import co.torvotro.cinema.view_model.AuthViewModel
import app.ui.binding.ButtonFormBaseBinding
import co.torvotro.cinema.view.dialogs.LoadingDialog as LoadingOverlay

class LoginFragment : BaseFragment<ButtonFormBaseBinding>(R.layout.fragment_login) {
    val viewModel: AuthViewModel by viewModels()
    var isSubmitting = false
    /** The email field's last check; the password's result is not kept. */
    var isEmailValid = false
    /**
     * This is created on the first setFormEnabled call that has a binding. The cast throws if the
     * action does not return a LoadingOverlay.
     */
    private val progressDialog: LoadingOverlay by lazy { LoginFragmentActions(this, 1)() as LoadingOverlay }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val configure = LoginBindingHandler(this, 0)
        binding?.run(configure)
    }

    fun setFormEnabled(isEnabled: Boolean) {
        // If binding is null, the overlay is neither shown nor dismissed.
        binding?.run {
            // For example, setFormEnabled(false) shows the overlay and disables five controls, and
            // setFormEnabled(true) hides it and enables them again.
            if (isEnabled) {
                progressDialog.dismissDialog()
            } else {
                progressDialog.showDialog()
            }
            firstButton.isEnabled = isEnabled
            secondButton.isEnabled = isEnabled
            thirdButton.isEnabled = isEnabled
            inputLayout.isEnabled = isEnabled
            secondInputLayout.isEnabled = isEnabled
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
