package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonFieldName

/**
 * Every field may be absent from the JSON; isPublic then stays true rather than false, so a
 * missing flag reads as public.
 */
data class FeedbackTag(
    @JsonFieldName("id") val id: Int? = null,
    @JsonFieldName("name") val name: String? = null,
    @JsonFieldName("slug") val slug: String? = null,
    @JsonFieldName("color") val color: String? = null,
    @JsonFieldName("isPublic") val isPublic: Boolean = true,
    @JsonFieldName("nameTranslations") val nameTranslations: Map<String, String>? = null
)
