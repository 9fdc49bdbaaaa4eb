/*
 * Room table of subtitle rows, each carrying an episode's numeric id and a string id, with
 * optional language and subtitle URLs.
 */
package co.torvotro.cinema.model.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "subtitles")
data class SubtitleEntity(
    @PrimaryKey
    var id: Int = 0,
    var episodeId: Int,
    var episodeEntityId: String,
    var hash: String? = "",
    var language: String? = null,
    var srtUrl: String? = null,
    var vttUrl: String? = null
)
