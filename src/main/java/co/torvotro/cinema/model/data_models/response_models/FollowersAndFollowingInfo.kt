package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

/**
 * One row of a followers or following list.
 */
data class FollowersAndFollowingInfo(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("bio")
    val bio: String? = null,
    @SerializedName("is_following")
    val isFollowingHim: Boolean? = null
)
