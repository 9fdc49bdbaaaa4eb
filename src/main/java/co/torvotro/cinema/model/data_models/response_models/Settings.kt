/*
 * Gson-mapped section settings holding only an optional background, defaulting to null.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("background")
    val background : Background? = null
)
