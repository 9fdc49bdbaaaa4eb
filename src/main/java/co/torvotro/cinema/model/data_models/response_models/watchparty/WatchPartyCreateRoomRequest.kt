/*
 * Only episodeId, showId and showType must be given; seasonId, maxMembers and visibility default
 * to null when omitted.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

data class WatchPartyCreateRoomRequest(
    val episodeId: Int,
    val showId: Int,
    val showType: String,
    val seasonId: Int? = null,
    val maxMembers: Int? = null,
    val visibility: co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyVisibility? = null
)
