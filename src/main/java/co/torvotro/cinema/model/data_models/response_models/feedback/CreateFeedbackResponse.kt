package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonFieldName

/**
 * Every field defaults to null, so a response missing any key still parses; callers must
 * null-check before use.
 */
data class CreateFeedbackResponse(
    @JsonFieldName("id")
    val id: Int? = null,

    @JsonFieldName("number")
    val number: Int? = null,

    @JsonFieldName("title")
    val title: String? = null,

    @JsonFieldName("slug")
    val slug: String? = null,

    @JsonFieldName("isApproved")
    val isApproved: Boolean? = null,
)
