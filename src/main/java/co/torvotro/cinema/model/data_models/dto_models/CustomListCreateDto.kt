package co.torvotro.cinema.model.data_models.dto_models

import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListVisibility
import serialization.JsonFieldName

/**
 * Request body for a new list; both the name and the visibility are required.
 */
data class CustomListCreateDto(
    @JsonFieldName("name")
    val name: String,
    @JsonFieldName("visibility")
    val visibility: CustomListVisibility,
)
