package co.torvotro.cinema.model.database.daos;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import co.torvotro.cinema.model.database.entities.EpisodeEntity;

import java.util.List;

public interface EpisodesDao extends BaseDao<EpisodeEntity> {
    Object getAllFinished(int i, Continuation<? super List<EpisodeEntity>> continuation);

    Object getAllUnfinished(int i, Continuation<? super List<EpisodeEntity>> continuation);

    /**
     * Takes a nullable Integer, unlike the int-keyed queries around it.
     */
    Object getAllUnfinishedWithNoErrors(Integer num, Continuation<? super List<EpisodeEntity>> continuation);

    Object getByEpisodeId(int i, int i2, Continuation<? super EpisodeEntity> continuation);

    Object getById(String str, int i, Continuation<? super EpisodeEntity> continuation);

    Object getFinishedSeasonEpisodes(int i, int i2, Continuation<? super List<EpisodeEntity>> continuation);

    Object getFinishedShowEpisodes(int i, int i2, Continuation<? super List<EpisodeEntity>> continuation);

    Object getSeriesByShowId(int i, int i2, Continuation<? super EpisodeEntity> continuation);

    /**
     * The second parameter is a nullable Integer, so callers may pass null.
     */
    Object getShowEpisodes(int i, Integer num, Continuation<? super List<EpisodeEntity>> continuation);

    Object setAllErrorsToPause(Continuation<? super Unit> continuation);
}
