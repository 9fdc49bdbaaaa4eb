package co.torvotro.cinema.model.data_models.response_models

import f4.b_2

/**
 * Pairs one parent comment with a page of its replies and paging state.
 */
data class Replies(
        @b_2("comment") val comment: Comment? = null,
        @b_2("replies") val replies: ArrayList<Comment>? = null,
        @b_2("pagination") val pagination: Pagination? = null
)
