/*
 * Holds two int arguments and a selector, and on invoke casts its argument to DbConnection and
 * hands both ints to one of four static query methods of EpisodesDao_Impl, returning that method's
 * result unchanged.
 */
package co.torvotro.cinema.model.database.daos;

import functions.Function1;

import sqlite.DbConnection;

/** Runs one of the two-argument episode queries on a connection; {@code kind} picks the query. */
public final class EpisodesDaoDispatcher implements Function1 {
    public final int kind;
    public final int firstValue;
    public final int secondValue;

    /**
     * The selector is the third constructor argument, after the two query values.
     */
    public EpisodesDaoDispatcher(int i, int i2, int i3) {
        this.kind = i3;
        this.firstValue = i;
        this.secondValue = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return EpisodesDao_Impl.getSeriesByShowIdQuery(this.firstValue, this.secondValue, (DbConnection) obj);
            case 1:
                return EpisodesDao_Impl.getFinishedSeasonEpisodesQuery(this.firstValue, this.secondValue, (DbConnection) obj);
            case 2:
                return EpisodesDao_Impl.getFinishedShowEpisodesQuery(this.firstValue, this.secondValue, (DbConnection) obj);
            // Selector 3 and any value outside 0 to 2 run the episode-id query.
            default:
                return EpisodesDao_Impl.getByEpisodeIdQuery(this.firstValue, this.secondValue, (DbConnection) obj);
        }
    }
}
