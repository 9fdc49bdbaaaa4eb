package co.torvotro.cinema.model.data_models.dto_models

import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListVisibility
import json.JsonFieldName

/**
 * Both fields default to null, so either the name or the visibility can be updated without sending
 * the other.
 */
data class CustomListUpdateDto(
    @JsonFieldName("name") val name: String? = null,
    @JsonFieldName("visibility") val visibility: CustomListVisibility? = null
)
