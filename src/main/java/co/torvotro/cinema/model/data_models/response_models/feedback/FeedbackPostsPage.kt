/*
 * One page of feedback posts plus its paging counters, exposed through FeedbackPaginated.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackPostsPage(
    @field:SerializedName("posts") val posts: List<FeedbackPost>? = null,
    @field:SerializedName("totalCount") override val totalCount: Int = 0,
    @field:SerializedName("totalPages") override val totalPages: Int = 0,
    @field:SerializedName("page") override val page: Int = 1,
    @field:SerializedName("limit") override val limit: Int = 0,
) : FeedbackPaginated<FeedbackPost>() {
    /**
     * Maps the shared items property onto the posts array, which is null when the response has no
     * posts key.
     */
    override val items: List<FeedbackPost>?
        get() = posts
}
