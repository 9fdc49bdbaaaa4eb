package co.torvotro.cinema.model.data_models.dto_models.feedback

import com.google.gson.annotations.SerializedName

/**
 * File to upload, with its content as base64.
 */
class FeedbackUploadDto(
    @field:SerializedName("fileName")
    val fileName: String,
    @field:SerializedName("contentType")
    val contentType: String,
    @field:SerializedName("content")
    val content: String,
)
