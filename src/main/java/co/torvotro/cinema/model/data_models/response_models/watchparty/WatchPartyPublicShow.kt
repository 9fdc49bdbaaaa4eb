package co.torvotro.cinema.model.data_models.response_models.watchparty

import android.os.Parcelable

import f4.b_2

import kotlinx.parcelize.Parcelize

/**
 * All image links and the title are optional and default to null, so callers must handle a show
 * with no poster, cover or logo.
 */
@Parcelize
data class WatchPartyPublicShow(
    @b_2("title")
    val title:     String? = null,
    @b_2("poster_url")
    val posterUrl: String? = null,
    @b_2("cover_url")
    val coverUrl:  String? = null,
    @b_2("logo_url")
    val logoUrl:   String? = null,
) : Parcelable
