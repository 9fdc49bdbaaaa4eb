package co.torvotro.cinema.model.data_models.dto_models

import json.JsonFieldName

/**
 * The key is upper case, unlike the other DTOs' snake_case names.
 */
data class FacebookLinkDto(
    @JsonFieldName("FACEBOOK") val facebook: String
)
