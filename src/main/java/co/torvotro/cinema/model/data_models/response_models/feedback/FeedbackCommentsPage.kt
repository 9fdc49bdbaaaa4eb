/*
 * Wraps one JSON page of comments for the FeedbackPaginated contract. The count fields default to
 * 0 and page defaults to 1 when absent.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackCommentsPage(
    @SerializedName("comments")
    val comments: List<FeedbackComment>? = null,

    @SerializedName("totalCount")
    override val totalCount: Int = 0,

    @SerializedName("totalPages")
    override val totalPages: Int = 0,

    @SerializedName("page")
    override val page: Int = 1,

    @SerializedName("limit")
    override val limit: Int = 0,
) : FeedbackPaginated<FeedbackComment>() {
    /**
     * Aliases comments so FeedbackPaginated code can read items; this is null when the comments
     * key is missing.
     */
    override val items: List<FeedbackComment>? get() = comments
}
