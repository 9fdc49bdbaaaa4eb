/*
 * Wraps one Instagram link string, read by Gson from the "INSTAGRAM" key.
 */
package co.torvotro.cinema.model.data_models.dto_models

import com.google.gson.annotations.SerializedName

data class InstagramLinkDto(
    @SerializedName("INSTAGRAM") val instagramLink: String
)
