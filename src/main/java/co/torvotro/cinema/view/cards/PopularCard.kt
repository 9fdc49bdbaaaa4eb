/*
 * Draws a banner card made of a wide cover image with a logo laid over its start side. The
 * initializer creates both image views, gives them ids and fixes their sizes. bind loads the two
 * images from the item's style and then applies constraints cloned from the current layout. Only
 * the cover gets a placeholder drawable.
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
import co.torvotro.cinema.utilities.screenWidth

import unnamed.loadImage as load
import co.torvotro.cinema.utilities.AppUtils.dpToPx

class PopularCard constructor(context: Context, attributeSet: AttributeSet? = null) :
    BaseCard(context, attributeSet) {

    private val coverImage = ImageView(context)
    private val logoImage = ImageView(context)

    private val constraintSet = ConstraintSet()

    init {

        // The ids are required for the ConstraintSet connections made in bind.
        coverImage.id = View.generateViewId()
        logoImage.id = View.generateViewId()

        addView(coverImage)
        addView(logoImage)

        setPadding(dpToPx(context, 8))

        coverImage.run {

            setBackgroundResource(R.drawable.round_8)
            scaleType = ImageView.ScaleType.CENTER_CROP
            alpha = 0.8f
            clipToOutline = true
            // The cover is as wide as the screen less 32 dp and 144 dp tall, with the card's 8 dp
            // padding around it.
            layoutParams.width = context.screenWidth() - dpToPx(context, 32)
            layoutParams.height = dpToPx(context, 144)

        }

        logoImage.layoutParams.width = dpToPx(context, 162)
        logoImage.layoutParams.height = dpToPx(context, 64)

    }

    override fun bind(data: Data) {

        // When style is null, load receives null for both images.
        coverImage.load(data.style?.image, R.drawable.place_holder_4)
        logoImage.load(data.style?.logo)

        constraintSet.clone(this)

        constraintSet.run {

            // Pinning the cover to all four sides centres it inside the card's padding.
            connect(coverImage.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(coverImage.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(coverImage.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(coverImage.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            // The logo sits 8 dp in from the cover's start and is tied to both the cover's top and
            // bottom with 8 dp margins. With equal margins, the 64 dp logo is centred vertically
            // on the 144 dp cover.
            connect(logoImage.id, ConstraintSet.START, coverImage.id, ConstraintSet.START, dpToPx(context, 8))
            connect(logoImage.id, ConstraintSet.TOP, coverImage.id, ConstraintSet.TOP, dpToPx(context, 8))
            connect(logoImage.id, ConstraintSet.BOTTOM, coverImage.id, ConstraintSet.BOTTOM, dpToPx(context, 8))

        }

        setConstraintSet(constraintSet)

    }

}
