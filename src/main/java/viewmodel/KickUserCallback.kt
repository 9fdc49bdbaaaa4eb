/*
 * Routes the answer of a watch-party kick request into view-model state. The kind fixed at
 * construction decides how the response is cast and which of the view model's values is set.
 * Success follows the ok flag alone, so a null response with ok true still counts as success.
 */
package viewmodel

import co.torvotro.cinema.model.data_models.response_models.Error
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyErrorDetail
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyKickedUsersResponse
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartySimpleAck
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.view_model.WatchPartyChatState
import co.torvotro.cinema.view_model.WatchPartyViewModel

/**
 * Answer of a WatchPartyManager kick request, by [kind]: 0 unkick, 1 kicked-users list, 2 kick.
 * WatchPartyManager runs it on the main thread.
 */
class KickUserCallback(val viewModel: WatchPartyViewModel, val kind: Int) : (Boolean, Any?) -> Unit {

    override fun invoke(ok: Boolean, response: Any?) {
        // Any kind other than 0 or 1 takes the kick branch, not only 2.
        when (kind) {
            0 -> {
                // The nullable cast admits null, but a response of another type throws
                // ClassCastException.
                val ack = response as WatchPartySimpleAck?
                viewModel.errorStateView.value =
                    Pair(ok, if (ok) null else viewModel.getErrorMessage(ack?.errors?.firstOrNull()))
            }
            1 -> {
                val result = response as WatchPartyKickedUsersResponse?
                viewModel.kickedUsersResults.value = if (ok) {
                    // A successful answer with no body or no users list gives an empty list.
                    Results.Success(result?.users ?: emptyList())
                } else {
                    // Every error detail is kept, not just the first; with no errors the ErrorObj
                    // holds null.
                    Results.Error(ErrorObj(result?.errors?.mapTo(ArrayList()) { it.toError() }))
                }
            }
            else -> {
                val ack = response as WatchPartySimpleAck?
                viewModel.chatStateView.value = if (ok) {
                    WatchPartyChatState.UserKicked
                } else {
                    WatchPartyChatState.Error(viewModel.getErrorMessage(ack?.errors?.firstOrNull()))
                }
            }
        }
    }

    private fun WatchPartyErrorDetail.toError(): Error? = Error(code, field, message, title)
}
