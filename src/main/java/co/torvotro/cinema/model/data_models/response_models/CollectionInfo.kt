/*
 * Maps a collection's JSON title, image and color to nullable strings. Keys absent from the JSON
 * stay null.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CollectionInfo(
    @field:SerializedName("color")
    val color: String? = null,
    @field:SerializedName("image")
    val image: String? = null,
    @field:SerializedName("title")
    val title: String? = null
)
