package co.torvotro.cinema.model.data_models.dto_models.feedback

import serialization.JsonFieldName

/**
 * File to upload, with its content as base64.
 */
class FeedbackUploadDto(
    @field:JsonFieldName("fileName")
    val fileName: String,
    @field:JsonFieldName("contentType")
    val contentType: String,
    @field:JsonFieldName("content")
    val content: String,
)
