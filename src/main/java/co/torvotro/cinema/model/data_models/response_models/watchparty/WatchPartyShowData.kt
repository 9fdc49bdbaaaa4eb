package co.torvotro.cinema.model.data_models.response_models.watchparty

import f4.b_2

/**
 * Show metadata for a watch party.
 *
 * @property title Show title.
 * @property posterUrl Poster image URL.
 * @property coverUrl Cover image URL.
 * @property logoUrl Logo image URL.
 */
data class WatchPartyShowData(
    val title: String?,
    @field:b_2("poster_url")
    val posterUrl: String?,
    @field:b_2("cover_url")
    val coverUrl: String?,
    @field:b_2("logo_url")
    val logoUrl: String?,
)
