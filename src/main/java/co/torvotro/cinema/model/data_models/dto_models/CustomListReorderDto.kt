/*
 * Request body holding a single newPosition value, sent as "new_position".
 */
package co.torvotro.cinema.model.data_models.dto_models

import com.google.gson.annotations.SerializedName

data class CustomListReorderDto(
    @SerializedName("new_position")
    val newPosition: Int,
)
