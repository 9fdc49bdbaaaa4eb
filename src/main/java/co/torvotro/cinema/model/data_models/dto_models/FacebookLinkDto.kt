/*
 * Wraps one Facebook link string, read by Gson from the "FACEBOOK" key.
 */
package co.torvotro.cinema.model.data_models.dto_models

import com.google.gson.annotations.SerializedName

data class FacebookLinkDto(
    @SerializedName("FACEBOOK") val facebook: String
)
