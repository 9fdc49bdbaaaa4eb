package co.torvotro.cinema.model.data_models.dto_models

import json.JsonFieldName

/**
 * The upper-case key must match the payload exactly.
 */
data class InstagramLinkDto(
    @JsonFieldName("INSTAGRAM") val instagramLink: String
)
