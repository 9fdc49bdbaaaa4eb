/*
 * One vote: the voting FeedbackUser and createdAt as an unparsed string, both nullable.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackVote(
    @SerializedName("user") val user: FeedbackUser? = null,
    @SerializedName("createdAt") val createdAt: String? = null
)
