package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonFieldName

/**
 * A missing count reads as zero and includesMe as false, never null.
 */
data class FeedbackReaction(
    @field:JsonFieldName("emoji") val emoji: String? = null,
    @field:JsonFieldName("count") val count: Int = 0,
    @field:JsonFieldName("includesMe") val includesMe: Boolean = false,
)
