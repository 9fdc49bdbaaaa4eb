package co.torvotro.cinema.model.data_models.dto_models

import serialization.JsonFieldName

/**
 * Request body naming the single show to add.
 */
data class CustomListAddItemDto(
    @JsonFieldName("show_id")
    val showId: Int,
)
