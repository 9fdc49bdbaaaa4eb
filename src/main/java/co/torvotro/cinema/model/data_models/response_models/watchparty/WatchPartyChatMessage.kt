/*
 * One chat message in a room, with the author's id and optional names, image and creation time.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

data class WatchPartyChatMessage(
    val id: Long,
    val roomId: Int,
    val userId: Int,
    val username: String?,
    val name: String?,
    val image: String?,
    val content: String,
    val createdAt: String?,
    val replyTo: WatchPartyChatReplyPreview? = null
)
