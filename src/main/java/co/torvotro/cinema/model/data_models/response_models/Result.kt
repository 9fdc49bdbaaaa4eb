package co.torvotro.cinema.model.data_models.response_models

import f4.b_2

/**
 * cardType, id and type are non-null, so building one always needs values for them.
 */
data class Result (
    @b_2("card_type") val cardType: String,
    @b_2("id") val id: Int,
    @b_2("style") val style: Style? = null,
    @b_2("title") val title: String? = null,
    @b_2("type") val type: String
)
