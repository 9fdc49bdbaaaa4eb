package co.torvotro.cinema.model.data_models.response_models

import f4.JsonFieldName

/**
 * Wraps the "shows" array of Data; an absent key leaves shows null.
 */
data class OrderShows(

    @JsonFieldName("shows")
    val shows: ArrayList<Data>? = null
)
