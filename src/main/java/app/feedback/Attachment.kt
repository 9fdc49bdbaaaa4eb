/*
 * Does all of its reading in the constructor, on the calling thread, and holds the whole file in
 * memory while it encodes it.
 */
package app.feedback

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64

/**
 * An image picked for a feedback post, read at once into the name, MIME type and base64 content
 * the upload needs.
 */
class Attachment(context: Context, val uri: Uri) {
    val fileName: String
    val contentType: String = context.contentResolver.getType(uri) ?: "image/jpeg"
    val content: String

    init {
        var name: String? = null
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) name = cursor.getString(0)
        }
        fileName = name ?: uri.lastPathSegment ?: "attachment"
        // A stream that cannot be opened gives empty content rather than an error.
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
        // NO_WRAP keeps the base64 on one line, with no newlines inserted.
        content = Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
