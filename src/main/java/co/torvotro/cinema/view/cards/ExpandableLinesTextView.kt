/*
 * Shows text capped at three lines with a coloured "Show More" suffix, and on tap expands to every
 * line with a trailing "Show Less". setText stores the full text, then a one-shot pre-draw check
 * finds where the third line ends, keeps that slice in trimmedText and decides whether collapsing
 * is possible at all. expandText and collapseText animate maxLines over 200 ms; the suffix is
 * swapped in before expanding but only after the collapse animation ends. isExpanded and
 * isCollapseEnabled are shared by the click listener, setText and disableCollapse.
 */
package co.torvotro.cinema.view.cards

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.tryCatch

class ExpandableLinesTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    companion object {
        private const val MAX_NUMBER_OF_COLLAPSED_LINES = 3
    }

    /**
     * Only the click listener writes this; setText's own isExpanded argument picks the first state
     * but leaves this field alone.
     */
    private var isExpanded = false

    /**
     * Full text from the last setText(String) call; addShowLess and disableCollapse rebuild the
     * view from it, since the shown text may carry a label.
     */
    private var originalText = ""

    /**
     * The first three lines of the measured text, filled by isExpandable and read by addShowMore;
     * reset to empty on each measurement.
     */
    internal var trimmedText = ""

    private val showMoreDotsLbl = "... "

    private val showMoreLbl = "Show More"

    private val showLessLbl = "Show Less"

    init {
        maxLines = MAX_NUMBER_OF_COLLAPSED_LINES
        // Taps do nothing while collapsing is disabled; otherwise the field flips first so it
        // matches the animation that starts.
        setOnClickListener {
            if (isCollapseEnabled) {
                val textView: TextView = it as TextView
                if (isExpanded) {
                    isExpanded = false
                    collapseText()
                } else {
                    isExpanded = true
                    expandText()
                }
            }
        }
    }

    /**
     * Calls the callback once, right away, with the current state; it does not register for later
     * changes.
     */
    fun isExpandedListener(expandState: (expand: Boolean) -> Unit) {
        expandState(isExpanded)
    }

    private fun addShowMore() {
        // The last 13 characters (4 for "... ", 9 for "Show More") are replaced, so the result
        // keeps the slice's length and still fits three lines. E.g. a 120-character slice keeps
        // 107 characters and the label is coloured over offsets 111 to 120. A slice of 13
        // characters or fewer leaves the text as it is.
        if ((trimmedText.length - showMoreDotsLbl.length - showMoreLbl.length) > 0) {
            val newText =
                trimmedText.removeRange(
                    (trimmedText.length - showMoreDotsLbl.length - showMoreLbl.length),
                    trimmedText.length
                ).toString() + showMoreDotsLbl + showMoreLbl
            val spannable = SpannableString(newText)
            val colorSpan = ForegroundColorSpan(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorAccent,
                    null
                )
            )
            spannable.setSpan(
                colorSpan,
                newText.length - showMoreLbl.length,
                newText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setText(spannable, BufferType.SPANNABLE)
        }
    }

    private fun addShowLess() {
        // The label goes on its own line after the whole original text; only its 9 characters are
        // coloured.
        val newText =
            originalText + "\n" + showLessLbl
        val spannable = SpannableString(newText)
        val colorSpan = ForegroundColorSpan(
            ResourcesCompat.getColor(
                resources,
                R.color.colorAccent,
                null
            )
        )
        spannable.setSpan(
            colorSpan,
            newText.length - showLessLbl.length,
            newText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setText(spannable, BufferType.SPANNABLE)
    }

    /**
     * The plain text is set first so the layout can be measured before any label is added. The
     * collapse flag takes the measured result only when the caller allows collapsing; when the
     * caller passes false, the flag keeps its previous value and no animation runs.
     */
    fun setText(text: String, isExpanded: Boolean = false, isCollapseEnabled: Boolean = true) {
        originalText = text
        setText(text as CharSequence)
        isExpandable(text) {
            if (isCollapseEnabled) {
                this@ExpandableLinesTextView.isCollapseEnabled = it
            }
            if (this@ExpandableLinesTextView.isCollapseEnabled && isCollapseEnabled) {
                if (isExpanded)
                    expandText()
                else
                    collapseText()
            }
        }
    }

    // Before the next draw, reports whether the text runs past the first three lines.
    private fun isExpandable(newText: String, callback: (Boolean) -> Unit) {
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing itself limits the check to one run per setText; returning true lets the
                // draw go ahead.
                viewTreeObserver.removeOnPreDrawListener(this)
                tryCatch({ callback(false) }, {
                    val lineStart = layout.getLineStart(0)
                    val lineEnd = layout.getLineEnd(2)
                    trimmedText = ""
                    // Keeps the substring within newText. E.g. a 200-character text whose third
                    // line ends at offset 120 gives a 120-character slice that differs from the
                    // text, so it is expandable; if the whole text ends within three lines the
                    // slice equals the text and the result is false.
                    if (lineStart >= 0 && lineEnd <= newText.length && lineEnd - lineStart >= 0) {
                        trimmedText = newText.substring(lineStart, lineEnd)
                        if (trimmedText != newText && trimmedText != "") {
                            callback(true)
                        } else {
                            callback(false)
                        }
                    } else {
                        callback(false)
                    }
                })
                return true
            }
        })
    }

    internal fun expandText() {
        addShowLess()
        // Animates maxLines from its current value up to lineCount, which is read after the Show
        // Less text was set.
        val collapseAnimation = ObjectAnimator.ofInt(this, "maxLines", this.lineCount)
        collapseAnimation.duration = 200
        collapseAnimation.start()
    }

    internal fun collapseText() {
        val collapseAnimation = ObjectAnimator.ofInt(this, "maxLines", MAX_NUMBER_OF_COLLAPSED_LINES)
        collapseAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            // The suffix is applied only once the lines have shrunk, so the full text stays
            // visible while collapsing.
            override fun onAnimationEnd(animation: Animator) {
                addShowMore()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

        })
        collapseAnimation.duration = 200
        collapseAnimation.start()
    }

    /**
     * Starts true, takes the measured result in setText and is cleared by disableCollapse; the
     * click listener checks it.
     */
    internal var isCollapseEnabled = true

    /**
     * Lifts the line cap and puts back the plain original text, dropping any label and colour
     * span.
     */
    fun disableCollapse() {
        isCollapseEnabled = false
        maxLines = Int.MAX_VALUE
        setText(originalText as CharSequence)
    }
}
