/*
 * Describes a category with its subcategories, id, title and image; absent JSON keys stay null.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Category(
    @SerializedName("subcategories")
    val subcategories: List<Subcategory>? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("image")
    val image: String? = null,
)
