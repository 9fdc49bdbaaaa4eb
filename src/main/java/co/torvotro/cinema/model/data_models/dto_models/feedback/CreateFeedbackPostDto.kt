package co.torvotro.cinema.model.data_models.dto_models.feedback

import serialization.JsonFieldName

data class CreateFeedbackPostDto(
    @field:JsonFieldName("title")
    val title: String,
    @field:JsonFieldName("description")
    val description: String,
    @field:JsonFieldName("tags")
    val tags: List<String> = emptyList(),
    @field:JsonFieldName("attachments")
    val attachments: List<FeedbackAttachmentDto> = emptyList(),
) {
    /**
     * Title length is checked as raw characters, so a title of 9 characters throws while 10 and
     * 100 pass; tags and description are not checked.
     */
    init {
        require(title.length in 10..100) { "title length must be in 10..100 (was ${title.length})" }
    }
}
