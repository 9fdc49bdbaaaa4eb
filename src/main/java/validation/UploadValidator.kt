/*
 * Guards for the upload form: validateText fails on a null, empty or whitespace-only text such as
 * "  ", validateTags on a null or empty list, and each returns false after showing its message, or
 * without one when the anchor is null.
 */
package validation

import android.content.Context
import android.view.View
import co.torvotro.cinema.R
import unnamed.showSnackbar

/** Checks the upload form's text and tags; each failed check shows its message on the anchor view. */
object UploadValidator {

    fun validateText(context: Context, anchor: View?, text: String?): Boolean {
        if (text.isNullOrBlank()) {
            anchor?.showSnackbar(context.getString(R.string.error_field_required))
            return false
        }
        return true
    }

    fun validateTags(context: Context, anchor: View?, tags: List<String>?): Boolean {
        if (tags.isNullOrEmpty()) {
            anchor?.showSnackbar(context.getString(R.string.show_id_error))
            return false
        }
        return true
    }
}
