/*
 * Base of the feedback board's paged replies; subclasses supply the counters and the items.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

abstract class FeedbackPaginated<T> {

    abstract val totalPages: Int

    abstract val totalCount: Int

    /**
     * Page 2 with totalPages 3 makes hasMore true.
     */
    abstract val page: Int

    abstract val limit: Int

    abstract val items: List<T>?

    /**
     * Pages are compared as returned, so a 1-based page equal to the total page count yields
     * false.
     */
    val hasMore: Boolean
        get() = page < totalPages
}
