/*
 * Two static helpers, callable from Java and Kotlin, for the feedback board's dates and HTML
 * bodies.
 */
package util

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Dates and rich text of the feedback board. */
object FeedbackTextFormatter {
    /** An ISO-8601 UTC time ("2024-05-01T10:00:00.000Z") as a local date and time; anything else as given. */
    @JvmStatic
    fun formatDate(iso: String?): String {
        if (iso.isNullOrBlank()) return ""
        // A new parser is made per call, so no SimpleDateFormat instance is shared between
        // threads.
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // take(19) keeps the date and time down to whole seconds and drops the milliseconds and
        // the zone suffix, which the UTC parser stands in for. A string that fails to parse is
        // returned unchanged.
        val date = runCatching { parser.parse(iso.take(19)) }.getOrNull() ?: return iso
        // Formatted in the device's default locale and time zone.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date)
    }

    /** Shows the post or comment body (HTML from the board) with working links. */
    @JvmStatic
    fun bindContent(view: TextView, content: String?) {
        view.text = HtmlCompat.fromHtml(content.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
