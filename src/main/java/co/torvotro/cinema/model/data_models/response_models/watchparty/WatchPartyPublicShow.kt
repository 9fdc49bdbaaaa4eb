/*
 * Holds a show's title plus its poster, cover and logo URLs, parsed by Gson and parcelable.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Each value stays null when its key is absent.
 */
@Parcelize
data class WatchPartyPublicShow(
    @SerializedName("title")
    val title:     String? = null,
    @SerializedName("poster_url")
    val posterUrl: String? = null,
    @SerializedName("cover_url")
    val coverUrl:  String? = null,
    @SerializedName("logo_url")
    val logoUrl:   String? = null,
) : Parcelable
