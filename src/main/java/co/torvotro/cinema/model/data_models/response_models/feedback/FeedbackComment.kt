/*
 * Gson maps one feedback comment from JSON, including its author and editor as FeedbackUser, an
 * approval flag, attachment strings and per-reaction FeedbackReaction counts.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a comment missing editedAt or editedBy simply
 * leaves them null.
 */
data class FeedbackComment(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("content")
    val content: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("user")
    val user: FeedbackUser? = null,

    @SerializedName("editedAt")
    val editedAt: String? = null,

    @SerializedName("editedBy")
    val editedBy: FeedbackUser? = null,

    @SerializedName("isApproved")
    val isApproved: Boolean? = null,

    @SerializedName("attachments")
    val attachments: List<String>? = null,

    @SerializedName("reactionCounts")
    val reactionCounts: List<FeedbackReaction>? = null,
)
