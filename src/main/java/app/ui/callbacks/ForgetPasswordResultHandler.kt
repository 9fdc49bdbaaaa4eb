/*
 * Reports the result of a send-code request to ForgetPasswordFragment, and the kind fixed at
 * construction decides whether p1 is read as success or failure. Both paths dismiss the fragment's
 * loading overlay before showing a snackbar on the form container: green for a sent code, red for
 * an error.
 */
package app.ui.callbacks

import app.ui.binding.ScrollFormBaseBinding
import unnamed.showSnackbar
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.view.fragments.ForgetPasswordFragment

/**
 * Result callbacks for ForgetPasswordFragment.
 * kind=0 -> RESET, otherwise -> ERROR
 */
class ForgetPasswordResultHandler(
    val fragment: ForgetPasswordFragment,
    val binding: ScrollFormBaseBinding,
    val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            // The success path never reads p1, so any value passed in is accepted.
            0 -> { // RESET
                fragment.loadingOverlay.dismissDialog()
                binding.container.showSnackbar(
                    fragment.getString(co.torvotro.cinema.R.string.code_sent),
                    co.torvotro.cinema.R.color.green
                )
            }
            else -> { // ERROR
                val response = p1 as ErrorObj
                fragment.loadingOverlay.dismissDialog()
                binding.container.showSnackbar(
                    fragment.getString(co.torvotro.cinema.R.string.error_send_code),
                    co.torvotro.cinema.R.color.red
                )
            }
        }
    }
}
