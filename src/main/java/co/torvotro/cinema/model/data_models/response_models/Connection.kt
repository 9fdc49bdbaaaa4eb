/*
 * Holds one page of a user's following or followers list with its pagination, total count and
 * privacy status, as parsed by Gson from JSON. The lists start empty, but a JSON null still
 * overrides them.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, which Gson builds by reflection.
 */
@Keep
data class Connection(
    @SerializedName("following")
    val following: ArrayList<FollowersAndFollowingInfo>? = arrayListOf(),
    @SerializedName("followers")
    val followers: ArrayList<FollowersAndFollowingInfo>? = arrayListOf(),
    @SerializedName("pagination")
    val pagination: Pagination? = Pagination(),
    @SerializedName("total_count")
    val totalCount: Int? = 0,
    @SerializedName("privacy_status")
    val privacyStatus: String? = null
)
