package co.torvotro.cinema.model.data_models.response_models.watchparty

import android.os.Parcelable

import f4.b_2

import kotlinx.parcelize.Parcelize

@Parcelize
data class WatchPartyPublicEpisode(
    @b_2("title")
    val title:         String? = null,
    @b_2("episode_number")
    val episodeNumber: Int?    = null,
    @b_2("season_number")
    val seasonNumber:  Int?    = null,
) : Parcelable
