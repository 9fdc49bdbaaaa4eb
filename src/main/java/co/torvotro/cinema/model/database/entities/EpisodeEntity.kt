package co.torvotro.cinema.model.database.entities

import androidx.room.Entity

/**
 * Rows are keyed by the string id, which joins the episode id and the user id, so the same episode
 * may be stored once per user. userId is nullable, so it takes no part in the primary key.
 */
@Entity(tableName = "episodes", primaryKeys = ["id"])
data class EpisodeEntity(
    var id: String,
    var episodeId: Int,
    var showId: Int,
    var seasonId: Int,
    var seasonNumber: Int,
    var episodeNumber: Int,
    var title: String,
    var type: String = "SERIES",
    var imageUrl: String?,
    var duration: Long?,
    var releaseDate: Long,
    var episodeTitle: String?,
    var size: Long?,
    var downloadedSize: Long?,
    var breakpointStoreId: Int?,
    var fileUrl: String?,
    var quality: String?,
    var progress: Long? = null,
    var state: String? = null,
    var count: Int? = null,
    var totalSize: Long? = null,
    var parentalAccessJson: String? = null,
    var extra: String? = null,
    var userId: Int? = null
)
