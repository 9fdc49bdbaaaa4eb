/*
 * Rebuilds the episode and subtitle tables once more, in the same create, copy, swap and index
 * order as the earlier migrations. This time the episode copy normalises each id to exactly one
 * user suffix and recovers the numeric episodeId from it. Subtitles are still linked as
 * episodeId_userId with the current user's id. Any exception is reported to Crashlytics and
 * rethrown, which leaves the Hawk flag unwritten.
 */
package co.torvotro.cinema.model.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import co.torvotro.cinema.utilities.UserSession
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk

object Migration_5_6 {

    fun migrateDatabase(database: SupportSQLiteDatabase) {
        try {

            val user = UserSession.currentUser()
            // Read once; the same value feeds the CASE rewrites, the subtitle keys and the userId
            // column.
            val userId = user?.id

            createNewTables(database)
            migrateEpisodes(database, userId)
            migrateSubtitles(database, userId)
            replaceOldTables(database)
            createIndexes(database)

            Hawk.put("files_migration_3_4", false)

        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            throw exception
        }
    }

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
     * For id, the two-underscore test must come before the one-underscore test, because '%\_%'
     * also matches ids with two underscores. With user 93450, 21669_93450_93450 keeps the text
     * before the first underscore and gets the current user appended, giving 21669_93450. An id of
     * 21669_93450 is kept as it is, whatever its suffix, and 21669 becomes 21669_93450.
     */
    private fun migrateEpisodes(db: SupportSQLiteDatabase, userId: Int?) {

        // ESCAPE '\' makes \_ match a literal underscore; unescaped, _ matches any single
        // character and every non-empty id would pass. For episodeId, any id containing an
        // underscore yields the integer before the first one, so 21669_93450 gives 21669. An id
        // without an underscore keeps the stored episodeId.
        db.execSQL("""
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
            -- FIX id
            CASE
                -- id like 21669_93450_93450 → cut to 21669_93450
                WHEN id LIKE '%\_%\_%' ESCAPE '\' THEN
                    substr(id, 1, instr(id, '_') - 1) || '_' || '$userId'

                -- id like 21669_93450 → keep as-is
                WHEN id LIKE '%\_%' ESCAPE '\' THEN
                    id

                -- id like 21669 → append userId
                ELSE
                    id || '_' || '$userId'
            END,

            -- FIX episodeId
            CASE
                -- episodeId like 21669_93450 → extract 21669
                WHEN CAST(id AS TEXT) LIKE '%\_%' ESCAPE '\' THEN
                    CAST(substr(id, 1, instr(id, '_') - 1) AS INTEGER)

                -- episodeId already correct
                ELSE
                    episodeId
            END,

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
        """.trimIndent())
    }
    /**
     * episodeEntityId is the subtitle's episodeId plus the current suffix, for example
     * 21669_93450. That equals the normalised episode id when both carry episode 21669.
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
     * Must follow both inserts, because after the drops the rebuilt tables hold the only copy of
     * the rows.
     */
    private fun replaceOldTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE subtitles_table")
        db.execSQL("ALTER TABLE subtitles_table_new RENAME TO subtitles_table")

        db.execSQL("DROP TABLE episodes_table")
        db.execSQL("ALTER TABLE episodes_table_new RENAME TO episodes_table")
    }
    /**
     * Recreated because the index of this name went away with the dropped episodes_table.
     */
    private fun createIndexes(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE INDEX index_episodes_table_id ON episodes_table(id)")
    }
}
