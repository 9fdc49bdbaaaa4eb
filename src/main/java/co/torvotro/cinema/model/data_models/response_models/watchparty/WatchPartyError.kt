/*
 * Pairs a nullable error type with a nullable list of detail entries.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

data class WatchPartyError(
    val type: String?,
    val errors: List<WatchPartyErrorDetail>?
)
