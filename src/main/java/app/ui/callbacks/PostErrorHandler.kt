/*
 * Applies a failed request's ErrorObj to a CastPlayerBinding by setting its loading view to the
 * error's loadingStatus. Both branches do the same thing, so every caseId gives this result.
 */
package app.ui.callbacks

import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import app.ui.binding.CastPlayerBinding

class PostErrorHandler(val binding: CastPlayerBinding, val caseId: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val errors = p1 as ErrorObj
                binding.loadingView.setState(errors.loadingStatus)
            }
            else -> {
                val errors = p1 as ErrorObj
                binding.loadingView.setState(errors.loadingStatus)
            }
        }
    }
}
