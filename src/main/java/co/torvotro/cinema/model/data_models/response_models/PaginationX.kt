package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import f4.b_2

/**
 * Paging here uses a page_state token with a has_more flag, not page numbers.
 */
@Keep
data class PaginationX(
    @b_2("has_more")
    val hasMore: Boolean? = null,
    @b_2("page_state")
    val pageState: String? = null
)
