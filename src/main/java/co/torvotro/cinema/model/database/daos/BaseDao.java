package co.torvotro.cinema.model.database.daos;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Suspend-style DAO operations; each returns through the continuation and yields Unit.
 */
public interface BaseDao<T> {
    Object add(T t, Continuation<? super Unit> continuation);

    Object add(T[] tArr, Continuation<? super Unit> continuation);

    Object remove(T t, Continuation<? super Unit> continuation);

    Object update(T t, Continuation<? super Unit> continuation);
}
