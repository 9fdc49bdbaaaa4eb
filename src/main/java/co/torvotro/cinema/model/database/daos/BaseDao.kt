/*
 * Writes inherited by EpisodesDao and SubtitlesDao; each must run inside a coroutine.
 */
package co.torvotro.cinema.model.database.daos

/**
 * Suspend DAO writes shared by both DAOs: add is insert-or-replace.
 */
interface BaseDao<T> {
    suspend fun add(t: T)

    suspend fun add(tArr: Array<T>)

    suspend fun remove(t: T)

    suspend fun update(t: T)
}
