package co.torvotro.cinema.model.data_models.response_models

import json.JsonFieldName

/**
 * This class is not Parcelable, unlike Intro, Item, Level and Links.
 */
data class Link(@JsonFieldName("link") val link: String? = null, @JsonFieldName("resolution") val resolution: String? = null)
