/*
 * Measures the label's finished layout rather than the text itself, so it must run after the label
 * has been laid out. The result is cached on the Comment, so each comment is cut at most once.
 */
package app.dispatch

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.ui.cards.CommentView
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Comment

/**
 * Posted by CommentView once its comment label is laid out: when the label's last line is
 * ellipsized, the comment is cut to the visible lines, the "more" suffix is appended and coloured,
 * and the cut text is kept on the model (tempComment) so later binds rebuild it without measuring.
 */
class CommentExpandRunnable(private val view: CommentView, private val comment: Comment?) : Runnable {
    override fun run() {
        val data = comment ?: return
        val label = view.commentLabel
        val layout = label.layout ?: return
        // A null layout or an unellipsized last line ends the run before isTextExpandable is set,
        // so a later bind may measure again.
        if (layout.getEllipsisCount(layout.lineCount - 1) <= 0) return
        val suffix = view.readMoreText + view.readLessText
        val start = layout.getLineStart(0)
        // The end of the second-to-last allowed line, extended by a third of that offset.
        var end = layout.getLineEnd(label.maxLines - 2)
        // Integer division: an end of 90 becomes 120, while an end of 2 stays 2.
        end += end / 3
        val full = data.comment
        // A null comment or any out-of-range offset gives an empty string, which skips the cut
        // below.
        var txt = if (full != null && start >= 0 && end <= full.length && end - start >= 0) full.substring(start, end) else ""
        if (txt != full && txt != "" && txt.length - suffix.length > 0) {
            // Overwrites the last suffix-length characters with the suffix, so the length is
            // unchanged: a 120-character cut with a 9-character suffix keeps 111 characters of
            // comment.
            txt = txt.removeRange(txt.length - suffix.length, txt.length).toString() + suffix
            data.tempComment = txt
            val spannable = SpannableString(txt)
            // Only the suffix range is coloured; the comment text keeps the label's own colour.
            spannable.setSpan(
                ForegroundColorSpan(ResourcesCompat.getColor(view.resources, R.color.lightBlue, null)),
                txt.length - suffix.length, txt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            label.setText(spannable, TextView.BufferType.SPANNABLE)
        }
        // Set even when nothing was cut, so setData posts no further measurement for this comment.
        data.isTextExpandable = true
    }
}
