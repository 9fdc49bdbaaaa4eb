/*
 * Implements the Room DAO for subtitles_table. The constructor builds three statement adapters,
 * for insert, delete and update, that bind SubtitleEntity fields to positional parameters. Each
 * public suspending method passes a block to DBUtil.performSuspending, which supplies a
 * connection; the block reaches a public static entry point that forwards to a private method
 * running an adapter or the select. The one read runs read-only and outside a transaction; every
 * write runs with write access inside a transaction.
 */
package co.torvotro.cinema.model.database.daos;

import kotlin.Unit;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import co.torvotro.cinema.model.database.entities.SubtitleEntity;

import kotlin.coroutines.Continuation;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SubtitlesDao_Impl implements SubtitlesDao {
    /**
     * Database on which every operation of this DAO runs.
     */
    private final RoomDatabase __db;
    private final EntityInsertAdapter<SubtitleEntity> __insertAdapterOfSubtitleEntity;
    private final EntityDeleteOrUpdateAdapter<SubtitleEntity> __deleteAdapterOfSubtitleEntity;
    private final EntityDeleteOrUpdateAdapter<SubtitleEntity> __updateAdapterOfSubtitleEntity;

    public SubtitlesDao_Impl(RoomDatabase database) {
        this.__db = database;
        // OR REPLACE means an entity whose id already exists overwrites the old row instead of
        // failing the insert.
        __insertAdapterOfSubtitleEntity = new EntityInsertAdapter<SubtitleEntity>() {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `subtitles_table` (`id`,`episodeId`,`episodeEntityId`,`hash`,`language`,`srtUrl`,`vttUrl`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, SubtitleEntity subtitleEntity) {
                // Parameter positions follow the column list in createQuery: 1 id, 2 episodeId, 3
                // episodeEntityId, 4 hash, 5 language, 6 srtUrl, 7 vttUrl.
                statement.bindLong(1, subtitleEntity.getId());
                statement.bindLong(2, subtitleEntity.getEpisodeId());
                // episodeEntityId is NOT NULL and a foreign key in the schema, so binding null
                // here, or an id absent from episodes_table while foreign keys are on, makes the
                // insert fail.
                if (subtitleEntity.getEpisodeEntityId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, subtitleEntity.getEpisodeEntityId());
                }
                if (subtitleEntity.getHash() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, subtitleEntity.getHash());
                }
                if (subtitleEntity.getLanguage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, subtitleEntity.getLanguage());
                }
                if (subtitleEntity.getSrtUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, subtitleEntity.getSrtUrl());
                }
                if (subtitleEntity.getVttUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, subtitleEntity.getVttUrl());
                }
            }
        };
        // Deletes by primary key only; the entity's other fields play no part.
        this.__deleteAdapterOfSubtitleEntity = new EntityDeleteOrUpdateAdapter<SubtitleEntity>() {
            @Override
            public String createQuery() {
                return "DELETE FROM `subtitles_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SQLiteStatement statement, SubtitleEntity subtitleEntity) {
                statement.bindLong(1, subtitleEntity.getId());
            }
        };
        // The id is bound twice, as the new value at position 1 and in the WHERE clause at
        // position 8, so an update never changes a row's id; if no row has that id, nothing
        // changes.
        this.__updateAdapterOfSubtitleEntity = new EntityDeleteOrUpdateAdapter<SubtitleEntity>() {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `subtitles_table` SET `id` = ?,`episodeId` = ?,`episodeEntityId` = ?,`hash` = ?,`language` = ?,`srtUrl` = ?,`vttUrl` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SQLiteStatement statement, SubtitleEntity subtitleEntity) {
                statement.bindLong(1, subtitleEntity.getId());
                statement.bindLong(2, subtitleEntity.getEpisodeId());
                if (subtitleEntity.getEpisodeEntityId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, subtitleEntity.getEpisodeEntityId());
                }
                if (subtitleEntity.getHash() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, subtitleEntity.getHash());
                }
                if (subtitleEntity.getLanguage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, subtitleEntity.getLanguage());
                }
                if (subtitleEntity.getSrtUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, subtitleEntity.getSrtUrl());
                }
                if (subtitleEntity.getVttUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, subtitleEntity.getVttUrl());
                }
                // Position 8 fills the WHERE clause that selects the row.
                statement.bindLong(8, subtitleEntity.getId());
            }
        };
    }

    @Override
    public Object getByEpisodeEntityId(final String str, Continuation<? super List<SubtitleEntity>> continuation) {
        // Read-only and outside a transaction; the lambda only forwards the connection and the id
        // to the static query entry point.
        return DBUtil.performSuspending(this.__db, true, false, connection -> queryByEpisodeEntityId(connection, str), continuation);
    }

    @Override
    public Object remove(final SubtitleEntity subtitleEntity, Continuation<? super Unit> continuation) {
        // Write access inside a transaction; the entity and the selector 0 go to
        // SubtitlesDaoCallback, which receives the connection.
        return DBUtil.performSuspending(this.__db, false, true, new SubtitlesDaoCallback(this, subtitleEntity, 0), continuation);
    }

    @Override
    public Object update(final SubtitleEntity subtitleEntity, Continuation<? super Unit> continuation) {
        // Same mode as remove, with selector 2.
        return DBUtil.performSuspending(this.__db, false, true, new SubtitlesDaoCallback(this, subtitleEntity, 2), continuation);
    }

    @Override
    public Object add(final SubtitleEntity subtitleEntity, Continuation<? super Unit> continuation) {
        // Same mode as remove, with selector 1.
        return DBUtil.performSuspending(this.__db, false, true, new SubtitlesDaoCallback(this, subtitleEntity, 1), continuation);
    }

    @Override
    public Object add(final SubtitleEntity[] subtitleEntityArr, Continuation<? super Unit> continuation) {
        // All rows of the array are inserted inside one transaction, so a failure on any element
        // rolls back the elements already inserted.
        return DBUtil.performSuspending(this.__db, false, true, connection -> runInsertAll(this, subtitleEntityArr, connection), continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        // Every column maps straight to a long or a string, so no type converters are needed.
        return Collections.emptyList();
    }

    // Static entry points invoked by the dispatcher objects handed to DBUtil.
    public static List<SubtitleEntity> queryByEpisodeEntityId(SQLiteConnection connection, String str) {
        // Swaps the argument order for the private select.
        return selectByEpisodeEntityId(str, connection);
    }

    public static Unit runDelete(SubtitlesDao_Impl impl, SubtitleEntity subtitleEntity, SQLiteConnection connection) {
        return impl.deleteEntity(subtitleEntity, connection);
    }

    public static Unit runInsert(SubtitlesDao_Impl impl, SubtitleEntity subtitleEntity, SQLiteConnection connection) {
        return impl.insertEntity(subtitleEntity, connection);
    }

    public static Unit runUpdate(SubtitlesDao_Impl impl, SubtitleEntity subtitleEntity, SQLiteConnection connection) {
        return impl.updateEntityRow(subtitleEntity, connection);
    }

    public static Unit runInsertAll(SubtitlesDao_Impl impl, SubtitleEntity[] subtitleEntityArr, SQLiteConnection connection) {
        return impl.insertEntities(subtitleEntityArr, connection);
    }

    private Unit insertEntity(SubtitleEntity subtitleEntity, SQLiteConnection connection) {
        this.__insertAdapterOfSubtitleEntity.insert(connection, subtitleEntity);
        return Unit.INSTANCE;
    }

    private Unit insertEntities(SubtitleEntity[] subtitleEntityArr, SQLiteConnection connection) {
        // The adapter's array overload inserts each element in turn using the one INSERT OR
        // REPLACE statement.
        this.__insertAdapterOfSubtitleEntity.insert(connection, subtitleEntityArr);
        return Unit.INSTANCE;
    }

    private static List<SubtitleEntity> selectByEpisodeEntityId(String str, SQLiteConnection connection) {
        try {
            // SELECT * is read by column name through getColumnIndexOrThrow, so column order does
            // not matter, but a missing column throws before any row is read.
            SQLiteStatement _prepare = connection.prepare("SELECT * FROM subtitles_table WHERE episodeEntityId = ?");
            ArrayList<SubtitleEntity> arrayList;
            try {
                // Null is bound as SQL NULL, and equality with NULL matches no row, so a null id
                // yields an empty list rather than an error.
                if (str == null) {
                    _prepare.bindNull(1);
                } else {
                    _prepare.bindText(1, str);
                }
                int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(_prepare, "id");
                int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(_prepare, "episodeId");
                int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(_prepare, "episodeEntityId");
                int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(_prepare, "hash");
                int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(_prepare, "language");
                int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(_prepare, "srtUrl");
                int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(_prepare, "vttUrl");
                arrayList = new ArrayList<>();
                while (_prepare.step()) {
                    // Both integer columns are read as long and narrowed to int.
                    int i = (int) _prepare.getLong(columnIndexOrThrow);
                    int i2 = (int) _prepare.getLong(columnIndexOrThrow2);
                    // vttUrl stays null unless the column holds a value.
                    String str2 = null;
                    String episodeEntityId = _prepare.isNull(columnIndexOrThrow3) ? null : _prepare.getText(columnIndexOrThrow3);
                    String hash = _prepare.isNull(columnIndexOrThrow4) ? null : _prepare.getText(columnIndexOrThrow4);
                    String language = _prepare.isNull(columnIndexOrThrow5) ? null : _prepare.getText(columnIndexOrThrow5);
                    String srtUrl = _prepare.isNull(columnIndexOrThrow6) ? null : _prepare.getText(columnIndexOrThrow6);
                    if (!_prepare.isNull(columnIndexOrThrow7)) {
                        str2 = _prepare.getText(columnIndexOrThrow7);
                    }
                    arrayList.add(new SubtitleEntity(i, i2, episodeEntityId, hash, language, srtUrl, str2));
                }
            } finally {
                // Closes the statement on every path, including when step or a getter throws.
                _prepare.close();
            }
            return arrayList;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked exceptions included.
            throw sneakyThrow(thrown);
        }
    }

    private Unit deleteEntity(SubtitleEntity subtitleEntity, SQLiteConnection connection) {
        // handle runs the DELETE for this entity's id; no matching row is not an error.
        this.__deleteAdapterOfSubtitleEntity.handle(connection, subtitleEntity);
        return Unit.INSTANCE;
    }

    private Unit updateEntityRow(SubtitleEntity subtitleEntity, SQLiteConnection connection) {
        this.__updateAdapterOfSubtitleEntity.handle(connection, subtitleEntity);
        return Unit.INSTANCE;
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the throwable passes through unchanged
        // without a ClassCastException and the method never returns normally.
        throw (T) thrown;
    }
}
