/*
 * Renders a centered, three-line section header from a Section: the first word of the post title,
 * the rest of the title, and the genre list. The constructor styles the three text views and sets
 * their widths from the screen width. bind fills the text, then clones, connects and applies the
 * shared constraint set, stacking the views vertically with 32 dp side margins.
 */
package app.ui.cards

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.AppUtils
import androidx.core.content.res.ResourcesCompat as FontLoader
import unnamed.setTextSafe

/**
 * Section header: the first word of the title as headline, the remaining words
 * as subtitle and the genres below.
 */
class SectionHeaderView(context: Context) : BaseSectionView(context, null) {

    val headline: TextView = TextView(context)
    val subtitle: TextView = TextView(context)
    val meta: TextView = TextView(context)

    val constraints = ConstraintSet()

    init {
        val typefaceSemiBold = FontLoader.getFont(context, R.font.sf_pro_semi_bold)

        headline.id = View.generateViewId()
        subtitle.id = View.generateViewId()
        meta.id = View.generateViewId()

        addView(headline)
        addView(subtitle)
        addView(meta)

        headline.textSize = 32f
        headline.setTypeface(typefaceSemiBold)
        headline.maxLines = 1
        headline.textAlignment = View.TEXT_ALIGNMENT_CENTER
        headline.ellipsize = TextUtils.TruncateAt.END
        headline.layoutParams.width = AppUtils.getScreenWidth(context)

        subtitle.textSize = 38f
        subtitle.maxLines = 1
        subtitle.ellipsize = TextUtils.TruncateAt.END
        subtitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
        subtitle.setTypeface(typefaceSemiBold, Typeface.BOLD)
        subtitle.layoutParams.width = AppUtils.getScreenWidth(context)

        meta.maxLines = 1
        meta.textSize = 16f
        meta.ellipsize = TextUtils.TruncateAt.END
        meta.textAlignment = View.TEXT_ALIGNMENT_CENTER
        meta.layoutParams.width = AppUtils.getScreenWidth(context)
    }

    override fun bind(section: Section) {
        val postInfo = section.postInfo
        // Splits on single spaces: "The Dark Knight" gives [The, Dark, Knight], so the headline is
        // "The". When post info or title is null, words is null, so firstWord is null and the
        // subtitle and genre strings come out empty.
        val words = postInfo?.title?.let {
            ArrayList(it.split(' '))
        }
        val firstWord = words?.first()
        headline.setTextSafe(firstWord)

        // Filters by value, so every word equal to the first word is dropped. For example, [The,
        // Dark, Knight] becomes [Dark, Knight].
        val remainingWords = words?.filter { it != words.first() }
        // Strip the list brackets and commas from the list's string form
        val subtitleText = remainingWords?.toString().orEmpty().replace(",", "").drop(1).dropLast(1)
        // The list's string form "[Dark, Knight]" loses its comma to become "[Dark Knight]", and
        // drop/dropLast strip the brackets to give "Dark Knight". When words is null the string
        // starts empty and stays empty.
        subtitle.setTextSafe(subtitleText)

        // Uses the same list-string steps, but each comma is replaced by a separator. Genres
        // [Drama, Crime] become "Drama  |  Crime", because the space after each comma remains
        // after the inserted "  | ".
        val metaText = section.postInfo?.genres?.toString().orEmpty().replace(",", "  | ").drop(1).dropLast(1)
        meta.setTextSafe(metaText)

        // Constraints
        constraints.clone(this)

        constraints.connect(headline.id, 6, 0, 6, AppUtils.dpToPxInt(context, 32))
        constraints.connect(headline.id, 7, 0, 7, AppUtils.dpToPxInt(context, 32))
        constraints.connect(headline.id, 3, 0, 3, AppUtils.dpToPxInt(context, 8))

        constraints.connect(subtitle.id, 6, 0, 6, AppUtils.dpToPxInt(context, 32))
        constraints.connect(subtitle.id, 7, 0, 7, AppUtils.dpToPxInt(context, 32))
        constraints.connect(subtitle.id, 3, headline.id, 4)

        constraints.connect(meta.id, 6, 0, 6, AppUtils.dpToPxInt(context, 32))
        constraints.connect(meta.id, 7, 0, 7, AppUtils.dpToPxInt(context, 32))
        constraints.connect(meta.id, 3, subtitle.id, 4, AppUtils.dpToPxInt(context, 16))
        // The headline's top and the meta's bottom are tied to the parent, so the three views form
        // one vertical stack between the parent's top and bottom, with 8 dp at each end.
        constraints.connect(meta.id, 4, 0, 4, AppUtils.dpToPxInt(context, 8))

        setConstraintSet(constraints)
    }
}
