/*
 * Gson-serialized request body for editing a feedback post; unlike the create payload, it has no
 * tags.
 */
package co.torvotro.cinema.model.data_models.dto_models.feedback

import com.google.gson.annotations.SerializedName

data class UpdateFeedbackPostDto(
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("attachments")
    val attachments: List<FeedbackAttachmentDto> = emptyList(),
) {
    init {
        // Inclusive bounds: a 100-character title is accepted, a 101-character one throws.
        require(title.length in 10..100) { "title length must be in 10..100 (was ${title.length})" }
    }
}
