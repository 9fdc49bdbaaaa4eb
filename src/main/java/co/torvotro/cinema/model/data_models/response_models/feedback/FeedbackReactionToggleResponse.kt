package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonFieldName

/**
 * A missing added key reads as false, the same as a reaction being removed.
 */
data class FeedbackReactionToggleResponse(
    @field:JsonFieldName("added") val added: Boolean = false,
)
