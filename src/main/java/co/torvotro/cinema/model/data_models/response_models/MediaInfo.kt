/*
 * Holds one media item as Gson parses it from a JSON response, with its episode, season and show
 * identifiers, image, videos, subtitles, episodes and parental access; every property is nullable
 * and defaults to null, so a missing key stays null.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The last two properties have no SerializedName, so Gson matches them by property name; episodes,
 * subtitles and parentalAccess are var, so they can be replaced after parsing.
 */
data class MediaInfo(
    @SerializedName("episode_number")
    val episodeNumber: Int? = null,
    @SerializedName("continue_watching_progress")
    val continueWatchingProgress: Int? = null,
    @SerializedName("episodes")
    var episodes: ArrayList<Episode>? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("length")
    val length: Int? = null,
    @SerializedName("season_id")
    val seasonId: Int? = null,
    @SerializedName("season_number")
    val seasonNumber: Int? = null,
    @SerializedName("show_id")
    val showId: Int? = null,
    @SerializedName("show_title")
    val showTitle: String? = null,
    @SerializedName("show_type")
    val showType: String? = null,
    @SerializedName("subtitles")
    var subtitles: ArrayList<Subtitle>? = null,
    @SerializedName("videos")
    val videos: ArrayList<Video>? = null,
    @SerializedName("parental_access")
    var parentalAccess: ParentalAccess? = null,
    val onlineImageUrl: String? = null,
    val onlineVideoUrl: String? = null
) {
    // Values scaled by 1000, treating a missing value as 0
    val continueWatchingProgressMillis get() = (continueWatchingProgress ?: 0) * 1000
    /**
     * For example, a length of 90 gives 90000, and a null length gives 0.
     */
    val lengthMillis get() = (length ?: 0) * 1000
}
