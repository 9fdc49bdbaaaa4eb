package co.torvotro.cinema.model.data_models.dto_models.feedback

import serialization.JsonFieldName

data class UpdateFeedbackPostDto(
    @field:JsonFieldName("title")
    val title: String,
    @field:JsonFieldName("description")
    val description: String,
    @field:JsonFieldName("attachments")
    val attachments: List<FeedbackAttachmentDto> = emptyList(),
) {
    /**
     * The same 10..100 title rule as on creation applies, so an edit cannot shorten a title below
     * 10.
     */
    init {
        require(title.length in 10..100) { "title length must be in 10..100 (was ${title.length})" }
    }
}
