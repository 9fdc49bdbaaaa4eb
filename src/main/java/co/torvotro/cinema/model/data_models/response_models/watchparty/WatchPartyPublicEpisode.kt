/*
 * Carries an episode's title, episode number and season number from JSON into an Android
 * Parcelable.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Absent JSON keys leave their fields null.
 */
@Parcelize
data class WatchPartyPublicEpisode(
    @SerializedName("title")
    val title:         String? = null,
    @SerializedName("episode_number")
    val episodeNumber: Int?    = null,
    @SerializedName("season_number")
    val seasonNumber:  Int?    = null,
) : Parcelable
