package co.torvotro.cinema.model.data_models.dto_models

import serialization.JsonFieldName

/**
 * Request body holding the target position for the reordered item.
 */
data class CustomListReorderDto(
    @JsonFieldName("new_position")
    val newPosition: Int,
)
