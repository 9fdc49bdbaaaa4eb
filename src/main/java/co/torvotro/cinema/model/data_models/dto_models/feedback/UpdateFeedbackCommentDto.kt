/*
 * Gson-serialized request body that replaces a feedback comment's content and attachment list.
 */
package co.torvotro.cinema.model.data_models.dto_models.feedback

import com.google.gson.annotations.SerializedName

data class UpdateFeedbackCommentDto(
    @field:SerializedName("content")
    val content: String,
    @field:SerializedName("attachments")
    val attachments: List<FeedbackAttachmentDto> = emptyList(),
) {
    init {
        // Blank content such as "" or "\t" throws IllegalArgumentException at construction.
        require(content.isNotBlank()) { "comment content must not be blank" }
    }
}
