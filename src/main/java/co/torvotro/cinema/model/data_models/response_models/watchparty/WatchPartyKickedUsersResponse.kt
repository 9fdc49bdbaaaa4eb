/*
 * Reply listing kicked watch party members, with an ok flag, a type and error details.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

data class WatchPartyKickedUsersResponse(
    val ok: Boolean,
    val users:List<WatchPartyMemberInfo>?,
    val type:String?,
    val errors: List<WatchPartyErrorDetail>?
)
