/*
 * Gson maps the body, device, id, title and version keys onto these nullable properties. A missing
 * key leaves null, so callers must check each property.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateLogs(
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("device")
    val device: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("version")
    val version: String? = null,
)
