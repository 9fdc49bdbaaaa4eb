/*
 * Adapts a single episode write to the one-argument function form: it keeps the DAO, the entity
 * and a selector, and on invoke casts its argument to DbConnection and passes all three to a
 * static method of EpisodesDao_Impl.
 */
package co.torvotro.cinema.model.database.daos;

import co.torvotro.cinema.model.database.entities.EpisodeEntity;

import functions.Function1;

import sqlite.DbConnection;

/** Runs a write operation for one episode entity on a connection; {@code kind} picks the operation. */
public final class EpisodeEntityDispatcher implements Function1 {
    public final int kind;
    public final EpisodesDao_Impl daoImpl;
    public final EpisodeEntity entity;

    public EpisodeEntityDispatcher(EpisodesDao_Impl daoImpl2, EpisodeEntity episodeEntity, int i) {
        this.kind = i;
        this.daoImpl = daoImpl2;
        this.entity = episodeEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 0 runs the update and 1 the insert; every other value, not just 2, runs the
        // delete.
        switch (kind) {
            case 0:
                return EpisodesDao_Impl.updateTransaction(this.daoImpl, this.entity, (DbConnection) obj);
            case 1:
                return EpisodesDao_Impl.insertEpisodeTransaction(this.daoImpl, this.entity, (DbConnection) obj);
            default:
                return EpisodesDao_Impl.deleteTransaction(this.daoImpl, this.entity, (DbConnection) obj);
        }
    }
}
