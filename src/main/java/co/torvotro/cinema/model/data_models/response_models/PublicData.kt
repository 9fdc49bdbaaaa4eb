package co.torvotro.cinema.model.data_models.response_models

import json.JsonFieldName

/**
 * Every field is a nullable string except id, which is a nullable Int. Length and rating stay
 * strings, so callers must parse them.
 */
data class PublicData(
    @JsonFieldName("genres")
    val genres: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("image")
    val image: String? = null,
    @JsonFieldName("background")
    val background: String? = null,
    @JsonFieldName("length")
    val length: String? = null,
    @JsonFieldName("title")
    val title: String? = null,
    @JsonFieldName("description")
    val description: String? = null,
    @JsonFieldName("rating")
    val rating: String? = null,
    @JsonFieldName("url")
    val url: String? = null,
)
