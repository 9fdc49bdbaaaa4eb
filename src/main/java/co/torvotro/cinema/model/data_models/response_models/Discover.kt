/*
 * Top-level response wrapper whose Gson-mapped "sections" list may be null.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class Discover(
    @SerializedName("sections")
    val sections: ArrayList<Section>? = null,
)
