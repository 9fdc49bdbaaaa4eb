/*
 * Wraps one image string read from JSON; it stays null when the key is missing.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class Background(
    @SerializedName("image")
    val image: String? = null
)
