package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import f4.b_2

/**
 * Kept from shrinking so fields stay intact; collections default empty but stay nullable, so
 * null-check before use.
 */
@Keep
data class Connection(
    @b_2("following")
    val following: ArrayList<FollowersAndFollowingInfo>? = arrayListOf(),
    @b_2("followers")
    val followers: ArrayList<FollowersAndFollowingInfo>? = arrayListOf(),
    @b_2("pagination")
    val pagination: Pagination? = Pagination(),
    @b_2("total_count")
    val totalCount: Int? = 0,
    @b_2("privacy_status")
    val privacyStatus: String? = null
)
