/*
 * Builds a horizontal movie card in code: a rounded dark panel with a poster on its left, a
 * one-line bold title and a three-line overview to the poster's right, and a rating badge in the
 * panel's bottom-end corner. Init creates the five child views, gives each a generated id and adds
 * them, and only then sizes and styles them, because their layout params exist only after addView.
 * Each bind call writes the Data fields into the views, clones the layout's current constraints,
 * reconnects every view and applies the set. Calling bind again on a reused card therefore
 * rebuilds the same layout.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.screenWidth

import unnamed.loadImage as load
import unnamed.setTextSafe as set

class PosterWithDescriptionCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseCard(context, attributeSet) {

    private val backgroundView = View(context)
    private val titleLabel = TextView(context)
    private val ratingLabel = TextView(context)
    private val overviewLabel = TextView(context)
    private val posterImage = ImageView(context)

    /**
     * Reused across bind calls; connect replaces any earlier anchor on the same side, so repeated
     * binds do not pile up constraints.
     */
    private val constraintSet = ConstraintSet()
    private val almaraiFont = ResourcesCompat.getFont(context, R.font.almarai)

    init {

        // Ids must exist before bind refers to them in the constraint set, and generated ids
        // cannot clash with other view ids.
        backgroundView.id = View.generateViewId()
        titleLabel.id = View.generateViewId()
        overviewLabel.id = View.generateViewId()
        ratingLabel.id = View.generateViewId()
        posterImage.id = View.generateViewId()

        addView(backgroundView)
        addView(titleLabel)
        addView(overviewLabel)
        addView(ratingLabel)
        addView(posterImage)

        setPadding(context.dpToPx(8), context.dpToPx(8), context.dpToPx(8), context.dpToPx(8))

        posterImage.apply {
            setBackgroundResource(R.drawable.round_4)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            // Width and height go straight into the default params that addView created, so these
            // blocks must stay after the addView calls.
            layoutParams.width = context.dpToPx(114)
            layoutParams.height = context.dpToPx(162)
        }

        backgroundView.apply {
            setBackgroundResource(R.drawable.round_color_4)
            background.setTint(context.color(R.color.mine_shaft))
            clipToOutline = true
            // The panel is 32 dp narrower than the screen, so a screen 360 dp wide gives a 328 dp
            // panel; its 162 dp height matches the poster, so both fill the card's height.
            layoutParams.width = context.screenWidth() - context.dpToPx(32)
            layoutParams.height = context.dpToPx(162)
        }

        titleLabel.apply {
            textSize = 14f
            // Zero width means match-constraint in ConstraintLayout, so the title stretches
            // between the poster's end and the parent's end set in bind, and a long title ends in
            // an ellipsis.
            layoutParams.width = 0
            maxLines = 1
            setTypeface(almaraiFont, Typeface.BOLD)
            ellipsize = TextUtils.TruncateAt.END
        }

        overviewLabel.apply {
            setTextColor(context.color(R.color.white_alpha_75))
            layoutParams.width = 0
            maxLines = 3
            textSize = 12f
            // Keeps the current extra spacing and scales each line to 1.2 times its normal height.
            setLineSpacing(lineSpacingExtra, 1.2f)
            ellipsize = TextUtils.TruncateAt.END
        }

        ratingLabel.apply {
            textSize = 18f
            setTypeface(almaraiFont, Typeface.BOLD)
            setBackgroundResource(R.drawable.rating)
            maxLines = 1
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER
            layoutParams.width = context.dpToPx(64)
            layoutParams.height = context.dpToPx(32)
            // Top-only padding nudges the centered text 4 dp down inside the badge background.
            setPadding(0, context.dpToPx(4), 0, 0)
        }
    }

    override fun bind(data: Data) {
        titleLabel.set(data.title)
        posterImage.load(data.style?.image, placeholder = R.drawable.place_holder_1)
        overviewLabel.set(data.description)
        // Cloning copies the sizes set in init, which the connects below keep. The card must be a
        // ConstraintLayout for clone(this) and setConstraintSet to accept it.
        constraintSet.clone(this)
        ratingLabel.set(data.rating)

        constraintSet.connect(backgroundView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(backgroundView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(backgroundView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(backgroundView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        // The poster's top and bottom both tie to the panel, and with equal heights it sits flush
        // against the panel's left side.
        constraintSet.connect(posterImage.id, ConstraintSet.START, backgroundView.id, ConstraintSet.START)
        constraintSet.connect(posterImage.id, ConstraintSet.TOP, backgroundView.id, ConstraintSet.TOP)
        constraintSet.connect(posterImage.id, ConstraintSet.BOTTOM, backgroundView.id, ConstraintSet.BOTTOM)

        // Text starts 16 dp right of the poster and 16 dp below its top, and the overview follows
        // directly under the title with the same side margins.
        constraintSet.connect(titleLabel.id, ConstraintSet.START, posterImage.id, ConstraintSet.END, context.dpToPx(16))
        constraintSet.connect(titleLabel.id, ConstraintSet.TOP, posterImage.id, ConstraintSet.TOP, context.dpToPx(16))
        constraintSet.connect(titleLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, context.dpToPx(16))

        constraintSet.connect(overviewLabel.id, ConstraintSet.START, posterImage.id, ConstraintSet.END, context.dpToPx(16))
        constraintSet.connect(overviewLabel.id, ConstraintSet.TOP, titleLabel.id, ConstraintSet.BOTTOM)
        constraintSet.connect(overviewLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, context.dpToPx(16))

        // The badge pins to the panel's bottom-end corner with 16 dp margins; nothing ties its
        // top, so it does not depend on the text above it.
        constraintSet.connect(ratingLabel.id, ConstraintSet.BOTTOM, backgroundView.id, ConstraintSet.BOTTOM, context.dpToPx(16))
        constraintSet.connect(ratingLabel.id, ConstraintSet.END, backgroundView.id, ConstraintSet.END, context.dpToPx(16))

        setConstraintSet(constraintSet)
    }
}
