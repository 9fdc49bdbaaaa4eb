/*
 * Gson-serialized request body for a new feedback comment; attachments default to an empty list.
 */
package co.torvotro.cinema.model.data_models.dto_models.feedback

import com.google.gson.annotations.SerializedName

data class CreateFeedbackCommentDto(
    @field:SerializedName("content")
    val content: String,
    @field:SerializedName("attachments")
    val attachments: List<FeedbackAttachmentDto> = emptyList(),
) {
    init {
        // Empty or whitespace-only content such as "  " throws IllegalArgumentException at
        // construction.
        require(content.isNotBlank()) { "comment content must not be blank" }
    }
}
