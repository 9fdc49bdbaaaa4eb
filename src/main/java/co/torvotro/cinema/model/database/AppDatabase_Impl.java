/*
 * Implements the Room database behind AppDatabase with two tables, episodes_table and
 * subtitles_table, where each subtitle row points at an episode row by its text id. The DAO
 * accessors create one DAO per database on first call, using a volatile field plus a locked
 * re-check so concurrent callers share a single instance. The anonymous RoomOpenDelegate holds the
 * schema lifecycle: it creates the tables and the identity row on a fresh file, switches on
 * foreign keys and starts invalidation tracking on every open, and checks an existing file against
 * a column-by-column description of both tables. Any change to a CREATE statement must be mirrored
 * in the validation description, or opening the file fails.
 */
package co.torvotro.cinema.model.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import co.torvotro.cinema.model.database.daos.EpisodesDao;
import co.torvotro.cinema.model.database.daos.EpisodesDao_Impl;
import co.torvotro.cinema.model.database.daos.SubtitlesDao;
import co.torvotro.cinema.model.database.daos.SubtitlesDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Both DAO fields stay null until their accessor is first called; volatile lets the unlocked
     * read in the fast path see a fully built DAO that another thread published under the lock.
     */
    private volatile EpisodesDao _episodesDao;
    private volatile SubtitlesDao _subtitlesDao;

    @Override
    public void clearAllTables() {
        // Lists both tables by name; the flag is true because subtitles_table carries a foreign
        // key into episodes_table.
        performClear(true, "episodes_table", "subtitles_table");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views, so invalidation is
        // tracked only for the two named tables.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "episodes_table", "subtitles_table");
    }

    @Override
    public EpisodesDao episodesDao() {
        // Fast path: once the DAO exists, no lock is taken.
        if (_episodesDao != null) {
            return this._episodesDao;
        }
        EpisodesDao r0;
        // Checks again under the lock so two threads racing on the first call build one
        // EpisodesDao_Impl, not two.
        synchronized (this) {
            if (_episodesDao == null) {
                _episodesDao = new EpisodesDao_Impl(this);
            }
            r0 = _episodesDao;
        }
        return r0;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared, so the map of specs is ignored and an empty list
        // is returned.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation asks for;
        // SubtitlesDao_Impl asks for none.
        HashMap hashMap = new HashMap();
        hashMap.put(EpisodesDao.class, EpisodesDao_Impl.getRequiredConverters());
        hashMap.put(SubtitlesDao.class, SubtitlesDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public SubtitlesDao subtitlesDao() {
        if (_subtitlesDao != null) {
            return this._subtitlesDao;
        }
        SubtitlesDao r0;
        synchronized (this) {
            if (_subtitlesDao == null) {
                _subtitlesDao = new SubtitlesDao_Impl(this);
            }
            r0 = _subtitlesDao;
        }
        return r0;
    }

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // The first argument is the schema version; the first hash is the same string written into
        // room_master_table below, and Room compares the stored value with it when opening an
        // existing file.
        return new RoomOpenDelegate(6, "8f3033f105e48431ebd52807e8234d79", "7212ad4c2fd1361ae9cf4f329cd64edf") {

            @Override
            public void createAllTables(SQLiteConnection connection) {
                // The primary key is the text column id, which subtitles_table references through
                // episodeEntityId.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `episodes_table` (`id` TEXT NOT NULL, `episodeId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `seasonId` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `episodeNumber` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `imageUrl` TEXT, `duration` INTEGER, `releaseDate` INTEGER NOT NULL, `episodeTitle` TEXT, `size` INTEGER, `downloadedSize` INTEGER, `breakpointStoreId` INTEGER, `fileUrl` TEXT, `quality` TEXT, `progress` INTEGER, `state` TEXT, `count` INTEGER, `totalSize` INTEGER, `parental_access_json` TEXT, `extra` TEXT, `userId` INTEGER, PRIMARY KEY(`id`))");
                // Validation expects exactly this index name on id, so renaming it here needs the
                // same change in onValidateSchema.
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_episodes_table_id` ON `episodes_table` (`id`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `subtitles_table` (`id` INTEGER NOT NULL, `episodeId` INTEGER NOT NULL, `episodeEntityId` TEXT NOT NULL, `hash` TEXT, `language` TEXT, `srtUrl` TEXT, `vttUrl` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`episodeEntityId`) REFERENCES `episodes_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Room's bookkeeping table holds the schema identity hash in the single row with
                // id 42; INSERT OR REPLACE keeps that row unique when the statement runs again.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f3033f105e48431ebd52807e8234d79')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // Only the two app tables are dropped; room_master_table is left in place.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `episodes_table`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `subtitles_table`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // SQLite leaves foreign keys off by default on each connection, so this runs on
                // every open; without it the cascade and the reference check on episodeEntityId
                // are not enforced.
                SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // Removes any FTS sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                // Expected shape of episodes_table, one entry for each of the 24 columns in the
                // CREATE statement; each Column gives name, affinity, not-null flag, primary-key
                // position and default value, so id is the only column with position 1 and the
                // nullable columns carry false.
                HashMap arrangeEntry = new HashMap(24);
                arrangeEntry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("episodeId", new TableInfo.Column("episodeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("showId", new TableInfo.Column("showId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("releaseDate", new TableInfo.Column("releaseDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("episodeTitle", new TableInfo.Column("episodeTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("downloadedSize", new TableInfo.Column("downloadedSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("breakpointStoreId", new TableInfo.Column("breakpointStoreId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("quality", new TableInfo.Column("quality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("parental_access_json", new TableInfo.Column("parental_access_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                arrangeEntry.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // episodes_table declares no foreign keys and one non-unique ascending index on
                // id.
                HashSet linkedHashSet = new HashSet(0);
                HashSet linkedHashSet2 = new HashSet(1);
                linkedHashSet2.add(new TableInfo.Index("index_episodes_table_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                TableInfo episodesInfo = new TableInfo("episodes_table", arrangeEntry, linkedHashSet, linkedHashSet2);
                // Reads the schema that is actually on disk; any difference in columns, keys or
                // indices returns a failed result with the expected and found descriptions, and
                // the database is not opened.
                TableInfo read = TableInfo.read(connection, "episodes_table");
                // episodes_table is checked first, so a mismatch there returns before
                // subtitles_table is read.
                if (!episodesInfo.equals(read)) {
                    return new RoomOpenDelegate.ValidationResult(false, "episodes_table(co.torvotro.cinema.model.database.entities.EpisodeEntity).\n Expected:\n" + episodesInfo + "\n Found:\n" + read);
                }
                HashMap hashMap = new HashMap(7);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("episodeId", new TableInfo.Column("episodeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("episodeEntityId", new TableInfo.Column("episodeEntityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("srtUrl", new TableInfo.Column("srtUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("vttUrl", new TableInfo.Column("vttUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet linkedHashSet3 = new HashSet(1);
                // Arguments are referenced table, on-delete action, on-update action, local
                // columns and referenced columns, matching the CASCADE and NO ACTION clauses of
                // the CREATE statement.
                linkedHashSet3.add(new TableInfo.ForeignKey("episodes_table", "CASCADE", "NO ACTION", Arrays.asList("episodeEntityId"), Arrays.asList("id")));
                // No indices are expected on subtitles_table; adding one, such as on
                // episodeEntityId, needs matching changes both here and in createAllTables.
                TableInfo subtitlesInfo = new TableInfo("subtitles_table", hashMap, linkedHashSet3, new HashSet(0));
                TableInfo read2 = TableInfo.read(connection, "subtitles_table");
                if (!subtitlesInfo.equals(read2)) {
                    return new RoomOpenDelegate.ValidationResult(false, "subtitles_table(co.torvotro.cinema.model.database.entities.SubtitleEntity).\n Expected:\n" + subtitlesInfo + "\n Found:\n" + read2);
                }
                // Both tables match, so the result is valid and carries no message.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }
}
