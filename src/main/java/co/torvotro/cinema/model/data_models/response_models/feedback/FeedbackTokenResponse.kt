package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonAdapter
import f4.JsonFieldName

/**
 * expiresAt goes through the tolerant adapter, so a numeric string or a number both parse; other
 * values give null.
 */
data class FeedbackTokenResponse(
    @JsonFieldName("token") val token: String? = null,
    @JsonFieldName("expiresAt")
    @JsonAdapter(FeedbackTolerantLongAdapter::class)
    val expiresAt: Long? = null,
    @JsonFieldName("board") val board: String? = null
)
