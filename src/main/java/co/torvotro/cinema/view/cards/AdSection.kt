/*
 * Draws one promotional banner card: a rounded, tinted container holding a full-bleed background
 * image, an optional logo, a one-line title, a two-line description and an open button. The
 * constructor builds the view tree once and fixes sizes and fonts. It also sets the container to
 * the screen width less 16dp, with a height derived from that width. bind fills the views from the
 * section's first data item, then rebuilds two constraint sets: one places the container in this
 * card, the other arranges the children inside the container. setOnOpenClickedListener forwards
 * button clicks to the caller's callback.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.screenWidth
import com.google.android.material.button.MaterialButton
import unnamed.makeGone as gone
import unnamed.loadImage as load
import unnamed.setTextSafe as set

/**
 * `this` must be a ConstraintLayout, since bind clones a ConstraintSet from it and sets one on it.
 */
class AdSection(context: Context, attributeSet: AttributeSet? = null) : BaseSection(context, attributeSet) {

    /**
     * This rounded container clips its children, including the background image, to its outline,
     * and it is the card's only direct child.
     */
    private val backgroundView = ConstraintLayout(context)
    private val backgroundImageView = ImageView(context)

    private val titleLabel = TextView(context)
    private val logoImage = ImageView(context)
    private val overviewLabel = TextView(context)

    /**
     * Both sets are rebuilt on every bind: constraintSet places backgroundView within this card,
     * and backgroundConstraintSet places the children within backgroundView.
     */
    private val constraintSet = ConstraintSet()
    private val backgroundConstraintSet = ConstraintSet()

    private val button = MaterialButton(context)
    private val almaraiFont = ResourcesCompat.getFont(context, R.font.almarai)

    init {
        // id
        backgroundView.id = generateViewId()
        titleLabel.id = generateViewId()
        overviewLabel.id = generateViewId()
        logoImage.id = generateViewId()
        button.id = generateViewId()
        backgroundImageView.id = generateViewId()

        // assigning views
        addView(backgroundView)

        // setup
        val padding = context.dpToPx(8)
        setPadding(padding, padding, padding, padding)

        backgroundView.setBackgroundResource(R.drawable.round_color_8)
        backgroundView.background.setTint(context.color(R.color.mine_shaft))
        backgroundView.clipToOutline = true
        // 16dp is taken off to match the 8dp padding on each side, and height is width divided by
        // 3.541666…. For example, a 1080px screen at 3x density gives 1080 − 48 = 1032px wide and
        // 1032 / 3.5417 ≈ 291px high after toInt truncation.
        backgroundView.layoutParams.width = context.screenWidth() - context.dpToPx(16)
        backgroundView.layoutParams.height =
            ((context.screenWidth() - context.dpToPx(16)) / 3.541666666666667).toInt()

        // Each child is added before its layoutParams are edited below, for the same reason as
        // backgroundView.
        backgroundView.addView(backgroundImageView)
        backgroundView.addView(titleLabel)
        backgroundView.addView(logoImage)
        backgroundView.addView(overviewLabel)
        backgroundView.addView(button)

        // Height 0 is match-constraint, so bind's top and bottom connections stretch the image to
        // the container's full height, and CENTER_CROP fills it without distortion.
        backgroundImageView.layoutParams =
            ConstraintLayout.LayoutParams(context.screenWidth() - context.dpToPx(16), 0)
        backgroundImageView.scaleType = ImageView.ScaleType.CENTER_CROP

        logoImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        logoImage.layoutParams.width = context.dpToPx(64)
        logoImage.layoutParams.height = context.dpToPx(64)

        titleLabel.textSize = 18f
        // Width 0 lets bind's start and end constraints set the width, so a long title ellipsizes
        // within its slot on one line.
        titleLabel.layoutParams.width = 0
        titleLabel.maxLines = 1
        titleLabel.ellipsize = TextUtils.TruncateAt.END
        titleLabel.setTypeface(almaraiFont, Typeface.BOLD)

        overviewLabel.layoutParams.width = 0
        overviewLabel.maxLines = 2
        overviewLabel.ellipsize = TextUtils.TruncateAt.END
        overviewLabel.setTypeface(almaraiFont, Typeface.NORMAL)

        // The width is fixed at 80dp, and bind ends the title and overview 8dp before this
        // button's start.
        button.layoutParams.width = context.dpToPx(80)
        button.ellipsize = TextUtils.TruncateAt.END
        button.gravity = Gravity.CENTER
        button.cornerRadius = context.dpToPx(8)
        button.setTypeface(almaraiFont, Typeface.BOLD)
        button.text = context.getString(R.string.open)
        button.setTextColor(color("#000000"))
        button.background.setTint(color("#ffffff"))
    }

