package co.torvotro.cinema.model.data_models.response_models.watchparty

import f4.b_2

/**
 * The b_2 annotations map snake_case keys; title has none and keeps its name.
 */
data class WatchPartyEpisodeData(
    val title: String?,
    @field:b_2("episode_number") val episodeNumber: Int?,
    @field:b_2("season_number") val seasonNumber: Int?
)
