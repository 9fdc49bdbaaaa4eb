package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Header of a title or actor page ("post_info"). The download fields are client state the screens
 * fill from the database and the download service.
 */
@Parcelize
data class PostInfo(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("show_id") val showId: Int? = null,
    @SerializedName("episode_id") val episodeId: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("background_color") val backgroundColor: String? = null,
    @SerializedName("background_image") val backgroundImage: String? = null,
    @SerializedName("rating") val rating: Rating? = null,
    @SerializedName("genres") val genres: ArrayList<String>? = null,
    @SerializedName("like_status") var likeStatus: String? = null,
    @SerializedName("is_favorite") var isFavorite: Boolean? = null,
    @SerializedName("is_subscribed") var isSubscribed: Boolean? = null,
    @SerializedName("likes") var likes: Int? = null,
    @SerializedName("dislikes") var dislikes: Int? = null,
    @SerializedName("views") val views: Int? = null,
    @SerializedName("release_date") val releaseDate: Long? = null,
    @SerializedName("season_number") val seasonNumber: Int? = null,
    @SerializedName("length") val length: Long? = null,
    @SerializedName("continue_watching_progress") var continueWatchingProgress: Long? = null,
    @SerializedName("content_control") val contentControl: String? = null,
    var downloadStatus: String? = null,
    var downloadedBytes: Long? = null,
    var totalBytes: Long? = null,
    var downloadPercent: Int? = null
) : Parcelable {
    /** Length in milliseconds (the server sends seconds); null counts as zero. */
    val lengthMillis: Long
        get() = (length ?: 0) * 1000

    /** Progress in milliseconds (the server sends seconds); null counts as zero. */
    val continueWatchingProgressMillis: Long
        get() = (continueWatchingProgress ?: 0) * 1000
}
