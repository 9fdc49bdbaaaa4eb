/*
 * Draws a fixed promotional card whose colors, text and button label are hardcoded and never read
 * from the bound section. The constructor builds a rounded container 32dp narrower than the
 * screen, holding a one-line title, a description of up to four lines and a button. bind recolors
 * the container and sets the fixed strings. It then rebuilds two constraint sets, one stacking
 * title, description and button vertically inside the container and one pinning the container to
 * this card.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.screenWidth
import unnamed.setTextSafe as set

class AdsOldSection(context: Context, attributeSet: AttributeSet? = null) :
    BaseSection(context, attributeSet) {

    /**
     * This container is the card's only direct child, and no height is set for it here.
     */
    private val backgroundView = ConstraintLayout(context)

    private val titleLabel = TextView(context)
    private val overviewLabel = TextView(context)

    private val button = Button(context)

    private val constraintSet = ConstraintSet()
    private val backgroundConstraintSet = ConstraintSet()

    init {
        // id
        backgroundView.id = generateViewId()
        titleLabel.id = generateViewId()
        overviewLabel.id = generateViewId()
        button.id = generateViewId()

        // assigning views
        addView(backgroundView)

        // setup
        val padding = context.dpToPx(8)
        setPadding(padding, padding, padding, padding)

        backgroundView.setBackgroundResource(R.drawable.round_color_8)
        backgroundView.background.setTint(context.color(R.color.mine_shaft))
        backgroundView.clipToOutline = true
        // This takes 32dp off the screen width, whereas the card's own padding is 8dp per side.
        // For example, a 1080px screen at 3x density gives 1080 − 96 = 984px.
        backgroundView.layoutParams.width = context.screenWidth() - context.dpToPx(32)

        // Children are added before their layoutParams are edited, for the same reason as
        // backgroundView.
        backgroundView.addView(titleLabel)
        backgroundView.addView(overviewLabel)
        backgroundView.addView(button)

        titleLabel.textSize = 16f
        titleLabel.layoutParams.width = 0
        titleLabel.maxLines = 1
        titleLabel.ellipsize = TextUtils.TruncateAt.END

        overviewLabel.layoutParams.width = 0
        overviewLabel.maxLines = 4
        overviewLabel.ellipsize = TextUtils.TruncateAt.END

        // Width 0 is match-constraint, and bind pins the button 16dp from both container edges so
        // it spans the card.
        button.layoutParams.width = 0
        button.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * The section argument is not read, so every bind produces the same card.
     */
    override fun bind(data: Section) {

        // This replaces the tint set in init with a fixed color on each bind.
        backgroundView.background.setTint(color("#0072F2"))
        titleLabel.set("Cinema Box")
        overviewLabel.set("Join our family and enjoy with the latest movies and series")

        button.text = "Open"

        button.setTextColor(color("#000000"))
        button.background.setTint(color("#ffffff"))

        // The sets are cloned fresh on each bind so the connections are rebuilt from the
        // children's current layout params.
        constraintSet.clone(this)
        backgroundConstraintSet.clone(backgroundView)

        // Target id 0 is ConstraintSet.PARENT_ID, and the four edges pin the container to this
        // card's padded bounds.
        constraintSet.connect(backgroundView.id, ConstraintSet.START, 0, ConstraintSet.START)
        constraintSet.connect(backgroundView.id, ConstraintSet.END, 0, ConstraintSet.END)
        constraintSet.connect(backgroundView.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        constraintSet.connect(backgroundView.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

        // The title and overview each span the container with 16dp side margins, and the overview
        // hangs 8dp below the title.
        backgroundConstraintSet.connect(
            titleLabel.id,
            ConstraintSet.START,
            0,
            ConstraintSet.START,
            context.dpToPx(16)
        )

        backgroundConstraintSet.connect(
            titleLabel.id,
            ConstraintSet.END,
            0,
            ConstraintSet.END,
            context.dpToPx(16)
        )

        backgroundConstraintSet.connect(
            titleLabel.id,
            ConstraintSet.TOP,
            0,
            ConstraintSet.TOP,
            context.dpToPx(16)
        )

        backgroundConstraintSet.connect(
            overviewLabel.id,
            ConstraintSet.START,
            0,
            ConstraintSet.START,
            context.dpToPx(16)
        )

        backgroundConstraintSet.connect(
            overviewLabel.id,
            ConstraintSet.END,
            0,
            ConstraintSet.END,
            context.dpToPx(16)
        )

        backgroundConstraintSet.connect(
            overviewLabel.id,
            ConstraintSet.TOP,
            titleLabel.id,
            ConstraintSet.BOTTOM,
            context.dpToPx(8)
        )

        // The button closes the stack, 8dp below the overview and 16dp above the container's
        // bottom, so the stack runs from a 16dp top margin to a 16dp bottom margin.
        backgroundConstraintSet.connect(
            button.id,
            ConstraintSet.START,
            0,
            ConstraintSet.START,
            context.dpToPx(16)
        )

        backgroundConstraintSet.connect(
            button.id,
            ConstraintSet.END,
            0,
            ConstraintSet.END,
            context.dpToPx(16)
        )

        backgroundConstraintSet.connect(
            button.id,
            ConstraintSet.TOP,
            overviewLabel.id,
            ConstraintSet.BOTTOM,
            context.dpToPx(8)
        )

        backgroundConstraintSet.connect(
            button.id,
            ConstraintSet.BOTTOM,
            0,
            ConstraintSet.BOTTOM,
            context.dpToPx(16)
        )

        // The inner set goes to the container and the outer set to this card, and both take effect
        // on the next layout pass.
        backgroundView.setConstraintSet(backgroundConstraintSet)

        setConstraintSet(constraintSet)
    }
}
