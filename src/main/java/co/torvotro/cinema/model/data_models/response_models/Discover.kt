package co.torvotro.cinema.model.data_models.response_models

import f4.b_2

/**
 * Wrapper for a sections list; null when the key is absent.
 */
data class Discover(
    @b_2("sections")
    val sections: ArrayList<Section>? = null,
)
