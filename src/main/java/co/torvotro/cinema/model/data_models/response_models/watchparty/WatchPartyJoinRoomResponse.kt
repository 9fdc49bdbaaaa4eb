/*
 * Join outcome with an ok flag and nullable room, members, video state and errors; alreadyExisted
 * defaults to false, hostReclaimed to null.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

data class WatchPartyJoinRoomResponse(
    val ok: Boolean,
    val room: WatchPartyRoomInfo?,
    val members: List<WatchPartyMemberInfo>?,
    val videoState: WatchPartyVideoState?,
    val type: String?,
    val errors: List<WatchPartyErrorDetail>?,
    val alreadyExisted: Boolean = false,
    val hostReclaimed: Boolean? = null
)
