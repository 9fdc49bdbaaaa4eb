/*
 * Runs one write of a single subtitle row on an SQLite connection that the caller supplies later.
 * An integer code fixed at construction chooses the write: 0 deletes, 1 inserts and any other
 * value updates. Each case calls a static method on SubtitlesDao_Impl with the stored DAO, the
 * stored entity and the connection, and returns that method's Unit result.
 */
package co.torvotro.cinema.model.database.daos;

import co.torvotro.cinema.model.database.entities.SubtitleEntity;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubtitlesDaoCallback implements Function1<SQLiteConnection, Unit> {
    // Selects which SubtitlesDao_Impl operation runs for the entity.
    public final int kind;
    public final SubtitlesDao_Impl dao;
    public final SubtitleEntity entity;

    public SubtitlesDaoCallback(SubtitlesDao_Impl subtitlesDao_Impl, SubtitleEntity subtitleEntity, int n) {
        this.kind = n;
        this.dao = subtitlesDao_Impl;
        this.entity = subtitleEntity;
    }

    @Override
    public final Unit invoke(SQLiteConnection connection) {
        SubtitleEntity subtitleEntity;
        SubtitlesDao_Impl subtitlesDao_Impl;
        // Case 0 has no body and leaves the switch, so it reaches the delete call below.
        switch (this.kind) {
            default: {
                subtitlesDao_Impl = this.dao;
                subtitleEntity = this.entity;
                return SubtitlesDao_Impl.runUpdate(subtitlesDao_Impl, subtitleEntity, connection);
            }
            case 1: {
                subtitlesDao_Impl = this.dao;
                subtitleEntity = this.entity;
                return SubtitlesDao_Impl.runInsert(subtitlesDao_Impl, subtitleEntity, connection);
            }
            case 0: 
        }
        subtitlesDao_Impl = this.dao;
        subtitleEntity = this.entity;
        return SubtitlesDao_Impl.runDelete(subtitlesDao_Impl, subtitleEntity, connection);
    }
}
