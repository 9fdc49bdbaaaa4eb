/*
 * Result of a chat history request: an ok flag with nullable messages, type and errors.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

data class WatchPartyChatHistoryAck(
    val ok: Boolean,
    val messages: List<WatchPartyChatMessage>?,
    val type: String?,
    val errors: List<WatchPartyErrorDetail>?
)
