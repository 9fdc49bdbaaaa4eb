package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonFieldName

/**
 * The JSON key is avatarURL while the property is avatarUrl; keep the annotation when renaming.
 */
data class FeedbackUser(
    @JsonFieldName("id") val id: Long? = null,
    @JsonFieldName("name") val name: String? = null,
    @JsonFieldName("role") val role: String? = null,
    @JsonFieldName("avatarURL") val avatarUrl: String? = null,
    @JsonFieldName("status") val status: String? = null
)
