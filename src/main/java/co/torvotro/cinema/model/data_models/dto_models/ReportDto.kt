/*
 * Holds a report's choice id, message, and target id and type. Gson maps each field to the JSON
 * key named in its SerializedName annotation, and any field may be null.
 */
package co.torvotro.cinema.model.data_models.dto_models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ReportDto(

    @field:SerializedName("choiceId")
    val choiceId: Int? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("reportableId")
    val reportableId: Int? = null,

    @field:SerializedName("reportableType")
    val reportableType: String? = null
)
