package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonFieldName

/**
 * Every field has a default, so a payload missing any key still builds a post. Counts and hasVoted
 * fall back to false or zero rather than null, so callers can read them without null checks. Other
 * fields stay null when absent, which callers must tell apart from an empty value.
 */
data class FeedbackPost(
    @field:JsonFieldName("id") val id: Int? = null,
    @field:JsonFieldName("number") val number: Int? = null,
    @field:JsonFieldName("title") val title: String? = null,
    @field:JsonFieldName("slug") val slug: String? = null,
    @field:JsonFieldName("description") val description: String? = null,
    @field:JsonFieldName("createdAt") val createdAt: String? = null,
    @field:JsonFieldName("user") val user: FeedbackUser? = null,
    @field:JsonFieldName("hasVoted") val hasVoted: Boolean = false,
    @field:JsonFieldName("votesCount") val votesCount: Int = 0,
    @field:JsonFieldName("commentsCount") val commentsCount: Int = 0,
    @field:JsonFieldName("status") val status: String? = null,
    @field:JsonFieldName("tags") val tags: List<String>? = null,
    @field:JsonFieldName("tagNames") val tagNames: List<String>? = null,
    @field:JsonFieldName("response") val response: FeedbackAdminResponse? = null,
    @field:JsonFieldName("isApproved") val isApproved: Boolean? = null,
    @field:JsonFieldName("attachments") val attachments: List<String>? = null,
    @field:JsonFieldName("subscribed") val subscribed: Boolean? = null,
)
