/*
 * Gson reads and writes youtubeLink under the JSON key "YOUTUBE".
 */
package co.torvotro.cinema.model.data_models.dto_models

import com.google.gson.annotations.SerializedName

data class YoutubeLinkDto(
    @field:SerializedName("YOUTUBE")
    val youtubeLink: String
)
