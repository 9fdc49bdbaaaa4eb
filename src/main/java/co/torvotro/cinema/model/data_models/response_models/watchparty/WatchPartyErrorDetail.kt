/*
 * Describes one error entry whose four fields may each be null.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

data class WatchPartyErrorDetail(
    val code: String?,
    val message: String?,
    val title: String?,
    val field: String?
)
