/*
 * Groups one page of custom list items with its pagination data. Both are null when the JSON omits
 * them.
 */
package co.torvotro.cinema.model.data_models.response_models.customlist

import co.torvotro.cinema.model.data_models.response_models.Pagination
import com.google.gson.annotations.SerializedName

data class CustomListItemsResponse(
    @SerializedName("items")
    val items: ArrayList<CustomListItem>? = null,
    @SerializedName("pagination")
    val pagination: Pagination? = null,
)
