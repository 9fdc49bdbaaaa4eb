package co.torvotro.cinema.model.database;

import app.db.migration.Migration;

import schema.ColumnSchema;
import schema.ForeignKeySchema;
import schema.IndexSchema;
import schema.TableSchema;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;

import co.torvotro.cinema.model.database.daos.EpisodesDao;
import co.torvotro.cinema.model.database.daos.EpisodesDao_Impl;
import co.torvotro.cinema.model.database.daos.SubtitlesDao;
import co.torvotro.cinema.model.database.daos.SubtitlesDao_Impl;

import automigration.AutoMigrationSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sqlite.DbConnection;
import sqlutil.SqlExec;

public final class AppDatabase_Impl extends AppDatabase {
    private volatile EpisodesDao _episodesDao;
    private volatile SubtitlesDao _subtitlesDao;

    @Override
    public void clearAllTables() {
        // Both tables are cleared together; subtitle rows reference episode rows through a
        // cascading foreign key.
        performClear(true, "episodes_table", "subtitles_table");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "episodes_table", "subtitles_table");
    }

    /**
     * Double-checked lazy creation: the volatile field lets the fast path skip the lock, and the
     * re-check inside prevents two instances.
     */
    @Override
    public EpisodesDao episodesDao() {
        if (_episodesDao != null) {
            return this._episodesDao;
        }
        EpisodesDao r0;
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
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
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
    public RoomOpenDelegate createOpenDelegate() {
        // Version 6 with the identity and legacy hashes; changing the schema means bumping the
        // version and both hashes together.
        return new RoomOpenDelegate(6, "8f3033f105e48431ebd52807e8234d79", "720708c6d72a2b0c1d5ed8b07b53f16f") {

            @Override
            public void createAllTables(DbConnection connection) {
                // Table DDL, the index and the identity hash written below must stay in step with
                // onValidateSchema, or validation fails on open.
                SqlExec.execSQL(connection, "CREATE TABLE IF NOT EXISTS `episodes_table` (`id` TEXT NOT NULL, `episodeId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `seasonId` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `episodeNumber` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `imageUrl` TEXT, `duration` INTEGER, `releaseDate` INTEGER NOT NULL, `episodeTitle` TEXT, `size` INTEGER, `downloadedSize` INTEGER, `breakpointStoreId` INTEGER, `fileUrl` TEXT, `quality` TEXT, `progress` INTEGER, `state` TEXT, `count` INTEGER, `totalSize` INTEGER, `parental_access_json` TEXT, `extra` TEXT, `userId` INTEGER, PRIMARY KEY(`id`))");
                SqlExec.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_episodes_table_id` ON `episodes_table` (`id`)");
                SqlExec.execSQL(connection, "CREATE TABLE IF NOT EXISTS `subtitles_table` (`id` INTEGER NOT NULL, `episodeId` INTEGER NOT NULL, `episodeEntityId` TEXT NOT NULL, `hash` TEXT, `language` TEXT, `srtUrl` TEXT, `vttUrl` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`episodeEntityId`) REFERENCES `episodes_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SqlExec.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash; it must equal the first hash passed to the
                // delegate above.
                SqlExec.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f3033f105e48431ebd52807e8234d79')");
            }

            @Override
            public void dropAllTables(DbConnection connection) {
                SqlExec.execSQL(connection, "DROP TABLE IF EXISTS `episodes_table`");
                SqlExec.execSQL(connection, "DROP TABLE IF EXISTS `subtitles_table`");
            }

            @Override
            public void onCreate(DbConnection connection) {
            }

            @Override
            public void onOpen(DbConnection connection) {
                // SQLite leaves foreign keys off per connection, so without this the ON DELETE
                // CASCADE from subtitles to episodes never fires.
                SqlExec.execSQL(connection, "PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPostMigrate(DbConnection connection) {
            }

            @Override
            public void onPreMigrate(DbConnection connection) {
                // Runs before migration so FTS sync triggers do not interfere with schema changes.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            // Compares the expected schema of each table with what is on disk; the first mismatch
            // returns an invalid result naming the entity and both schemas, and later tables are
            // not checked.
            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(DbConnection connection) {
                HashMap arrangeEntry = new HashMap(24);
                arrangeEntry.put("id", new ColumnSchema(1, 1, "id", "TEXT", null, true));
                arrangeEntry.put("episodeId", new ColumnSchema(0, 1, "episodeId", "INTEGER", null, true));
                arrangeEntry.put("showId", new ColumnSchema(0, 1, "showId", "INTEGER", null, true));
                arrangeEntry.put("seasonId", new ColumnSchema(0, 1, "seasonId", "INTEGER", null, true));
                arrangeEntry.put("seasonNumber", new ColumnSchema(0, 1, "seasonNumber", "INTEGER", null, true));
                arrangeEntry.put("episodeNumber", new ColumnSchema(0, 1, "episodeNumber", "INTEGER", null, true));
                arrangeEntry.put("title", new ColumnSchema(0, 1, "title", "TEXT", null, true));
                arrangeEntry.put("type", new ColumnSchema(0, 1, "type", "TEXT", null, true));
                arrangeEntry.put("imageUrl", new ColumnSchema(0, 1, "imageUrl", "TEXT", null, false));
                arrangeEntry.put("duration", new ColumnSchema(0, 1, "duration", "INTEGER", null, false));
                arrangeEntry.put("releaseDate", new ColumnSchema(0, 1, "releaseDate", "INTEGER", null, true));
                arrangeEntry.put("episodeTitle", new ColumnSchema(0, 1, "episodeTitle", "TEXT", null, false));
                arrangeEntry.put("size", new ColumnSchema(0, 1, "size", "INTEGER", null, false));
                arrangeEntry.put("downloadedSize", new ColumnSchema(0, 1, "downloadedSize", "INTEGER", null, false));
                arrangeEntry.put("breakpointStoreId", new ColumnSchema(0, 1, "breakpointStoreId", "INTEGER", null, false));
                arrangeEntry.put("fileUrl", new ColumnSchema(0, 1, "fileUrl", "TEXT", null, false));
                arrangeEntry.put("quality", new ColumnSchema(0, 1, "quality", "TEXT", null, false));
                arrangeEntry.put("progress", new ColumnSchema(0, 1, "progress", "INTEGER", null, false));
                arrangeEntry.put("state", new ColumnSchema(0, 1, "state", "TEXT", null, false));
                arrangeEntry.put("count", new ColumnSchema(0, 1, "count", "INTEGER", null, false));
                arrangeEntry.put("totalSize", new ColumnSchema(0, 1, "totalSize", "INTEGER", null, false));
                arrangeEntry.put("parental_access_json", new ColumnSchema(0, 1, "parental_access_json", "TEXT", null, false));
                arrangeEntry.put("extra", new ColumnSchema(0, 1, "extra", "TEXT", null, false));
                arrangeEntry.put("userId", new ColumnSchema(0, 1, "userId", "INTEGER", null, false));
                HashSet linkedHashSet = new HashSet(0);
                HashSet linkedHashSet2 = new HashSet(1);
                linkedHashSet2.add(new IndexSchema(false, Arrays.asList("id"), "index_episodes_table_id", Arrays.asList("ASC")));
                TableSchema episodesInfo = new TableSchema("episodes_table", arrangeEntry, linkedHashSet, linkedHashSet2);
                // Reads the live schema of episodes_table from the open connection for comparison.
                TableSchema read = TableSchema.Companion.read(connection, "episodes_table");
                if (!episodesInfo.equals(read)) {
                    return new RoomOpenDelegate.ValidationResult(false, "episodes_table(co.torvotro.cinema.model.database.entities.EpisodeEntity).\n Expected:\n" + episodesInfo + "\n Found:\n" + read);
                }
                HashMap hashMap = new HashMap(7);
                hashMap.put("id", new ColumnSchema(1, 1, "id", "INTEGER", null, true));
                hashMap.put("episodeId", new ColumnSchema(0, 1, "episodeId", "INTEGER", null, true));
                hashMap.put("episodeEntityId", new ColumnSchema(0, 1, "episodeEntityId", "TEXT", null, true));
                hashMap.put("hash", new ColumnSchema(0, 1, "hash", "TEXT", null, false));
                hashMap.put("language", new ColumnSchema(0, 1, "language", "TEXT", null, false));
                hashMap.put("srtUrl", new ColumnSchema(0, 1, "srtUrl", "TEXT", null, false));
                hashMap.put("vttUrl", new ColumnSchema(0, 1, "vttUrl", "TEXT", null, false));
                HashSet linkedHashSet3 = new HashSet(1);
                // Must match the DDL: delete cascades, update takes no action, episodeEntityId
                // points at episodes_table.id.
                linkedHashSet3.add(new ForeignKeySchema("episodes_table", "CASCADE", "NO ACTION", Arrays.asList("episodeEntityId"), Arrays.asList("id")));
                TableSchema subtitlesInfo = new TableSchema("subtitles_table", hashMap, linkedHashSet3, new HashSet(0));
                TableSchema read2 = TableSchema.Companion.read(connection, "subtitles_table");
                if (!subtitlesInfo.equals(read2)) {
                    return new RoomOpenDelegate.ValidationResult(false, "subtitles_table(co.torvotro.cinema.model.database.entities.SubtitleEntity).\n Expected:\n" + subtitlesInfo + "\n Found:\n" + read2);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }
}
