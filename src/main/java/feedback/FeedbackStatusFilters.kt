/*
 * Maps a status string to a label resource and an ARGB colour in a single when expression, and
 * lists the known statuses in chip order. The colour literals exceed Int's range as written, so
 * toInt keeps their bits as the negative Int colours that Android uses.
 */
package feedback

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import co.torvotro.cinema.R

/** Feedback post statuses: the filter chips' order, and each status's label and colour. */
object FeedbackStatusFilters {
    /** labelRes is a string resource; colorRes is the colour itself (callers tint with it as is). */
    data class StatusInfo(@StringRes val labelRes: Int, @ColorInt val colorRes: Int)

    /**
     * Every status here except open has its own branch in getInfo. Open falls to the else branch,
     * which also catches null and unknown strings.
     */
    @JvmField
    val statuses = listOf("open", "under_review", "planned", "in_progress", "completed", "declined", "duplicate")

    /** An unknown or missing status shows as open. */
    @JvmStatic
    fun getInfo(status: String?): StatusInfo = when (status) {
        "under_review" -> StatusInfo(R.string.feedback_status_under_review, 0xFF8E6BD8.toInt())
        "planned" -> StatusInfo(R.string.feedback_status_planned, 0xFF2F80ED.toInt())
        "in_progress" -> StatusInfo(R.string.feedback_status_in_progress, 0xFFF2994A.toInt())
        "completed" -> StatusInfo(R.string.feedback_status_completed, 0xFF27AE60.toInt())
        "declined" -> StatusInfo(R.string.feedback_status_declined, 0xFFEB5757.toInt())
        "duplicate" -> StatusInfo(R.string.feedback_status_duplicate, 0xFF828282.toInt())
        else -> StatusInfo(R.string.feedback_status_open, 0xFF56CCF2.toInt())
    }
}
