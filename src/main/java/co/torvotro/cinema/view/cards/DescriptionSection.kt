/*
 * Shows a heading and up to three lines of description for a Section, with the heading reading
 * biography for actor posts and overview otherwise. Init creates and styles the two labels; bind
 * fills them, hides the section when there is no description, and reapplies constraints that stack
 * the description 8 dp under the heading.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.res.ResourcesCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.EnumPost
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.screenWidth
import unnamed.makeGone as gone
import unnamed.setTextSafe as set

class DescriptionSection(context: Context, attributeSet: AttributeSet? = null): BaseSection(context, attributeSet)  {

    private val titleLabel = TextView(context)
    private val overviewLabel = TextView(context)
    private val constraintSet = ConstraintSet()
    /**
     * getFont can return null; setTypeface then uses the default family while still applying the
     * bold or normal style.
     */
    private val almaraiFont: Typeface? = ResourcesCompat.getFont(context, R.font.almarai)


    init {
        titleLabel.id = generateViewId()
        overviewLabel.id = generateViewId()
        addView(titleLabel)
        addView(overviewLabel)

        this.setPadding(context.dpToPx(8), 0, 0, 0)

        titleLabel.apply {
            textSize = 18f
            // Width comes from the screen, not from constraints: on a 1080 px screen at density 3
            // it is 1080 − 96 = 984 px.
            layoutParams.width = context.screenWidth() - context.dpToPx(32)
            maxLines = 1
            setTypeface(almaraiFont, Typeface.BOLD)
            ellipsize = TextUtils.TruncateAt.END
        }

        overviewLabel.apply {
            layoutParams.width = context.screenWidth() - context.dpToPx(32)
            maxLines = 3
            setTextColor(context.color(R.color.white_alpha_75))
            setTypeface(almaraiFont, Typeface.NORMAL)
            // Keeps the existing extra spacing and multiplies line height by 1.3.
            setLineSpacing(lineSpacingExtra, 1.3f)
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    override fun bind(data: Section) {
        // A null postInfo or any type other than the actor one selects the overview heading.
        val title = if(data.postInfo?.type == EnumPost.ACTOR.type) R.string.biography else R.string.overview
        titleLabel.set(context.getString(title))
        val description = data.postInfo?.description
        // Null, empty and whitespace-only descriptions all take the gone path; the title is still
        // set and constraints are still applied.
        if (description.isNullOrBlank()) {
            gone()
        } else {
            // Visibility is restored here because a section bound again may have been hidden by an
            // earlier bind with no description.
            visibility = android.view.View.VISIBLE
            overviewLabel.set(description)
        }
        constraintSet.apply {
            clone(this@DescriptionSection)

            connect(titleLabel.id, START, PARENT_ID, START, context.dpToPx(8))
            connect(titleLabel.id, END, PARENT_ID, END, context.dpToPx(8))
            connect(titleLabel.id, TOP, PARENT_ID, TOP, context.dpToPx(16))

            connect(overviewLabel.id, START, PARENT_ID, START, context.dpToPx(8))
            connect(overviewLabel.id, END, PARENT_ID, END, context.dpToPx(8))
            connect(overviewLabel.id, TOP, titleLabel.id, BOTTOM, context.dpToPx(8))
        }
        setConstraintSet(constraintSet)
    }


}
