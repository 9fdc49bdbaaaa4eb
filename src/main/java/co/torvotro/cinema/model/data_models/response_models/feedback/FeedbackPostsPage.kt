package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonFieldName

/**
 * Paging defaults start at page 1 with zero totals and limit, so an empty payload reads as one
 * empty first page.
 */
data class FeedbackPostsPage(
    @field:JsonFieldName("posts") val posts: List<FeedbackPost>? = null,
    @field:JsonFieldName("totalCount") override val totalCount: Int = 0,
    @field:JsonFieldName("totalPages") override val totalPages: Int = 0,
    @field:JsonFieldName("page") override val page: Int = 1,
    @field:JsonFieldName("limit") override val limit: Int = 0,
) : FeedbackPaginated<FeedbackPost>() {
    /**
     * Exposes posts through the shared paginated contract; stays null when the payload has no
     * posts key.
     */
    override val items: List<FeedbackPost>?
        get() = posts
}
