/*
 * Short view of a replied-to message: its id, author and an optional text snippet.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

data class WatchPartyChatReplyPreview(
    val id: Long,
    val userId: Int,
    val username: String?,
    val name: String?,
    val snippet: String?
)
