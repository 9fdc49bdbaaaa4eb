package co.torvotro.cinema.model.data_models.response_models.watchparty

import f4.SerializedName

data class WatchPartyMemberInfo(
    val userId: Int,
    val isHost:Boolean,
    val username: String?,
    val name: String?,
    val image: String?,
    @SerializedName(value = "isFollowing") val isFollowingHim: Boolean? = null
)
