package app.player

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * LineHeightSpan that adds [top] pixels above and [bottom] pixels below
 * the lines it covers.
 */
class PaddingLineHeightSpan(
    private val top: Int,
    private val bottom: Int
) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt
    ) {
        // Raising ascent and top together and lowering descent and bottom together keeps the font
        // metrics consistent. Zero or negative values leave the line unchanged.
        if (top > 0) {
            fm.ascent  -= top
            fm.top     -= top
        }
        if (bottom > 0) {
            fm.descent += bottom
            fm.bottom  += bottom
        }
    }
}
