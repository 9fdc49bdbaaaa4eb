/*
 * Mutable Gson body holding a category id, a note and a title; each is null unless set.
 */
package co.torvotro.cinema.model.data_models.dto_models

import com.google.gson.annotations.SerializedName

data class OrderDto(
    @SerializedName("category_id") var categoryId: Int? = null,
    @SerializedName("note") var note: String? = null,
    @SerializedName("title") var title: String? = null
)
