package co.torvotro.cinema.model.data_models.response_models.watchparty

import f4.b_2

/**
 * The b_2 annotation reads the "by" key into byUserId.
 */
data class WatchPartyKickedEvent(
    val roomId: Int,
    @field:b_2("by") val byUserId: Int
)
