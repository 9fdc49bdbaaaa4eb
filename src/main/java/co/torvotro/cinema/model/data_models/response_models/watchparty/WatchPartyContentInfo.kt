/*
 * Pairs required episode and show ids with a nullable season id and detail objects.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

data class WatchPartyContentInfo(
    val episodeId: Int,
    val showId: Int,
    val seasonId: Int?,
    val showType: String,
    val show: WatchPartyShowData?,
    val episode: WatchPartyEpisodeData?
)
