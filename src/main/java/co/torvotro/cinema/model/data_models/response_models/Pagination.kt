package co.torvotro.cinema.model.data_models.response_models

import f4.b_2

/**
 * Both fields may be null when the response omits them.
 */
data class Pagination(
    @b_2("current_page")
    val currentPage: Int? = null,
    @b_2("total_pages")
    val totalPages: Int? = null,
)
