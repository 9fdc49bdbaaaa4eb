/*
 * Wraps the JSON "data" array of PublicData entries; it is null when the key is missing.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PublicContent(
    @SerializedName("data")
    val data: ArrayList<PublicData>? = null
)
