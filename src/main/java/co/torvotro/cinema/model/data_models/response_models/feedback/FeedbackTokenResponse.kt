/*
 * Holds a feedback token with its board and expiresAt, each nullable.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class FeedbackTokenResponse(
    @SerializedName("token") val token: String? = null,
    @SerializedName("expiresAt")
    @JsonAdapter(FeedbackTolerantLongAdapter::class)
    val expiresAt: Long? = null,
    @SerializedName("board") val board: String? = null
)
