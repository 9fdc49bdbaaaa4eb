package co.torvotro.cinema.model.repositories

import android.content.Context
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.database.AppDatabase
import co.torvotro.cinema.model.database.entities.EpisodeEntity
import co.torvotro.cinema.model.database.entities.SubtitleEntity
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.toDownload

/**
 * Downloaded episodes and their subtitles in the Room database, scoped to the signed-in user:
 * episode rows are keyed "<episodeId>_<userId>". With no user the user-scoped reads find nothing.
 */
class DatabaseRepository(context: Context) {

    /**
     * Each repository calls AppDatabase(context) once and takes both DAOs from it.
     */
    private val database = AppDatabase(context)
    private val episodesDao = database.episodesDao()
    private val subtitlesDao = database.subtitlesDao()

    /**
     * Read on every access, so a repository created before a profile switch follows the new user.
     */
    private val userId: Int? get() = UserSession.currentUser()?.id

    /**
     * Adding a row that already exists replaces it, as BaseDao's add does.
     */
    suspend fun addToDb(episode: EpisodeEntity) = episodesDao.add(episode)

    suspend fun addToDb(subtitle: SubtitleEntity) = subtitlesDao.add(subtitle)

    suspend fun updateDb(episode: EpisodeEntity) = episodesDao.update(episode)

    suspend fun removeFromDb(episode: EpisodeEntity) = episodesDao.remove(episode)

    suspend fun setAllErrorsToPause() = episodesDao.setAllErrorsToPause()

    /** The user's completed downloads. */
    /** Unfinished downloads, then finished ones. */
    suspend fun getDownloads(): ArrayList<Download> =
        userId?.let { ArrayList(mapDownloads(episodesDao.getAllUnfinished(it)) + mapDownloads(episodesDao.getAllFinished(it))) } ?: arrayListOf()

    suspend fun getUnfinishedDownloads(): List<Download> =
        userId?.let { mapDownloads(episodesDao.getAllUnfinished(it)) } ?: emptyList()

    suspend fun getUnfinishedDownloadsWithNoErrors(): List<Download> =
        mapDownloads(episodesDao.getAllUnfinishedWithNoErrors(userId))

    suspend fun getShowEpisodes(showId: Int): List<Download> =
        mapDownloads(episodesDao.getShowEpisodes(showId, userId))

    /**
     * Returns a mutable ArrayList; with no user, a new empty one.
     */
    suspend fun getFinishedShowEpisodes(showId: Int): ArrayList<Download> =
        userId?.let { mapDownloads(episodesDao.getFinishedShowEpisodes(showId, it)) } ?: arrayListOf()

    suspend fun getFinishedSeasonEpisodes(seasonId: Int): ArrayList<Download> =
        userId?.let { mapDownloads(episodesDao.getFinishedSeasonEpisodes(seasonId, it)) } ?: arrayListOf()

    /** One row per show with the count and total size of its completed episodes. */
    suspend fun getSeriesByShowId(showId: Int): Download? =
        userId?.let { episodesDao.getSeriesByShowId(showId, it) }?.toDownload()

    /**
     * Same lookup as getEpisodeByEpisodeId; both match on the numeric episode id.
     */
    suspend fun getEpisodeById(episodeId: Int): EpisodeEntity? = getEpisodeByEpisodeId(episodeId)

    suspend fun getEpisodeByEpisodeId(episodeId: Int): EpisodeEntity? =
        userId?.let { episodesDao.getByEpisodeId(episodeId, it) }

    /**
     * Takes the row's text key, such as "12_7" for episode 12 of user 7, and still filters by the
     * current user.
     */
    suspend fun getEpisodeByFullId(fullId: String): EpisodeEntity? =
        userId?.let { episodesDao.getById(fullId, it) }

    /**
     * Subtitle rows are looked up by the episode row's text key, built here the same way.
     */
    suspend fun getSubtitlesByEpisodeId(episodeId: Int): List<SubtitleEntity>? =
        subtitlesDao.getByEpisodeEntityId("${episodeId}_$userId")

    private fun mapDownloads(episodes: List<EpisodeEntity>) = ArrayList(episodes.map { it.toDownload() })

    companion object {
        fun instance(context: Context) = DatabaseRepository(context)
    }
}
