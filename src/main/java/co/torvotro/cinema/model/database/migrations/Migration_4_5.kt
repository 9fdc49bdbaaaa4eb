/*
 * Performs the same table rebuild as Migration_3_4, here for the step from version 4 to 5. It
 * creates episodes_table_new and subtitles_table_new, copies episodes and subtitles into them with
 * the current user's id appended to the keys, swaps them in under the old names, then indexes
 * episodes_table.id. The steps share only the database and the userId read at the start, and they
 * must run in that order. A failing step is logged to Crashlytics and rethrown before the Hawk
 * flag is written.
 */
package co.torvotro.cinema.model.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import co.torvotro.cinema.utilities.UserSession
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk

object Migration_4_5 {
    fun migrateDatabase(database: SupportSQLiteDatabase) {
        try {
            val user = UserSession.currentUser()
            // userId is null when the session has no user, and it is passed unchanged to both copy
            // steps.
            val userId = user?.id
            createNewTables(database)
            migrateEpisodes(database, userId)
            migrateSubtitles(database, userId)
            replaceOldTables(database)
            createIndexes(database)
            // Uses the same Hawk key, files_migration_3_4, that Migration_3_4 writes.
            Hawk.put("files_migration_3_4", false)
        } catch (exception: Exception) {
            // Exceptions are recorded and rethrown, so the migration does not count as done.
            FirebaseCrashlytics.getInstance().recordException(exception)
            throw exception
        }
    }
    /**
     * Both schemas match the ones Migration_3_4 creates, column for column.
     */
    private fun createNewTables(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE episodes_table_new (
                id TEXT NOT NULL PRIMARY KEY,
                episodeId INTEGER NOT NULL,
                showId INTEGER NOT NULL,
                seasonId INTEGER NOT NULL,
                seasonNumber INTEGER NOT NULL,
                episodeNumber INTEGER NOT NULL,
                title TEXT NOT NULL,
                type TEXT NOT NULL,
                imageUrl TEXT,
                duration INTEGER,
                releaseDate INTEGER NOT NULL,
                episodeTitle TEXT,
                size INTEGER,
                downloadedSize INTEGER,
                breakpointStoreId INTEGER,
                fileUrl TEXT,
                quality TEXT,
                progress INTEGER,
                state TEXT,
                count INTEGER,
                totalSize INTEGER,
                parental_access_json TEXT,
                extra TEXT,
                userId INTEGER
            )
            """.trimIndent()
        )

        db.execSQL(
            """
            CREATE TABLE subtitles_table_new (
                id INTEGER NOT NULL PRIMARY KEY,
                episodeId INTEGER NOT NULL,
                episodeEntityId TEXT NOT NULL,
                hash TEXT,
                language TEXT,
                srtUrl TEXT,
                vttUrl TEXT,
                FOREIGN KEY (episodeEntityId)
                    REFERENCES episodes_table(id)
                    ON DELETE CASCADE
            )
            """.trimIndent()
        )
    }
    /**
     * The suffix is appended to every id whatever its current form. With user 93450, 21669 becomes
     * 21669_93450, and an id already reading 21669_93450 becomes 21669_93450_93450. episodeId
     * receives the old id unchanged.
     */
    private fun migrateEpisodes(db: SupportSQLiteDatabase, userId: Int?) {
        db.execSQL(
            """
            INSERT INTO episodes_table_new (
                id,
                episodeId,
                showId,
                seasonId,
                seasonNumber,
                episodeNumber,
                title,
                type,
                imageUrl,
                duration,
                releaseDate,
                episodeTitle,
                size,
                downloadedSize,
                breakpointStoreId,
                fileUrl,
                quality,
                progress,
                state,
                count,
                totalSize,
                parental_access_json,
                extra,
                userId
            )
            SELECT
                id || '_' || '$userId',
                id,
                showId,
                seasonId,
                seasonNumber,
                episodeNumber,
                title,
                type,
                imageUrl,
                duration,
                releaseDate,
                episodeTitle,
                size,
                downloadedSize,
                breakpointStoreId,
                fileUrl,
                quality,
                progress,
                state,
                count,
                totalSize,
                parental_access_json,
                extra,
                $userId
            FROM episodes_table
            """.trimIndent()
        )
    }
    /**
     * episodeEntityId becomes episodeId_userId, for example 21669_93450. It is built from the
     * subtitle's own episodeId rather than read from the episode row.
     */
    private fun migrateSubtitles(db: SupportSQLiteDatabase, userId: Int?) {
        db.execSQL(
            """
            INSERT INTO subtitles_table_new (
                id,
                episodeId,
                episodeEntityId,
                hash,
                language,
                srtUrl,
                vttUrl
            )
            SELECT
                id,
                episodeId,
                episodeId || '_' || '$userId',
                hash,
                language,
                srtUrl,
                vttUrl
            FROM subtitles_table
            """.trimIndent()
        )
    }
    /**
     * Subtitles are swapped before episodes. Each DROP removes the old data for good, so both
     * copies must already have succeeded.
     */
    private fun replaceOldTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE subtitles_table")
        db.execSQL("ALTER TABLE subtitles_table_new RENAME TO subtitles_table")

        db.execSQL("DROP TABLE episodes_table")
        db.execSQL("ALTER TABLE episodes_table_new RENAME TO episodes_table")
    }
    /**
     * The index of this name from the previous migration went away with the dropped table, so
     * creating it again does not clash.
     */
    private fun createIndexes(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE INDEX index_episodes_table_id ON episodes_table(id)")
    }
}
