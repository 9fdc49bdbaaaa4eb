package co.torvotro.cinema.model.data_models.response_models

import json.JsonFieldName

/**
 * A missing id key leaves id as 0; image and title become null.
 */
data class PublicCast(
    @JsonFieldName("id")
    val id: Int = 0,
    @JsonFieldName("image")
    val image: String? = null,
    @JsonFieldName("title")
    val title: String? = null
)
