package co.torvotro.cinema.model.data_models.response_models.customlist

import f4.JsonFieldName

/**
 * lists stays null when the response has no "lists" field.
 */
data class CustomListsResponse(
    @JsonFieldName("lists")
    val lists: ArrayList<CustomList>? = null,
)
