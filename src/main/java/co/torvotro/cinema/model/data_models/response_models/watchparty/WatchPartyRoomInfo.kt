/*
 * Groups one watch-party room's ids, join code, member counts and nested show and episode data.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

/**
 * Only seasonId, show and episode are nullable.
 */
data class WatchPartyRoomInfo(
    val id: Int,
    val code: String,
    val hostId: Int,
    val episodeId: Int,
    val showId: Int,
    val seasonId: Int?,
    val showType: String,
    val maxMembers: Int,
    val currentMembers: Int,
    val show: WatchPartyShowData?,
    val episode: WatchPartyEpisodeData?
)
