/*
 * Draws a trailer thumbnail with a play icon centered over it. The 200×112dp cover is added first
 * and the 32dp icon second, so the icon is drawn on top. bind loads the style image, then pins
 * both views to all four parent edges, which centers each one inside the 8dp padding.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.setPadding

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.dpToPx

import unnamed.loadImage as load

class TrailerCard(
    context: Context, attributeSet: AttributeSet? = null
) : BaseCard(context, attributeSet) {

    private val coverImage = ImageView(context).apply {
        id = View.generateViewId()
    }
    private val playIcon = ImageView(context).apply {
        id = View.generateViewId()
    }


    private val constraintSet = ConstraintSet()

    init {
        addView(coverImage)
        addView(playIcon)
        setPadding(context.dpToPx(8))
        coverImage.setBackgroundResource(R.drawable.round_4)
        coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
        coverImage.clipToOutline = true
        // The 0.8 alpha lets whatever lies behind the card show slightly through the cover.
        coverImage.alpha = 0.8f
        // 200 by 112dp is close to a 16:9 frame (200 / 112 ≈ 1.79).
        coverImage.layoutParams.width = context.dpToPx(200)
        coverImage.layoutParams.height = context.dpToPx(112)
        playIcon.setBackgroundResource(R.drawable.ic_play_anim)
        playIcon.layoutParams.width = context.dpToPx(32)
        playIcon.layoutParams.height = context.dpToPx(32)
    }

    override fun bind(data: Data) {
        coverImage.load(data.style?.image, R.drawable.place_holder_3)

        constraintSet.clone(this)
        // Pulling every side of both views to the parent centers them on the same point, which
        // puts the icon in the middle of the cover.
        constraintSet.connect(coverImage.id, ConstraintSet.START, 0, ConstraintSet.START)
        constraintSet.connect(coverImage.id, ConstraintSet.END, 0, ConstraintSet.END)
        constraintSet.connect(coverImage.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        constraintSet.connect(coverImage.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

        constraintSet.connect(playIcon.id, ConstraintSet.START, 0, ConstraintSet.START)
        constraintSet.connect(playIcon.id, ConstraintSet.END, 0, ConstraintSet.END)
        constraintSet.connect(playIcon.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        constraintSet.connect(playIcon.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

        setConstraintSet(constraintSet)
    }
}
