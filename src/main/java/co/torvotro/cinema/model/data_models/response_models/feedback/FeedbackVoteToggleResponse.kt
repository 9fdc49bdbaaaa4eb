package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonFieldName

/**
 * A response without voted reads as false, not voted.
 */
data class FeedbackVoteToggleResponse(
    @JsonFieldName("voted") val voted: Boolean = false
)
