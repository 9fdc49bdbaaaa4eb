package co.torvotro.cinema.model.data_models.response_models.watchparty

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotation reads the "by" key into byUserId.
 */
data class WatchPartyKickedEvent(
    val roomId: Int,
    @field:SerializedName("by") val byUserId: Int
)
