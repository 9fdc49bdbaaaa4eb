package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonFieldName

/**
 * All fields are nullable with null defaults, so any subset of keys in the payload still parses.
 */
data class FeedbackResponseOriginal(
    @field:JsonFieldName("number") val number: Int? = null,
    @field:JsonFieldName("title") val title: String? = null,
    @field:JsonFieldName("slug") val slug: String? = null,
    @field:JsonFieldName("status") val status: String? = null,
)
