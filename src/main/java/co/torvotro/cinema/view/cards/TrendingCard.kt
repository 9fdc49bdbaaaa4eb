/*
 * Shows one Data item as a fixed 300x388dp cover image inside 8dp of padding. The init block
 * creates, adds and sizes the image once, and bind loads the item's style image with a placeholder
 * resource and then pins the image to all four parent edges, which centers it.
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

class TrendingCard(context: Context, attributeSet: AttributeSet? = null) :
    BaseCard(context, attributeSet) {

    private val coverImage = ImageView(context)
    private val constraintSet = ConstraintSet()

    init {
        coverImage.id = View.generateViewId()
        addView(coverImage)
        setPadding(context.dpToPx(8))

        coverImage.setBackgroundResource(R.drawable.round_8)
        coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
        coverImage.clipToOutline = true
        // Sizing goes through the layout params that addView assigned, so these lines must stay
        // after addView.
        coverImage.layoutParams.width = context.dpToPx(300)
        coverImage.layoutParams.height = context.dpToPx(388)
    }

    override fun bind(data: Data) {
        coverImage.load(data.style?.image, R.drawable.place_holder_1)
        // Cloning needs every child to have an id, which is why the init block gives the image a
        // generated one first.
        constraintSet.clone(this)
        constraintSet.connect(coverImage.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(coverImage.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(coverImage.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(coverImage.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        setConstraintSet(constraintSet)
    }
}
