/*
 * Shows a section as a bold one-line title above a tinted, rounded card. The card is split into
 * two columns around a thin centered divider. Each column shows a fixed string label over the
 * description of the section's first or second data item. The constructor builds the view tree
 * once and gives every child a generated id so ConstraintSet can address it. bind fills the texts,
 * then rebuilds one constraint set for the card's children and one for this view's own children,
 * and applies the inner set before the outer one.
 */
package app.ui.cards

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.constraints.ViewUtils
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.dpToPxInt
import co.torvotro.cinema.utilities.getSafeItem
import co.torvotro.cinema.utilities.screenWidth
import androidx.core.content.ContextCompat as ColorCompat
import androidx.core.content.res.ResourcesCompat as FontLoader
import unnamed.setTextSafe
import co.torvotro.cinema.utilities.AppUtils.dpToPxInt

class CardSectionView(context: Context) : BaseSectionView(context, null) {
    @JvmField val titleView = TextView(context)
    @JvmField val cardLayout = ConstraintLayout(context)
    @JvmField val labelView = TextView(context)
    @JvmField val valueView = TextView(context)
    @JvmField val dividerView = View(context)
    @JvmField val subLabelView = TextView(context)
    @JvmField val subValueView = TextView(context)
    /**
     * Both sets are refilled on every bind by cloning the live layout, so a repeated bind starts
     * from the constraints the last bind applied and sets the same connections again.
     */
    @JvmField val constraints = ConstraintSet()
    @JvmField val innerConstraints = ConstraintSet()

    init {
        // One bold typeface is loaded here and shared by all five text views.
        val typeface = FontLoader.getFont(context, R.font.graphik_bold)
        // Animates children added, removed or changing visibility inside this view.
        layoutTransition = LayoutTransition()
        // ConstraintSet connects views only by id, and a new View has none, so every child needs a
        // generated id before bind runs.
        titleView.id = View.generateViewId()
        cardLayout.id = View.generateViewId()
        labelView.id = View.generateViewId()
        valueView.id = View.generateViewId()
        dividerView.id = View.generateViewId()
        subLabelView.id = View.generateViewId()
        subValueView.id = View.generateViewId()

        // Views must be added to a parent before the apply blocks below, because a fresh View has
        // no layoutParams until addView gives it some.
        addView(titleView)
        addView(cardLayout)

        titleView.apply {
            textSize = 18f; setTypeface(typeface, Typeface.BOLD)
            // For example, on a 1080 px wide screen where 32 dp is 96 px, the title is 984 px
            // wide, which matches the 16 dp start and end margins set in bind.
            layoutParams.width = (context.screenWidth() - dpToPxInt(context,32))
            maxLines = 1; ellipsize = TextUtils.TruncateAt.END
        }

        cardLayout.apply {
            setBackgroundResource(R.drawable.extra_dx_big)
            // The tint recolors the shared background drawable, and clipToOutline makes the card's
            // children clip to that drawable's outline.
            background.setTint(ColorCompat.getColor( context,R.color.SuperColor))
            clipToOutline = true
            this@CardSectionView.context?.let {
                layoutParams.width = (it.screenWidth() - dpToPxInt(it,32))
            }
            layoutParams.height = LayoutParams.WRAP_CONTENT
            // The five children are added to the card, not to this view, so they are positioned by
            // innerConstraints and not by constraints.
            addView(labelView)
            addView(valueView)
            addView(dividerView)
            addView(subLabelView)
            addView(subValueView)
        }

        labelView.apply {
            text = context.getString(R.string.listing)
            textSize = 14f
            setTypeface(typeface, Typeface.BOLD)
        }

        valueView.apply {
            textSize = 14f
            setTypeface(typeface, Typeface.BOLD)
        }

        dividerView.apply {
            // A 2 dp by 40 dp bar that bind centers in the card.
            layoutParams.width = dpToPxInt(context,2)
            layoutParams.height = dpToPxInt(context,40)
            setBackgroundResource(R.drawable.extra_dx_big)
            background.setTint(ColorCompat.getColor(context,R.color.colorPrimary))
        }

        subLabelView.apply {
            text = context.getString(R.string.inventory)
            textSize = 14f
            setTypeface(typeface, Typeface.BOLD)
        }

        subValueView.apply {
            textSize = 14f
            setTypeface(typeface, Typeface.BOLD)
        }
    }

