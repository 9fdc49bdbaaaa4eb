package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * All fields default to null, so absent JSON keys yield nulls rather than failing.
 */
@Keep
data class UpdateLogs(
    @JsonFieldName("body")
    val body: String? = null,
    @JsonFieldName("device")
    val device: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("title")
    val title: String? = null,
    @JsonFieldName("version")
    val version: String? = null,
)
