package co.torvotro.cinema.model.data_models.response_models.watchparty

import com.google.gson.annotations.SerializedName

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
    @field:SerializedName("poster_url")
    val posterUrl: String?,
    @field:SerializedName("cover_url")
    val coverUrl: String?,
    @field:SerializedName("logo_url")
    val logoUrl: String?,
)
