/*
 * Holds only the id Gson reads from a create-comment reply; it is null if absent.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackCreateCommentResponse(
    @SerializedName("id")
    val id: Int? = null,
)
