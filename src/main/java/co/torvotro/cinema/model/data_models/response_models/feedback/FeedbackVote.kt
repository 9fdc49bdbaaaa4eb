package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonFieldName

/**
 * createdAt stays an unparsed string; user may be null.
 */
data class FeedbackVote(
    @JsonFieldName("user") val user: FeedbackUser? = null,
    @JsonFieldName("createdAt") val createdAt: String? = null
)
