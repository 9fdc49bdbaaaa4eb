/*
 * Gson-mapped model of one feedback post from the server, covering its author, vote and comment
 * counts, voting and subscription state, tags, attachments and an optional admin response.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor; keys missing from the
 * JSON keep these defaults, so hasVoted, votesCount and commentsCount read as false or 0 instead
 * of null.
 */
data class FeedbackPost(
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("number") val number: Int? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("slug") val slug: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("createdAt") val createdAt: String? = null,
    @field:SerializedName("user") val user: FeedbackUser? = null,
    @field:SerializedName("hasVoted") val hasVoted: Boolean = false,
    @field:SerializedName("votesCount") val votesCount: Int = 0,
    @field:SerializedName("commentsCount") val commentsCount: Int = 0,
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("tags") val tags: List<String>? = null,
    @field:SerializedName("tagNames") val tagNames: List<String>? = null,
    @field:SerializedName("response") val response: FeedbackAdminResponse? = null,
    @field:SerializedName("isApproved") val isApproved: Boolean? = null,
    @field:SerializedName("attachments") val attachments: List<String>? = null,
    @field:SerializedName("subscribed") val subscribed: Boolean? = null,
)
