package co.torvotro.cinema.model.data_models.response_models

import json.JsonFieldName

import java.util.ArrayList

/**
 * Null data means the key was absent, not an empty list.
 */
data class PublicContent(
    @JsonFieldName("data")
    val data: ArrayList<PublicData>? = null
)
