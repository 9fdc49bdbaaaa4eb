/*
 * Gson maps the JSON key TIKTOK onto tiktokLink as a string.
 */
package co.torvotro.cinema.model.data_models.dto_models

import com.google.gson.annotations.SerializedName

data class TiktokLinkDto(
    @field:SerializedName("TIKTOK") val tiktokLink:String
)
