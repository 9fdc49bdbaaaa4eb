/*
 * A user shown as typing in chat; lastSeenAtMs is 0 when not given.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

data class WatchPartyChatTypingUser(
    val userId: Int,
    val username: String?,
    val name: String?,
    val lastSeenAtMs: Long = 0
)
