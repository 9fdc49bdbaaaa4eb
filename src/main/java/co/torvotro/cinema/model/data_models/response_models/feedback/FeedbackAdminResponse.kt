package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonFieldName

/**
 * All fields are nullable, so an unanswered feedback item can carry this object with every field
 * null.
 */
data class FeedbackAdminResponse(
    @JsonFieldName("text")
    val text: String? = null,

    @JsonFieldName("respondedAt")
    val respondedAt: String? = null,

    @JsonFieldName("user")
    val user: FeedbackUser? = null,

    @JsonFieldName("original")
    val original: FeedbackResponseOriginal? = null,
)
