/*
 * Builds a wide watch-now card in code: a dimmed cover image with a black bottom-to-top gradient
 * over it, a bold title above a one-line genre label at the bottom start, and a rating badge at
 * the bottom end. The first init block gives each child an id, and the second adds and styles the
 * children. bind fills the texts and image, then rebuilds and applies the constraints. Children
 * are added from back to front, so the gradient draws over the image and the labels draw over
 * both.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.setPadding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.gradient
import co.torvotro.cinema.utilities.screenWidth
import unnamed.loadImage as load
import unnamed.setTextSafe as set

class WatchNowCard(context: Context, attributeSet: AttributeSet? = null) :
    BaseCard(context, attributeSet) {

    private val coverImage = ImageView(context)
    private val titleLabel = TextView(context)
    private val ratingLabel = TextView(context)
    private val overviewLabel = TextView(context)

    private val gradientView = View(context)

    private val constraintSet = ConstraintSet()
    private val almaraiFont = ResourcesCompat.getFont(context, R.font.almarai)

    /**
     * This runs before the second init block, and ConstraintSet.clone in bind needs every child to
     * carry an id.
     */
    init {
        coverImage.id = generateViewId()
        titleLabel.id = generateViewId()
        ratingLabel.id = generateViewId()
        overviewLabel.id = generateViewId()
        gradientView.id = generateViewId()
    }

    init {
        // Add order sets drawing order, with later children drawn on top, so coverImage stays
        // first and the labels last.
        addView(coverImage)
        addView(gradientView)
        addView(titleLabel)
        addView(ratingLabel)
        addView(overviewLabel)

        setPadding(context.dpToPx(8))

        coverImage.setBackgroundResource(R.drawable.round_8)
        coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
        coverImage.alpha = 0.80F
        coverImage.clipToOutline = true
        // Layout params exist only after addView, so sizes are set here. Cover and gradient share
        // the same width and height so the gradient covers the image exactly, for example
        // 328x250dp on a 360dp-wide screen.
        coverImage.layoutParams.width = context.screenWidth() - context.dpToPx(32)
        coverImage.layoutParams.height = context.dpToPx(250)

        gradientView.background = gradient("#000000", GradientDrawable.Orientation.BOTTOM_TOP)
        gradientView.layoutParams.width = context.screenWidth() - context.dpToPx(32)
        gradientView.layoutParams.height = context.dpToPx(250)

        titleLabel.textSize = 18f
        titleLabel.maxLines = 1
        // On a 360dp-wide screen the title is capped at 210dp and ellipsized at the end, which
        // keeps it to one line.
        titleLabel.maxWidth = context.screenWidth() - context.dpToPx(150)
        titleLabel.setTypeface(almaraiFont, Typeface.BOLD)
        titleLabel.ellipsize = TextUtils.TruncateAt.END

        overviewLabel.setTextColor(context.color(R.color.white_alpha_75))
        overviewLabel.maxLines = 1
        overviewLabel.setLines(1)
        overviewLabel.maxWidth = context.screenWidth() - context.dpToPx(134)
        overviewLabel.ellipsize = TextUtils.TruncateAt.END

        ratingLabel.textSize = 22f
        ratingLabel.setTypeface(almaraiFont, Typeface.BOLD)
        ratingLabel.setBackgroundResource(R.drawable.rating)
        ratingLabel.maxLines = 1
        ratingLabel.textAlignment = TEXT_ALIGNMENT_CENTER
        ratingLabel.gravity = Gravity.CENTER
        ratingLabel.layoutParams.width = context.dpToPx(68)
        ratingLabel.layoutParams.height = context.dpToPx(40)
        // The 4dp top padding shifts the rating text down inside its 68x40dp badge.
        ratingLabel.setPadding(0, context.dpToPx(4), 0, 0)
    }

    override fun bind(data: Data) {
        titleLabel.set(data.title)
        coverImage.load(data.style?.image, R.drawable.place_holder_3)
        ratingLabel.set(data.rating)
        // Shows the genre list as "a | b" without the surrounding brackets
        if (data.genres != null && data.genres!!.isNotEmpty()) overviewLabel.set(data.genres.toString()
            .replace(",", " | ").drop(1).dropLast(1))
        else overviewLabel.text = ""

        // Constraints are rebuilt from a clone of the current layout on every bind, so binding
        // again gives the same placement.
        constraintSet.clone(this)
        constraintSet.connect(
            coverImage.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            coverImage.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(
            coverImage.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            coverImage.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )

        // The gradient gets the same four parent edges as the cover, so both are centered in the
        // same place.
        constraintSet.connect(
            gradientView.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            gradientView.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(
            gradientView.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            gradientView.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )

        // The overview label sits 16dp above the bottom edge and 16dp in from the cover's start.
        // The title is anchored only by its bottom to the overview's top, so it stacks directly
        // above it.
        constraintSet.connect(overviewLabel.id, ConstraintSet.START, coverImage.id, ConstraintSet.START, context.dpToPx(16))
        constraintSet.connect(overviewLabel.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, context.dpToPx(16))

        constraintSet.connect(titleLabel.id, ConstraintSet.START, coverImage.id, ConstraintSet.START, context.dpToPx(16))
        constraintSet.connect(titleLabel.id, ConstraintSet.BOTTOM, overviewLabel.id, ConstraintSet.TOP)

        // The rating badge takes the bottom-end corner of the cover, inset 16dp from both edges.
        constraintSet.connect(ratingLabel.id, ConstraintSet.BOTTOM, coverImage.id, ConstraintSet.BOTTOM, context.dpToPx(16))
        constraintSet.connect(ratingLabel.id, ConstraintSet.END, coverImage.id, ConstraintSet.END, context.dpToPx(16))

        setConstraintSet(constraintSet)
    }
}
