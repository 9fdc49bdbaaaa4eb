package co.torvotro.cinema.model.data_models.dto_models

import androidx.annotation.Keep

import json.JsonFieldName

/**
 * Keeps the class and its annotated fields under shrinking, since JSON mapping finds them by
 * reflection.
 */
@Keep
data class ReportDto(

    @field:JsonFieldName("choiceId")
    val choiceId: Int? = null,

    @field:JsonFieldName("message")
    val message: String? = null,

    @field:JsonFieldName("reportableId")
    val reportableId: Int? = null,

    @field:JsonFieldName("reportableType")
    val reportableType: String? = null
)
