package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import E2.TaggedClickListener
import app.ui.binding.ScrollFormBaseBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.registerResultObservers
import co.torvotro.cinema.view_model.AuthViewModel
import co.torvotro.cinema.view.dialogs.LoadingDialog as LoadingOverlay

class ForgetPasswordFragment : BaseFragment<ScrollFormBaseBinding>(R.layout.fragment_forget_password) {

    val viewModel = viewModels<AuthViewModel>()
    /** Shown by the send click (TaggedClickListener kind 15), dismissed with the result. */
    val loadingDialog = lazy { LoadingOverlay(requireContext()) }
    val loadingOverlay by loadingDialog
    /**
     * Lazy, so the email input is hidden only on first access, and the value stays null if binding was
     * null then.
     */
    private val formBinding by lazy {
        binding?.apply {
            email.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            button.setOnClickListener { activity?.onBackPressed() }
            // Validates the email, shows the loading dialog and sends the request.
            primaryButton.setOnClickListener(TaggedClickListener(15, this@ForgetPasswordFragment, this))

            registerResultObservers(viewModel.value.forgetPasswordResult,
                    {
                        primaryButton.isEnabled = true
                        loadingOverlay.dismissDialog()
                        activity?.onBackPressed()
                    },
                    onError = {
                        primaryButton.isEnabled = true
                        loadingOverlay.dismissDialog()
                    })
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