    override fun bind(data: Section) {

        // Only the first item is shown. A null or empty list falls back to a default Data, so
        // every field below reads from that instead of throwing.
        val info = data.data?.firstOrNull() ?: Data()

        // mutate() gives this drawable its own state so the per-item tint does not carry over to
        // other views using the same background resource. "#2F2E2E" is used when the style has no
        // color.
        backgroundView.background.mutate().setTint(color(info.style?.backgroundColor ?: "#2F2E2E"))
        titleLabel.set(info.title)
        overviewLabel.set(info.description)

        // A null or malformed logo URL hides the logo. VISIBLE is set explicitly because an
        // earlier bind of this view may have hidden it.
        if (URLUtil.isValidUrl(info.style?.logo)) {
            logoImage.visibility = android.view.View.VISIBLE
            logoImage.load(info.style?.logo)
        } else logoImage.gone()

        backgroundImageView.load(info.style?.image)

        // The button is hidden on every bind, yet the title and overview constraints below still
        // end at its start.
        button.gone()

        // Cloning captures the current children and their layout params, so each bind starts its
        // connections from the live layout.
        constraintSet.clone(this)
        backgroundConstraintSet.clone(backgroundView)

        // Target id 0 is ConstraintSet.PARENT_ID, and the four edges pin backgroundView to this
        // card's padded bounds.
        constraintSet.connect(backgroundView.id, ConstraintSet.START, 0, ConstraintSet.START)
        constraintSet.connect(backgroundView.id, ConstraintSet.END, 0, ConstraintSet.END)
        constraintSet.connect(backgroundView.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        constraintSet.connect(backgroundView.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

        backgroundConstraintSet.connect(
            backgroundImageView.id,
            ConstraintSet.START,
            backgroundView.id,
            ConstraintSet.START
        )

        backgroundConstraintSet.connect(
            backgroundImageView.id,
            ConstraintSet.END,
            backgroundView.id,
            ConstraintSet.END
        )

        backgroundConstraintSet.connect(
            backgroundImageView.id,
            ConstraintSet.TOP,
            backgroundView.id,
            ConstraintSet.TOP
        )

        backgroundConstraintSet.connect(
            backgroundImageView.id,
            ConstraintSet.BOTTOM,
            backgroundView.id,
            ConstraintSet.BOTTOM
        )

        // The logo sits 16dp from the container's start, top and bottom, so at its fixed 64dp
        // height it is vertically centred.
        backgroundConstraintSet.connect(
            logoImage.id,
            ConstraintSet.START,
            0,
            ConstraintSet.START,
            context.dpToPx(16)
        )
        backgroundConstraintSet.connect(
            logoImage.id,
            ConstraintSet.TOP,
            0,
            ConstraintSet.TOP,
            context.dpToPx(16)
        )
        backgroundConstraintSet.connect(
            logoImage.id,
            ConstraintSet.BOTTOM,
            0,
            ConstraintSet.BOTTOM,
            context.dpToPx(16)
        )

        // The title starts 16dp after the logo's end. When the logo is gone, ConstraintLayout
        // collapses it, and the title shifts toward the container's start.
        backgroundConstraintSet.connect(
            titleLabel.id,
            ConstraintSet.START,
            logoImage.id,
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
            titleLabel.id,
            ConstraintSet.END,
            button.id,
            ConstraintSet.START,
            context.dpToPx(8)
        )

        // The overview shares the title's start and is centred in the space between the title's
        // bottom and 16dp above the container's bottom.
        backgroundConstraintSet.connect(
            overviewLabel.id,
            ConstraintSet.START,
            titleLabel.id,
            ConstraintSet.START,
            0
        )
        backgroundConstraintSet.connect(
            overviewLabel.id,
            ConstraintSet.TOP,
            titleLabel.id,
            ConstraintSet.BOTTOM,
            0
        )
        backgroundConstraintSet.connect(
            overviewLabel.id,
            ConstraintSet.END,
            button.id,
            ConstraintSet.START,
            context.dpToPx(8)
        )
        backgroundConstraintSet.connect(
            overviewLabel.id,
            ConstraintSet.BOTTOM,
            0,
            ConstraintSet.BOTTOM,
            context.dpToPx(16)
        )

        // The button is pinned 16dp from the container's end and centred vertically between equal
        // 8dp top and bottom margins.
        backgroundConstraintSet.connect(
            button.id,
            ConstraintSet.START,
            titleLabel.id,
            ConstraintSet.END,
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
            0,
            ConstraintSet.TOP,
            context.dpToPx(8)
        )
        backgroundConstraintSet.connect(
            button.id,
            ConstraintSet.BOTTOM,
            0,
            ConstraintSet.BOTTOM,
            context.dpToPx(8)
        )

        // The inner set goes to backgroundView and the outer set to this card, and each takes
        // effect on the next layout pass.
        backgroundView.setConstraintSet(backgroundConstraintSet)

        setConstraintSet(constraintSet)
    }

    /**
     * Each call replaces the previous listener, and the callback runs on every button click.
     */
    fun setOnOpenClickedListener(click: () -> Unit) {
        button.setOnClickListener {
            click()
        }
    }
}
