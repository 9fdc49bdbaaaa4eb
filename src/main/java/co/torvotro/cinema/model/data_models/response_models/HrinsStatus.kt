package co.torvotro.cinema.model.data_models.response_models

import json.JsonFieldName

/**
 * Every field defaults to null, so any key missing from the JSON stays null.
 */
data class HrinsStatus(@JsonFieldName("id") val id: Int? = null, @JsonFieldName("ip") val ip: String? = null, @JsonFieldName("company") val company: String? = null, @JsonFieldName("status") val status: Boolean? = null, @JsonFieldName("country") val country: String? = null, @JsonFieldName("city") val city: String? = null)
