/*
 * Gson-serialized body holding a custom list's new name and visibility; both default to null so
 * either may be set alone.
 */
package co.torvotro.cinema.model.data_models.dto_models

import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListVisibility
import com.google.gson.annotations.SerializedName

data class CustomListUpdateDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("visibility") val visibility: CustomListVisibility? = null
)
