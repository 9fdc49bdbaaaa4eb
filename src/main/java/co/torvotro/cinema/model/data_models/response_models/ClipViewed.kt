package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep

import f4.b_2

@Keep
data class ClipViewed(
    @field:b_2("clip_id")
    val clipId: Int? = null,
    @field:b_2("device_id")
    val deviceId: String? = null,
    @field:b_2("id")
    val id: Int? = null,
    @field:b_2("user_id")
    val userId: Int? = null
)
