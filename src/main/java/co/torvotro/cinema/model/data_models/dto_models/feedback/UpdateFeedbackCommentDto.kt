package co.torvotro.cinema.model.data_models.dto_models.feedback

import serialization.JsonFieldName

data class UpdateFeedbackCommentDto(
    @field:JsonFieldName("content")
    val content: String,
    @field:JsonFieldName("attachments")
    val attachments: List<FeedbackAttachmentDto> = emptyList(),
) {
    /**
     * Like the create form, editing to empty or whitespace-only content throws at construction.
     */
    init {
        require(content.isNotBlank()) { "comment content must not be blank" }
    }
}
