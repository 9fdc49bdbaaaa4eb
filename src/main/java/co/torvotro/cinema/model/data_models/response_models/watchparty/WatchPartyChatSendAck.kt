/*
 * Result of sending a chat message: an ok flag, the nullable new message id, type and errors.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

data class WatchPartyChatSendAck(
    val ok: Boolean,
    val messageId: Long?,
    val type: String?,
    val errors: List<WatchPartyErrorDetail>?
)
