/*
 * Gson model of one emoji reaction, its count and whether the current user is included.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackReaction(
    @field:SerializedName("emoji") val emoji: String? = null,
    @field:SerializedName("count") val count: Int = 0,
    @field:SerializedName("includesMe") val includesMe: Boolean = false,
)
