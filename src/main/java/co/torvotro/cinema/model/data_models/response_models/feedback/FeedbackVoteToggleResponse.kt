/*
 * Result of toggling a vote; voted defaults to false.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackVoteToggleResponse(
    @SerializedName("voted") val voted: Boolean = false
)
