/*
 * Gson model of a subcategory; every field is nullable.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Stops code shrinking from stripping the class that Gson fills by reflection.
 */
@Keep
data class Subcategory(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("image")
    val image: String? = null,
)
