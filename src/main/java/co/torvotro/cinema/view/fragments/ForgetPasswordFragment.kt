package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.ScrollFormBaseBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.registerResultObservers
import co.torvotro.cinema.view_model.AuthViewModel

class ForgetPasswordFragment : BaseFragment<ScrollFormBaseBinding>(R.layout.scroll_form_base) {

    private val viewModel by viewModels<AuthViewModel>()
    /**
     * Lazy, so edtInput4 is hidden only on first access, and the value stays null if binding was
     * null then.
     */
    private val formBinding by lazy {
        binding?.apply {
            edtInput4.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            button.setOnClickListener { goBack() }
            primaryButton.setOnClickListener {
                viewModel.verifyAndForgetPassword(this)
            }

            registerResultObservers(viewModel.forgetPasswordResult,
                    {
                        primaryButton.isEnabled = true
                        goBack()
                    },
                    onError = {
                        primaryButton.isEnabled = true
                    })
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
