/*
 * Represents one comment parsed by Gson from the keys shown. Unannotated fields hold view state,
 * such as expansion, measured height and reply paging. Replies nest as a list of the same type,
 * and each comment tracks its own reply pages.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName
import com.paginate.Paginate

import java.util.ArrayList

data class Comment(
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("comment")
    var comment: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("show_id")
    val showId: Int? = null,
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("is_spoiled")
    var isSpoiled: Boolean? = null,
    @SerializedName("replies")
    var replies: ArrayList<Comment>? = null,
    @SerializedName("replied_to")
    var replyToId: Int? = null,
    @SerializedName("replies_count")
    var repliesCount: Int? = null,
    @SerializedName("edited")
    var edited: Boolean? = null,
    @SerializedName("muted")
    var isMuted: Boolean? = null,
    var tempComment:String = "",
    var isTextExpanded: Boolean = false,
    var isTextExpandable: Boolean = false,
    var measuredHeight: Int = 0,
    var isLastRepliesPage: Boolean = false,
    var currentRepliesPage: Int = 0,
    var pagination: Pagination? = null,
    var paginate: Paginate? = null,
    var isPaginationLoading: Boolean = false
) {
    /**
     * Returns true only while repliesCount is above one and the last reply page has not been
     * reached. A null count counts as zero, so a count of 1 gives false.
     */
    fun hasMoreReplies(): Boolean {
        return (repliesCount ?: 0) > 1 && !isLastRepliesPage
    }

    /**
     * Treats both null and 0 as "not a reply".
     */
    fun isReply(): Boolean {
        return (replyToId != null && replyToId != 0)
    }

    /**
     * Copies only the text and spoiler flag. Id, replies and view state stay as they were.
     */
    fun updateComment(comment: Comment) {
        this.comment = comment.comment
        this.isSpoiled = comment.isSpoiled
    }
}
