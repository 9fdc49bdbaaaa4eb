package app.feedback

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64

/** An image picked for a feedback post, read once into the name, type and base64 body it is uploaded with. */
class Attachment(context: Context, val uri: Uri) {
    val contentType: String = context.contentResolver.getType(uri) ?: "image/jpeg"

    val fileName: String = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { if (it.moveToFirst()) it.getString(0) else null }
        ?: uri.lastPathSegment ?: "attachment"

    val content: String = context.contentResolver.openInputStream(uri)
        ?.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }.orEmpty()
}