    override fun bind(section: Section) {
        titleView.setTextSafe(section.title)

        // Index 0 feeds the left column and index 1 the right column, and 0 is passed when data or
        // that item's description is missing.
        valueView.setTextSafe(section.data?.getSafeItem(0)?.description ?: 0)
        subValueView.setTextSafe(section.data?.getSafeItem(1)?.description ?: 0)

        // Position titleView
        constraints.clone(this)
        // Cloning copies each child's current layout params into the set, so the connections below
        // add to sizes already set in the constructor instead of dropping them.
        innerConstraints.clone(cardLayout)

        constraints.connect(titleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpToPxInt(context,16))
        constraints.connect(titleView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPxInt(context,16))
        constraints.connect(titleView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPxInt(context,16))

        // Position Card
        constraints.connect(cardLayout.id, ConstraintSet.TOP, titleView.id, ConstraintSet.BOTTOM, dpToPxInt(context,16))
        constraints.connect(cardLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpToPxInt(context,16))
        constraints.connect(cardLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPxInt(context,16))
        // The bottom connection ties the card's 16 dp bottom margin to this view's bottom edge.
        constraints.connect(cardLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPxInt(context,16))
        // End Card Position

        // Position Label

        innerConstraints.connect(labelView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpToPxInt(context,16))
        innerConstraints.connect(labelView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPxInt(context,16))

        // Position Value
        innerConstraints.connect(valueView.id, ConstraintSet.START, labelView.id, ConstraintSet.START)
        // Pinning both value edges to the label's edges gives the value the label's horizontal
        // span.
        innerConstraints.connect(valueView.id, ConstraintSet.END, labelView.id, ConstraintSet.END)
        innerConstraints.connect(valueView.id, ConstraintSet.TOP, labelView.id, ConstraintSet.BOTTOM, dpToPxInt(context,8))
        // Tying each value's bottom to the card's bottom lets the two text columns, not only the
        // divider, set the height of the WRAP_CONTENT card.
        innerConstraints.connect(valueView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPxInt(context,8))


        // Label ends at the Divider
        innerConstraints.connect(labelView.id, ConstraintSet.END, dividerView.id, ConstraintSet.START, dpToPxInt(context,8))
        // Position Divider
        innerConstraints.connect(
            ViewUtils.applyConstraint(
                dividerView, innerConstraints, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START
            ),
            ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        // As in the statement above, the result of ViewUtils.applyConstraint is used as the id
        // whose edge is connected. Pairing top with bottom to the parent centers the divider
        // vertically, and the pair above centers it horizontally, so the left label ends 8 dp
        // short of the middle.
        innerConstraints.connect(
            ViewUtils.applyConstraint(
                dividerView, innerConstraints, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP
            ),
            ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        // Position Sub Label
        innerConstraints.connect(subLabelView.id, ConstraintSet.START, dividerView.id, ConstraintSet.END, dpToPxInt(context,16))
        // The right column starts 16 dp past the divider and ends 16 dp before the card's end.
        innerConstraints.connect(subLabelView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPxInt(context,16))
        innerConstraints.connect(subLabelView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPxInt(context,16))

        // Position Sub Value
        innerConstraints.connect(subValueView.id, ConstraintSet.START, subLabelView.id, ConstraintSet.START)
        innerConstraints.connect(subValueView.id, ConstraintSet.END, subLabelView.id, ConstraintSet.END)
        innerConstraints.connect(subValueView.id, ConstraintSet.TOP, subLabelView.id, ConstraintSet.BOTTOM, dpToPxInt(context,8))
        // Mirrors the left value so both columns have the same vertical layout.
        innerConstraints.connect(subValueView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPxInt(context,8))

        // The inner set goes onto the card first, then the outer set positions the card and title
        // inside this view.
        cardLayout.setConstraintSet(innerConstraints)

        setConstraintSet(constraints)
    }
}
