/*
 * Carries the custom lists under the lists key, and is null when the key is absent.
 */
package co.torvotro.cinema.model.data_models.response_models.customlist

import com.google.gson.annotations.SerializedName

data class CustomListsResponse(
    @SerializedName("lists")
    val lists: ArrayList<CustomList>? = null,
)
