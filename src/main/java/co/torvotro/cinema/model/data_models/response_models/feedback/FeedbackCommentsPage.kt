package co.torvotro.cinema.model.data_models.response_models.feedback

import f4.JsonFieldName

/**
 * Paging counts default to zero and page to one, so a response without them reads as an empty
 * first page.
 */
data class FeedbackCommentsPage(
    @JsonFieldName("comments")
    val comments: List<FeedbackComment>? = null,

    @JsonFieldName("totalCount")
    override val totalCount: Int = 0,

    @JsonFieldName("totalPages")
    override val totalPages: Int = 0,

    @JsonFieldName("page")
    override val page: Int = 1,

    @JsonFieldName("limit")
    override val limit: Int = 0,
) : FeedbackPaginated<FeedbackComment>() {
    /**
     * Exposes comments through the shared paginated contract; null when the server omits the list.
     */
    override val items: List<FeedbackComment>? get() = comments
}
