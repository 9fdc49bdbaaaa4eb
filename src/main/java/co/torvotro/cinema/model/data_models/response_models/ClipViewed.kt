/*
 * Holds one viewed-clip record as Gson reads it from JSON, linking a clip id to a device id and a
 * user id.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ClipViewed(
    @field:SerializedName("clip_id")
    val clipId: Int? = null,
    @field:SerializedName("device_id")
    val deviceId: String? = null,
    @field:SerializedName("id")
    val id: Int? = null,
    @field:SerializedName("user_id")
    val userId: Int? = null
)
