/*
 * Request body carrying the id of the show to add, sent as "show_id".
 */
package co.torvotro.cinema.model.data_models.dto_models

import com.google.gson.annotations.SerializedName

data class CustomListAddItemDto(
    @SerializedName("show_id")
    val showId: Int,
)
