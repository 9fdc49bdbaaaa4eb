package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonFieldName

/**
 * Only the new comment's id is returned; it is null if absent.
 */
data class FeedbackCreateCommentResponse(
    @JsonFieldName("id")
    val id: Int? = null,
)
