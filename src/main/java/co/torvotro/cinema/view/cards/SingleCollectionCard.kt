/*
 * Shows one collection banner as two stacked, rounded images centered in the card. The lower view,
 * cover, only carries a background tinted with the style color; the upper one, coverImage, loads
 * the style image with FIT_CENTER, so any area the image leaves uncovered shows the tint. bind
 * loads and tints first, then pins both views to all four parent edges.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.setPadding

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.screenWidth

import unnamed.loadImage as load

class SingleCollectionCard(
    context: Context, attributeSet: AttributeSet? = null
) : BaseCard(context, attributeSet) {

    private val coverImage = ImageView(context).apply {
        id = View.generateViewId()
    }
    private val cover = ImageView(context).apply {
        id = View.generateViewId()
    }

    private val constraintSet = ConstraintSet()

    init {
        addView(cover)
        addView(coverImage)
        setPadding(context.dpToPx(8))
        cover.setBackgroundResource(R.drawable.round_8)
        // clipToOutline trims each view to the outline of its rounded background.
        cover.clipToOutline = true
        // Height is exactly half the width: on a 1080px screen where 32dp is 64px, width is 1016px
        // and height is 540 − 32 = 508px, a 2:1 banner.
        cover.layoutParams.width = context.screenWidth() - context.dpToPx(32)
        cover.layoutParams.height = (context.screenWidth() / 2) - context.dpToPx(16)
        coverImage.setBackgroundResource(R.drawable.round_8)
        coverImage.scaleType = ImageView.ScaleType.FIT_CENTER
        coverImage.clipToOutline = true
        coverImage.layoutParams.width = context.screenWidth() - context.dpToPx(32)
        coverImage.layoutParams.height = (context.screenWidth() / 2) - context.dpToPx(16)
    }

    override fun bind(data: Data) {
        coverImage.load(data.style?.image, R.drawable.place_holder_4)
        cover.backgroundTintList =
            ColorStateList.valueOf(color(data.style?.backgroundColor, "#000000"))

        constraintSet.clone(this)
        constraintSet.connect(cover.id, ConstraintSet.START, 0, ConstraintSet.START)
        constraintSet.connect(cover.id, ConstraintSet.END, 0, ConstraintSet.END)
        constraintSet.connect(cover.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        constraintSet.connect(cover.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

        constraintSet.connect(coverImage.id, ConstraintSet.START, 0, ConstraintSet.START)
        constraintSet.connect(coverImage.id, ConstraintSet.END, 0, ConstraintSet.END)
        constraintSet.connect(coverImage.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        constraintSet.connect(coverImage.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

        setConstraintSet(constraintSet)
    }
}
