/*
 * Renames an episode's stored folder and its image from names keyed by the episode id alone to
 * names keyed by episode id and user id. The new names use the same episodeId_userId form that the
 * database migrations give row ids. Any failure is logged to Crashlytics and is not rethrown.
 */
package co.torvotro.cinema.model.database.migrations

import android.content.Context
import app.ui.FileStorage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File

object FileSystemMigration {
    fun migrateFile(context: Context, episodeId: Int, userId: Int) {
        try {
            val fileStorage = FileStorage.instance(context)
            val episodeIdStr = episodeId.toString()
            val newFolderName = "${episodeId}_$userId"
            renameIfExists(
                fileStorage.buildPath("episodes", episodeIdStr),
                fileStorage.buildPath("episodes", newFolderName)
            )
            // For episode 21669 and user 93450, the image path built from 21669_IMG becomes the
            // one built from 21669_93450_IMG.
            val imageOldPath = fileStorage.buildPath("images", "${episodeIdStr}_IMG")
            val imageNewPath = fileStorage.buildPath("images", "${newFolderName}_IMG")
            renameIfExists(
                imageOldPath,
                imageNewPath
            )
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
    private fun renameIfExists(oldPath: String, newPath: String) {
        // A missing source is skipped, and the Boolean that renameTo returns is not checked.
        File(oldPath).takeIf { it.exists() }?.renameTo(File(newPath))
    }
}
