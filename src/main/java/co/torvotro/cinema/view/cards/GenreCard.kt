/*
 * Draws a genre tile: a rounded 176 by 82 dp background, a 76 dp wide poster pinned to its end
 * edge, a gradient over the poster and a one-line title. init creates and sizes the four children
 * with generated ids and sets the card padding; bind fills the title and poster, tints the
 * background and gradient from the data's background colour, then rebuilds the constraint set that
 * anchors everything to the background view. Children are added in drawing order, so the title
 * sits above the gradient, which sits above the poster.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.UserUtils
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.gradient
import unnamed.loadImage as load
import unnamed.setTextSafe as set
import co.torvotro.cinema.utilities.AppUtils.dpToPx

class GenreCard(context: Context, attributeSet: AttributeSet? = null) : BaseCard(context, attributeSet) {

    private val backgroundView = View(context)
    private val posterImage = ImageView(context)
    private val gradientView = View(context)
    private val titleLabel = TextView(context)
    private val constraintSet = ConstraintSet()
    private val almaraiFont = ResourcesCompat.getFont(context, R.font.almarai)

    init {
        backgroundView.id = View.generateViewId()
        posterImage.id = View.generateViewId()
        gradientView.id = View.generateViewId()
        titleLabel.id = View.generateViewId()
        addView(backgroundView)
        addView(posterImage)
        addView(gradientView)
        addView(titleLabel)

        val eightDp = dpToPx(context, 8)
        // Each of the four sides gets 8 dp of padding.
        setPadding(eightDp, eightDp, eightDp, eightDp)

        backgroundView.setBackgroundResource(R.drawable.round_color_8)
        // clipToOutline clips the view to the outline of its rounded background drawable, so the
        // corners are cut.
        backgroundView.clipToOutline = true
        backgroundView.layoutParams.width = dpToPx(context, 176)
        backgroundView.layoutParams.height = dpToPx(context, 82)

        posterImage.setBackgroundResource(R.drawable.round_8)
        posterImage.scaleType = ImageView.ScaleType.CENTER_CROP
        posterImage.clipToOutline = true
        posterImage.layoutParams.width = dpToPx(context, 76)
        posterImage.layoutParams.height = dpToPx(context, 82)

        // The gradient has the poster's exact size and, in bind, the same three anchors, so it
        // covers the poster completely.
        gradientView.layoutParams.width = dpToPx(context, 76)
        gradientView.layoutParams.height = dpToPx(context, 82)

        // 16 scaled pixels, since TextView.setTextSize(float) uses sp.
        titleLabel.textSize = 16f
        // Zero width lets the start and end constraints in bind decide how wide the title is.
        titleLabel.layoutParams.width = 0
        titleLabel.setTypeface(almaraiFont, Typeface.BOLD)
        titleLabel.maxLines = 1
        titleLabel.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        titleLabel.ellipsize = TextUtils.TruncateAt.END
    }

    override fun bind(data: Data) {
        titleLabel.set(data.title)
        posterImage.load(data.style?.image, R.drawable.place_holder_2)
        // With a blank or missing colour, neither the gradient nor the background tint is touched,
        // so both keep whatever they had before.
        if (data.style?.backgroundColor.isNullOrBlank().not()) {
            // The Arabic selection gets the mirrored RIGHT_LEFT orientation; every other language
            // uses LEFT_RIGHT.
            if (UserUtils.selectedLanguage == "ar") {
                gradientView.background =
                    gradient(
                        data.style?.backgroundColor,
                        GradientDrawable.Orientation.RIGHT_LEFT
                    )
            } else {
                gradientView.background =
                    gradient(
                        data.style?.backgroundColor,
                        GradientDrawable.Orientation.LEFT_RIGHT
                    )
            }
            // mutate() gives this view its own copy of the drawable state, so the tint does not
            // spread to other views built from the same round_color_8 resource.
            backgroundView.background.mutate().setTint(color(data.style?.backgroundColor))
        }

        constraintSet.clone(this)
        constraintSet.connect(
            backgroundView.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            backgroundView.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(
            backgroundView.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            backgroundView.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )

        // The poster has no start anchor, so it hugs the background's end edge.
        constraintSet.connect(
            posterImage.id,
            ConstraintSet.END,
            backgroundView.id,
            ConstraintSet.END
        )
        constraintSet.connect(
            posterImage.id,
            ConstraintSet.TOP,
            backgroundView.id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            posterImage.id,
            ConstraintSet.BOTTOM,
            backgroundView.id,
            ConstraintSet.BOTTOM
        )

        constraintSet.connect(
            gradientView.id,
            ConstraintSet.END,
            backgroundView.id,
            ConstraintSet.END
        )
        constraintSet.connect(
            gradientView.id,
            ConstraintSet.TOP,
            backgroundView.id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            gradientView.id,
            ConstraintSet.BOTTOM,
            backgroundView.id,
            ConstraintSet.BOTTOM
        )

        // Title width is the background width minus both margins: 176 - 16 - 32 = 128 dp, so it
        // ends 32 dp before the end edge, inside the 76 dp poster area.
        constraintSet.connect(
            titleLabel.id,
            ConstraintSet.START,
            backgroundView.id,
            ConstraintSet.START,
            dpToPx(context, 16)
        )
        constraintSet.connect(
            titleLabel.id,
            ConstraintSet.END,
            backgroundView.id,
            ConstraintSet.END,
            dpToPx(context, 32)
        )
        // Top and bottom anchors centre the single line vertically in the 82 dp background.
        constraintSet.connect(
            titleLabel.id,
            ConstraintSet.TOP,
            backgroundView.id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            titleLabel.id,
            ConstraintSet.BOTTOM,
            backgroundView.id,
            ConstraintSet.BOTTOM
        )

        setConstraintSet(constraintSet)
    }

}
