package co.torvotro.cinema.model.database.daos;

import co.torvotro.cinema.model.database.entities.SubtitleEntity;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Subtitles for one episode row, keyed by the episode row's text id.
 */
public interface SubtitlesDao extends BaseDao<SubtitleEntity> {
    Object getByEpisodeEntityId(String str, Continuation<? super List<SubtitleEntity>> continuation);
}
