package co.torvotro.cinema.model.data_models.response_models.watchparty

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotations map snake_case keys; title has none and keeps its name.
 */
data class WatchPartyEpisodeData(
    val title: String?,
    @field:SerializedName("episode_number") val episodeNumber: Int?,
    @field:SerializedName("season_number") val seasonNumber: Int?
)
