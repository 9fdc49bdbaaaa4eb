/*
 * One report choice read from JSON. Keep stops the shrinker from removing or renaming the class or
 * its fields, which Gson reads by reflection.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportsChoice(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("reportType") val reportType: String? = null,
    @SerializedName("noteRequired") val noteRequired: Boolean? = null,
    @SerializedName("helperMessage") val helperMessage: String? = null
)
