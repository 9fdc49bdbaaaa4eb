/*
 * Request body for creating a custom list, with a name and a CustomListVisibility value serialized
 * under "name" and "visibility".
 */
package co.torvotro.cinema.model.data_models.dto_models

import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListVisibility
import com.google.gson.annotations.SerializedName

data class CustomListCreateDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("visibility")
    val visibility: CustomListVisibility,
)
