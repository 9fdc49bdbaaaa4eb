package co.torvotro.cinema.model.data_models.response_models

import listing.PaginationState
import serialization.JsonFieldName
import paging.Paginate

import java.util.ArrayList

/**
 * Mixes fields mapped from JSON with client-only view and paging state; fields without a JSON name
 * are never filled from the response and keep their defaults.
 */
data class Comment(
    @JsonFieldName("avatar")
    val avatar: String? = null,
    @JsonFieldName("comment")
    var comment: String? = null,
    @JsonFieldName("created_at")
    val createdAt: String? = null,
    @JsonFieldName("id")
    val id: Int = 0,
    @JsonFieldName("name")
    val name: String? = null,
    @JsonFieldName("show_id")
    val showId: Int? = null,
    @JsonFieldName("user_id")
    val userId: Int? = null,
    @JsonFieldName("username")
    val username: String? = null,
    @JsonFieldName("is_spoiled")
    var isSpoiled: Boolean? = null,
    @JsonFieldName("replies")
    var replies: ArrayList<Comment>? = null,
    @JsonFieldName("replied_to")
    var replyToId: Int? = null,
    @JsonFieldName("replies_count")
    var repliesCount: Int? = null,
    @JsonFieldName("edited")
    var edited: Boolean? = null,
    @JsonFieldName("muted")
    var isMuted: Boolean? = null,
    var tempComment:String = "",
    var isTextExpanded: Boolean = false,
    var isTextExpandable: Boolean = false,
    var measuredHeight: Int = 0,
    var isLastRepliesPage: Boolean = false,
    var currentRepliesPage: Int = 0,
    var pagination: PaginationState? = null,
    var paginate: Paginate? = null,
    var isPaginationLoading: Boolean = false
) {
    fun hasMoreReplies(): Boolean {
        // A missing repliesCount counts as zero, so this needs more than one reply and the last
        // replies page not yet reached.
        return (repliesCount ?: 0) > 1 && !isLastRepliesPage
    }

    fun isReply(): Boolean {
        // Both null and zero replyToId mean a top-level comment.
        return (replyToId != null && replyToId != 0)
    }

    /**
     * Copies only the text and the spoiler flag; replies, counts and view state stay as they are.
     */
    fun updateComment(comment: Comment) {
        this.comment = comment.comment
        this.isSpoiled = comment.isSpoiled
    }
}
