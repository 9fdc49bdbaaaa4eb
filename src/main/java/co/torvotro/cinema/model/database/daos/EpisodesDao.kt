/*
 * Reads over downloaded episode rows, almost all scoped to one user id. DatabaseRepository
 * supplies that id from the session and maps the rows to Download objects.
 */
package co.torvotro.cinema.model.database.daos

import co.torvotro.cinema.model.database.entities.EpisodeEntity

interface EpisodesDao : BaseDao<EpisodeEntity> {
    suspend fun getAllFinished(userId: Int): List<EpisodeEntity>

    suspend fun getAllUnfinished(userId: Int): List<EpisodeEntity>

    /**
     * Takes a nullable Integer, unlike the int-keyed queries around it.
     */
    suspend fun getAllUnfinishedWithNoErrors(user: Int?): List<EpisodeEntity>

    /**
     * Looks up by the numeric episode id, while getById takes the row's text key in the form
     * "<episodeId>_<userId>".
     */
    suspend fun getByEpisodeId(id: Int, userId: Int): EpisodeEntity?

    suspend fun getById(id: String, userId: Int): EpisodeEntity?

    suspend fun getFinishedSeasonEpisodes(seasonId: Int, userId: Int): List<EpisodeEntity>

    suspend fun getFinishedShowEpisodes(showId: Int, userId: Int): List<EpisodeEntity>

    suspend fun getSeriesByShowId(showId: Int, userId: Int): EpisodeEntity?

    /**
     * The second parameter is a nullable Integer, so callers may pass null.
     */
    suspend fun getShowEpisodes(showId: Int, user: Int?): List<EpisodeEntity>

    suspend fun setAllErrorsToPause()
}
