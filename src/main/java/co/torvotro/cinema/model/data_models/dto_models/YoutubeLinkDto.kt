package co.torvotro.cinema.model.data_models.dto_models

import serialization.JsonFieldName

/**
 * The server sends this link under the key "YOUTUBE", not under the property name.
 */
data class YoutubeLinkDto(
    @field:JsonFieldName("YOUTUBE")
    val youtubeLink: String
)
