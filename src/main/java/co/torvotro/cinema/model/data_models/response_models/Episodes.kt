package co.torvotro.cinema.model.data_models.response_models

import f4.b_2

/**
 * This wrapper holds the list under the "episodes" key and may be null when the key is absent.
 */
data class Episodes(

    @b_2("episodes")
    val episodes: ArrayList<Episode>? = null
)
