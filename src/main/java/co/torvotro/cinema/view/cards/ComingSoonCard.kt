/*
 * Builds a fixed-size promotional card in code: a cover image with a dark gradient over it, and
 * two bold labels. The film title sits directly above a large coming-soon caption near the cover's
 * bottom edge. The constructor creates the four children, gives them generated IDs, adds them in
 * drawing order and sets their sizes and fonts. bind then fills the text and image from a Data
 * item and attaches every constraint, so the layout is only complete after bind has run.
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
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.gradient

import unnamed.loadImage as load
import unnamed.setTextSafe as set

class ComingSoonCard(context: Context, attributeSet: AttributeSet? = null) : BaseCard(context, attributeSet) {

    private val titleLabel = TextView(context)

    private val comingSoonLabel = TextView(context)

    private val coverImage: ImageView = ImageView(context)

    private val gradientView: View = View(context)

    /**
     * Reused on every bind. clone refills it from the current children each time, so repeated
     * binds reconnect the same anchors rather than piling up new ones.
     */
    private val constraintSet: ConstraintSet = ConstraintSet()

    private val almaraiFont = ResourcesCompat.getFont(context, R.font.almarai)

    init {
        /* Generate IDs for the views */
        coverImage.id = View.generateViewId()
        // ConstraintSet addresses views only by ID, so each child needs an ID before bind refers
        // to it. generateViewId gives values that do not clash with resource IDs.
        gradientView.id = View.generateViewId()
        titleLabel.id = generateViewId()
        comingSoonLabel.id = generateViewId()

        /* Add the views to the current view */
        addView(coverImage)
        // Children draw in the order they are added, so the gradient covers the image and both
        // labels draw on top of the gradient.
        addView(gradientView)
        addView(titleLabel)
        addView(comingSoonLabel)

        val padding = context.dpToPx(8)
        setPadding(padding, padding, padding, padding)

        /* Set the cover image's background, scale type and initial dimens */
        coverImage.setBackgroundResource(R.drawable.round_8)
        coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
        coverImage.clipToOutline = true
        // layoutParams is touched only after addView, which gives each child default layout
        // params; on a view not yet added it would be null.
        coverImage.layoutParams.width = context.dpToPx(320)
        coverImage.layoutParams.height = context.dpToPx(266)

        /* Set the gradient view's initial background and dimens */
        gradientView.background = gradient("#000000", GradientDrawable.Orientation.BOTTOM_TOP)
        gradientView.layoutParams.width = context.dpToPx(320)
        gradientView.layoutParams.height = context.dpToPx(266)

        /* Set the coming soon label payload */
        comingSoonLabel.textSize = 30f
        // A width of 0 means match-constraint in a ConstraintLayout, so the caption spans between
        // its bind anchors, 16 dp inside each of the cover's edges.
        comingSoonLabel.layoutParams.width = 0
        comingSoonLabel.setTypeface(almaraiFont, Typeface.BOLD)

        /* Set the cover's title label payload */
        titleLabel.textSize = 16f
        titleLabel.layoutParams.width = 0
        // With END ellipsizing, a long title is cut to one line ending in an ellipsis instead of
        // growing upward.
        titleLabel.maxLines = 1
        titleLabel.setTypeface(almaraiFont, Typeface.BOLD)
        titleLabel.ellipsize = TextUtils.TruncateAt.END
    }

    override fun bind(data: Data) {
        // style may be null, in which case a null source is passed along with the placeholder
        // resource.
        coverImage.load(data.style?.image, R.drawable.place_holder_3)
        titleLabel.set(data.title)
        comingSoonLabel.set(resources.getString(R.string.coming_soon))

        // clone copies each child's current layout params, so the fixed 320 by 266 dp sizes and
        // the zero widths from init survive setConstraintSet.
        constraintSet.clone(this)
        // Pinning both opposite edges of a fixed-size view to the parent centres it inside the
        // padded card.
        constraintSet.connect(coverImage.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(coverImage.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(coverImage.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(coverImage.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(gradientView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(gradientView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(gradientView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(gradientView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(titleLabel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, context.dpToPx(16))
        constraintSet.connect(titleLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, context.dpToPx(16))
        // The title has no top anchor. Hanging its bottom from the caption's top stacks it
        // directly above the caption, so it moves with the caption.
        constraintSet.connect(titleLabel.id, ConstraintSet.BOTTOM, comingSoonLabel.id, ConstraintSet.TOP)
        constraintSet.connect(comingSoonLabel.id, ConstraintSet.START, coverImage.id, ConstraintSet.START, context.dpToPx(16))
        constraintSet.connect(comingSoonLabel.id, ConstraintSet.END, coverImage.id, ConstraintSet.END, context.dpToPx(16))
        // The caption rests on the cover's bottom edge, and this fixes the vertical position of
        // both labels.
        constraintSet.connect(comingSoonLabel.id, ConstraintSet.BOTTOM, coverImage.id, ConstraintSet.BOTTOM)
        // The same connections are made on every call, so binding again only changes text and
        // image.
        setConstraintSet(constraintSet)
    }
}
