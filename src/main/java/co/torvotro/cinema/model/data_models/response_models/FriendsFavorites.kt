package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

/**
 * Reply of users/follows/favorites: titles the user's friends favourited, one page of them.
 */
data class FriendsFavorites(
    @SerializedName("data")
    val data: ArrayList<Data>? = null,
    @SerializedName("pagination")
    val pagination: Pagination? = null
)
