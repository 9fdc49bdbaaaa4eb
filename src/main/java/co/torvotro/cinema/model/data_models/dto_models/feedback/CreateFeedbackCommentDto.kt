package co.torvotro.cinema.model.data_models.dto_models.feedback

import serialization.JsonFieldName

data class CreateFeedbackCommentDto(
    @field:JsonFieldName("content")
    val content: String,
    @field:JsonFieldName("attachments")
    val attachments: List<FeedbackAttachmentDto> = emptyList(),
) {
    /**
     * Construction throws IllegalArgumentException for empty or whitespace-only content, so a
     * blank comment never reaches the request.
     */
    init {
        require(content.isNotBlank()) { "comment content must not be blank" }
    }
}
