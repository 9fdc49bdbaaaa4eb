/*
 * Rebuilds the episode and subtitle tables so that each episode key carries the current user's id.
 * migrateDatabase runs a fixed order of steps: create the _new tables, copy episodes and then
 * subtitles into them with the composite keys, drop the old tables and rename the new ones into
 * place, then add the index. The steps share only the database and the userId read at the start.
 * Any failure is recorded to Crashlytics and rethrown, and the Hawk flag is then never written.
 */
package co.torvotro.cinema.model.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import co.torvotro.cinema.utilities.UserSession
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk

object Migration_3_4 {
    fun migrateDatabase(database: SupportSQLiteDatabase) {
        try {
            // Every copied row gets this one user id, read from the current session before any SQL
            // runs.
            val user = UserSession.currentUser()
            val userId = user?.id
            createNewTables(database)
            migrateEpisodes(database, userId)
            migrateSubtitles(database, userId)
            replaceOldTables(database)
            createIndexes(database)
            // This is reached only when every SQL step above has returned, so the flag is written
            // false only after the schema swap.
            Hawk.put("files_migration_3_4", false)
        } catch (exception: Exception) {
            // Errors are recorded and rethrown so the migration fails instead of advancing the
            // version over a partly rebuilt schema.
            FirebaseCrashlytics.getInstance().recordException(exception)
            throw exception
        }
    }
    /**
     * Creates the target tables beside the old ones. episodes_table_new adds userId and uses a
     * TEXT id so it can hold the composite key. The subtitle foreign key names episodes_table,
     * which resolves to the rebuilt table after the renames.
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
     * Copies every episode row, moving the old id into episodeId and building the new id from it:
     * id 21669 with user 93450 gives 21669_93450. The user id enters the SQL through the Kotlin
     * string template.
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
     * episodeEntityId is built from each subtitle's episodeId in the same form, so episodeId 21669
     * links to episode row 21669_93450.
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
     * Drops the old tables and gives the new ones their names. This must follow both copy steps,
     * because afterwards the old rows exist nowhere else.
     */
    private fun replaceOldTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE subtitles_table")
        db.execSQL("ALTER TABLE subtitles_table_new RENAME TO subtitles_table")

        db.execSQL("DROP TABLE episodes_table")
        db.execSQL("ALTER TABLE episodes_table_new RENAME TO episodes_table")
    }
    /**
     * Runs after the renames so the index is created on the rebuilt episodes_table. An index of
     * this name on the old table is removed when that table is dropped.
     */
    private fun createIndexes(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE INDEX index_episodes_table_id ON episodes_table(id)")
    }
}
