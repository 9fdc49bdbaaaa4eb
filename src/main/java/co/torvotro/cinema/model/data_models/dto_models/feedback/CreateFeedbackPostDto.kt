/*
 * Gson-serialized request body for a new feedback post, with tags and attachments defaulting to
 * empty lists.
 */
package co.torvotro.cinema.model.data_models.dto_models.feedback

import com.google.gson.annotations.SerializedName

data class CreateFeedbackPostDto(
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("tags")
    val tags: List<String> = emptyList(),
    @field:SerializedName("attachments")
    val attachments: List<FeedbackAttachmentDto> = emptyList(),
) {
    init {
        // Both bounds are inclusive: a 10- or 100-character title passes, while 9 or 101
        // characters throw IllegalArgumentException.
        require(title.length in 10..100) { "title length must be in 10..100 (was ${title.length})" }
    }
}
