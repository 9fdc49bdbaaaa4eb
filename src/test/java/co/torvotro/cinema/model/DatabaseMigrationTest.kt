/*
 * Checks that a database file left at schema version 2 still opens through AppDatabase and that
 * its one episode can be read back. writeVersion2File builds the old tables directly with
 * SQLiteDatabase and stamps the file as version 2. The test then sets the session user before
 * constructing AppDatabase. The assertions follow one row: numeric id 77, read for user 5, is
 * expected back under the string id "77_5", so the read depends on that user being set first.
 */
package co.torvotro.cinema.model

import android.database.sqlite.SQLiteDatabase
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.database.AppDatabase
import co.torvotro.cinema.utilities.UserSession
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseMigrationTest {

    /** The version-2 schema: numeric episode ids, no parental_access_json and no userId yet. */
    private fun writeVersion2File() {
        val context = RuntimeEnvironment.getApplication()
        // The test relies on AppDatabase opening this same "cinema_box.db" path; under another
        // name the row written here would never be seen.
        val file = context.getDatabasePath("cinema_box.db")
        // In a fresh Robolectric application the databases folder may not exist yet, and
        // openOrCreateDatabase cannot create a file in a missing folder.
        file.parentFile?.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL(
                "CREATE TABLE episodes_table (id INTEGER NOT NULL PRIMARY KEY, showId INTEGER NOT NULL, " +
                    "seasonId INTEGER NOT NULL, seasonNumber INTEGER NOT NULL, episodeNumber INTEGER NOT NULL, " +
                    "title TEXT NOT NULL, type TEXT NOT NULL, imageUrl TEXT, duration INTEGER, " +
                    "releaseDate INTEGER NOT NULL, episodeTitle TEXT, size INTEGER, downloadedSize INTEGER, " +
                    "breakpointStoreId INTEGER, fileUrl TEXT, quality TEXT, progress INTEGER, state TEXT, " +
                    "count INTEGER, totalSize INTEGER, extra TEXT)"
            )
            db.execSQL(
                "CREATE TABLE subtitles_table (id INTEGER NOT NULL PRIMARY KEY, episodeId INTEGER NOT NULL, " +
                    "hash TEXT, language TEXT, srtUrl TEXT, vttUrl TEXT)"
            )
            // Only the NOT NULL columns plus state are filled, so every nullable column of the old
            // row starts as NULL.
            db.execSQL(
                "INSERT INTO episodes_table (id, showId, seasonId, seasonNumber, episodeNumber, title, type, " +
                    "releaseDate, state) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(77, 3, 4, 1, 2, "Show", "SERIES", 0L, "COMPLETED")
            )
            // The version is stamped after the tables exist, so an open at a higher version takes
            // the upgrade path instead of creating the tables anew.
            db.version = 2
        }
    }

    @Test
    fun version2FileMigratesTo6AndTheEpisodeReadsBack() = runBlocking {
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        // User id 5 is the one the expected id carries: episode 77 read for this user should come
        // back as "77_5".
        UserSession.user = User(id = 5, name = "Rana", role = "user")
        writeVersion2File()

        val dao = AppDatabase(RuntimeEnvironment.getApplication()).episodesDao()

        val episode = dao.getByEpisodeId(77, 5)
        assertNotNull(episode)
        assertEquals("77_5", episode!!.id)
        assertEquals(3, episode.showId)
        assertEquals("COMPLETED", episode.state)
    }
}
