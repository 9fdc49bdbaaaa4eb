package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonFieldName

/**
 * Fields default to null; attachments holds plain strings, unlike the upload objects sent on
 * creation.
 */
data class FeedbackComment(
    @JsonFieldName("id")
    val id: Int? = null,

    @JsonFieldName("content")
    val content: String? = null,

    @JsonFieldName("createdAt")
    val createdAt: String? = null,

    @JsonFieldName("user")
    val user: FeedbackUser? = null,

    @JsonFieldName("editedAt")
    val editedAt: String? = null,

    @JsonFieldName("editedBy")
    val editedBy: FeedbackUser? = null,

    @JsonFieldName("isApproved")
    val isApproved: Boolean? = null,

    @JsonFieldName("attachments")
    val attachments: List<String>? = null,

    @JsonFieldName("reactionCounts")
    val reactionCounts: List<FeedbackReaction>? = null,
)
