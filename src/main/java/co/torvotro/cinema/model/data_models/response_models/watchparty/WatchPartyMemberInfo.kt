/*
 * A watch party member as parsed by Gson, where the JSON key isFollowing fills the isFollowingHim
 * field.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

import com.google.gson.annotations.SerializedName

data class WatchPartyMemberInfo(
    val userId: Int,
    val isHost:Boolean,
    val username: String?,
    val name: String?,
    val image: String?,
    @SerializedName(value = "isFollowing") val isFollowingHim: Boolean? = null
)
