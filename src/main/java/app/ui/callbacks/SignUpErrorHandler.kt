package app.ui.callbacks

import co.torvotro.cinema.R
import unnamed.showSnackbar
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.view.fragments.SignUpFragment
import app.ui.binding.BaseLoginBinding

/**
 * Error callbacks for [SignUpFragment]: each mode shows the first error message
 * of the [ErrorObj] in a snackbar, with a mode-specific fallback text.
 */
class SignUpErrorHandler(
    private val fragment: SignUpFragment,
    private val binding: BaseLoginBinding,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (mode) {
            // Falls back to the generic error string.
            0 -> {
                // All four modes call setLoading(true) and show the first error message; they
                // differ only in the fallback text.
                val errorObj = result as ErrorObj
                fragment.setLoading(true)
                binding.container.showSnackbar(
                    errorObj.errors?.firstOrNull()?.message
                        ?: fragment.getString(R.string.something_went_wrong),
                    2131099818, // colour resource
                )
            }
            // Falls back to the error object's text.
            1 -> {
                val errorObj = result as ErrorObj
                fragment.setLoading(true)
                // The result of this call is discarded.
                errorObj.toString()
                binding.container.showSnackbar(
                    errorObj.errors?.firstOrNull()?.message
                        ?: ("error is $errorObj"),
                    2131099818, // colour resource
                )
            }
            // Falls back to the error object's text.
            2 -> {
                val errorObj = result as ErrorObj
                fragment.setLoading(true)
                binding.container.showSnackbar(
                    errorObj.errors?.firstOrNull()?.message
                        ?: ("error is $errorObj"),
                    2131099818, // colour resource
                )
            }
            // Falls back to the generic error string.
            else -> {
                val errorObj = result as ErrorObj
                fragment.setLoading(true)
                binding.container.showSnackbar(
                    errorObj.errors?.firstOrNull()?.message
                        ?: fragment.getString(R.string.something_went_wrong),
                    2131099818, // colour resource
                )
            }
        }
    }
}
