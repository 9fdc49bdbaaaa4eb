package co.torvotro.cinema.model.data_models.response_models

import f4.b_2

/**
 * Holds only the optional background for a section.
 */
data class Settings(
    @b_2("background")
    val background : Background? = null
)
