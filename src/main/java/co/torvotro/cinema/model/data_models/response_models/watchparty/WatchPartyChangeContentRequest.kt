/*
 * Holds the episode, show and show type to switch a watch party to, with an optional season.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

data class WatchPartyChangeContentRequest(
    val episodeId: Int,
    val showId: Int,
    val showType: String,
    val seasonId: Int? = null
)
