/*
 * Builds a thumbnail card in code: a 210 by 118 dp rounded cover image with a one-line caption
 * beneath it, plus an overlay label of the same size that marks the item as playing now. Init
 * creates the views, gives them ids, adds them and then sizes them. Bind loads the image, fills
 * the caption and shows or hides the overlay from isIconShown. It then reapplies the constraints
 * that place the overlay exactly over the cover.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx

import unnamed.makeGone as gone
import unnamed.loadImage as load
import unnamed.setTextSafe as set
import unnamed.makeVisible as visible

class PreviewCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseCard(context, attributeSet) {

    private val coverImage = ImageView(context)
    private val titleLabel = TextView(context)
    private val playingLabel = TextView(context)

    private val constraintSet = ConstraintSet()

    init {

        coverImage.id = View.generateViewId()
        titleLabel.id = View.generateViewId()
        playingLabel.id = View.generateViewId()

        addView(coverImage)
        addView(titleLabel)
        addView(playingLabel)

        setPadding(context.dpToPx(8), context.dpToPx(8), context.dpToPx(8), context.dpToPx(8))

        coverImage.apply {
            setBackgroundResource(R.drawable.round_8)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            layoutParams.width = context.dpToPx(210)
            layoutParams.height = context.dpToPx(118)
        }

        titleLabel.apply {
            layoutParams.width = 0
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        // Overlay covering the cover image, shown while the item is playing
        playingLabel.apply {
            textSize = 16f
            set(context.getString(R.string.playing_now))
            // Same size as the cover and, in bind, the same anchors, so the translucent black fill
            // sits exactly over it; it draws on top because it was added after the cover.
            layoutParams.width = context.dpToPx(210)
            layoutParams.height = context.dpToPx(118)
            gravity = Gravity.CENTER
            setBackgroundColor(context.color(R.color.black_alpha_60))
        }
    }

    override fun bind(data: Data) {
        coverImage.load(data.style?.image, placeholder = R.drawable.place_holder_3)
        // The caption joins description, a dot and a space, then title, so "Episode 3" and "Pilot"
        // give "Episode 3. Pilot".
        titleLabel.set("${data.description}. ${data.title}")

        // Setting the overlay to gone only hides it; no other view is anchored to it, so the cover
        // and caption keep their places.
        if (data.isIconShown) playingLabel.visible() else playingLabel.gone()

        // Cloned again on each bind so the set picks up the current sizes before the anchors are
        // reapplied.
        constraintSet.clone(this)

        // Start and end both tied to the parent with a fixed 210 dp width center the cover
        // horizontally inside the 8 dp padding.
        constraintSet.connect(coverImage.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(coverImage.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(coverImage.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        constraintSet.connect(playingLabel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(playingLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(playingLabel.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        // Zero width from init plus both parent anchors makes the caption span the padded card
        // width, ending in an ellipsis, 8 dp below the cover.
        constraintSet.connect(titleLabel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(titleLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(titleLabel.id, ConstraintSet.TOP, coverImage.id, ConstraintSet.BOTTOM, context.dpToPx(8))

        setConstraintSet(constraintSet)
    }
}
