package app.ui

import kotlin.Function0 as ActionCallback
import android.content.Context
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import v4.PermissionRequest
import java.io.File

class FileStorage(val context: Context) {

    fun requestStoragePermission(permissionCallback: ActionCallback<*>) {
        val setTitle: PermissionRequest
        // From Android 13, video files need READ_MEDIA_VIDEO; older versions ask for both external
        // storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setTitle = PermissionRequest(context)
            setTitle.listener = PermissionListener(this, permissionCallback, 0)
            setTitle.title = setTitle.context.getText(2132017906)
            setTitle.message = setTitle.context.getText(2132018107)
            setTitle.permissions = arrayOf(android.Manifest.permission.READ_MEDIA_VIDEO)
            setTitle.request()
        } else {
            setTitle = PermissionRequest(context)
            setTitle.listener = PermissionListener(this, permissionCallback, 1)
            setTitle.title = setTitle.context.getText(2132017906)
            setTitle.message = setTitle.context.getText(2132018107)
            val readExternal = android.Manifest.permission.READ_EXTERNAL_STORAGE
            val writeExternal = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            setTitle.permissions = arrayOf(readExternal, writeExternal)
            setTitle.request()
        }
    }

    fun deleteMatchingFiles(name: String, type: String?) {
        // A null type becomes the text "null" in the path.
        val directoryPath = getBaseDirPath() + File.separator + type + File.separator
        val parentDirectory = File(directoryPath)

        // A missing directory or a plain file at that path means there is nothing to delete.
        if (!parentDirectory.exists() || !parentDirectory.isDirectory) return

        // Nothing to do if the directory has no entries
        val files = parentDirectory.listFiles()
        if (files == null || files.isEmpty()) return

        // Iterate through files
        for (file in parentDirectory.listFiles()!!) {
            if (file.name == name) { // Check if the file name matches exactly
                if (file.isDirectory) {
                    // Delete the same-named entry inside the directory
                    val subFile = File(file, name)
                    // File.delete only removes empty directories, so the inner entry goes first;
                    // other contents would keep the directory in place.
                    subFile.delete()
                    // Delete the directory itself
                    file.delete()
                } else {
                    // Directly delete the file
                    file.delete()
                }
            }
        }
    }



    fun getBaseDirPath(): String {
        // Falls back to an empty base, which makes the paths built from it relative.
        return context.getExternalFilesDir(null)?.absolutePath ?: ""
    }

    /** The folder of one kind of stored file (episodes, images, subtitles), made when missing. */
    fun resolveFile(type: String): File = File(getBaseDirPath(), type).apply { mkdirs() }

    /** Where a stored file of that kind and name lives, e.g. (episodes, 12) -> <base>/episodes/12. */
    fun getFilePath(type: String, name: String): String = File(resolveFile(type), name).absolutePath

    companion object {
        @JvmStatic
        fun instance(context: Context): FileStorage = FileStorage(context)

        /**
         * Copies a picked content uri into the cache folder and returns the copy; null when there
         * is no uri, its type has no file extension, or the copy fails.
         */
        @JvmStatic
        fun copyToFile(context: Context, uri: Uri?): File? {
            if (uri == null) return null
            val type = context.contentResolver.getType(uri) ?: return null
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: return null
            return try {
                val file = File(context.cacheDir, "upload_${System.currentTimeMillis()}.$extension")
                context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
                file
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun getFile(fileStorage: FileStorage, fileName: String): File {
            val baseDirPath = fileStorage.getBaseDirPath()
            return File(baseDirPath, fileName)
        }

        @JvmStatic
        fun createDirectory(fileStorage: FileStorage, directoryName: String) {
            val directory = File(fileStorage.getBaseDirPath(), directoryName)
            // Creating parent directories too; an existing directory is left as is.
            if (!directory.exists()) {
                directory.mkdirs()
            }
        }
    }

    fun buildPath(type:String?,hash:String): String {
       return "${getBaseDirPath()}${File.separator}${type}${File.separator}${hash}"
    }
}
