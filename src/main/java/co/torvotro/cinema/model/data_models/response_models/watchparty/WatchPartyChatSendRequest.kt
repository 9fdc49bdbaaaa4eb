/*
 * Outgoing chat text; replyToMessageId stays null unless it answers an earlier message.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

data class WatchPartyChatSendRequest(
    val content: String,
    val replyToMessageId: Long? = null
)
