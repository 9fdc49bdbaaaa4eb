package co.torvotro.cinema.model.data_models.response_models.watchparty

import co.torvotro.cinema.model.data_models.response_models.Pagination

import f4.b_2

import java.util.ArrayList

/**
 * Both fields default to null, so an empty or partial response gives null rooms rather than an
 * empty list.
 */
data class WatchPartyRoomsResponse(
    @b_2("rooms")      val rooms:      ArrayList<WatchPartyPublicCardInfo>? = null,
    @b_2("pagination") val pagination: Pagination?                          = null,
)
