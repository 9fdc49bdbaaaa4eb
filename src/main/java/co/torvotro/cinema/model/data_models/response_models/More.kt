package co.torvotro.cinema.model.data_models.response_models

import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList

import json.JsonFieldName

import java.util.ArrayList

/**
 * Sections, user and custom lists stay null when absent.
 */
data class More(
    @JsonFieldName("sections")
    val sections: ArrayList<Section>? = null,
    @JsonFieldName("user")
    val user: User? = null,
    @JsonFieldName("custom_lists")
    val customLists: ArrayList<CustomList>? = null
)
