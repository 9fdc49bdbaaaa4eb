/*
 * Adds one read to the shared writes: every subtitle row stored for a downloaded episode.
 */
package co.torvotro.cinema.model.database.daos

import co.torvotro.cinema.model.database.entities.SubtitleEntity

/**
 * Subtitles for one episode row, keyed by the episode row's text id.
 */
interface SubtitlesDao : BaseDao<SubtitleEntity> {
    suspend fun getByEpisodeEntityId(str: String): List<SubtitleEntity>
}
