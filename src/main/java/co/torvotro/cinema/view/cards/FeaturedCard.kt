/*
 * Builds a full-width featured banner: a cover image, a black gradient overlay and a logo, drawn
 * in that order. The constructor creates the three child views with fresh ids and fixed sizes;
 * bind loads both images from the data's style and then reapplies the constraint set that places
 * them, so sizes come from init and placement from bind.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.gradient
import co.torvotro.cinema.utilities.screenWidth
import unnamed.loadImage as load
import co.torvotro.cinema.utilities.AppUtils.dpToPx

class FeaturedCard(context: Context, attributeSet: AttributeSet? = null) : BaseCard(context, attributeSet) {

    private val coverImage = ImageView(context)
    private val gradientView = View(context)
    private val logoImage = ImageView(context)
    private val constraintSet = ConstraintSet()

    init {
        // ConstraintSet addresses views only by id, so each child needs one before bind runs.
        coverImage.id = View.generateViewId()
        gradientView.id = View.generateViewId()
        logoImage.id = View.generateViewId()
        // Adding the children first gives them default layout params, which the size assignments
        // below then edit.
        addView(coverImage)
        addView(gradientView)
        addView(logoImage)

        coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
        coverImage.layoutParams.width = context.screenWidth()
        coverImage.layoutParams.height = dpToPx(context, 550)

        // A black colour string with BOTTOM_TOP orientation, laid over the cover at the same 550
        // dp height.
        gradientView.background =
            gradient("#000000", GradientDrawable.Orientation.BOTTOM_TOP)
        gradientView.layoutParams.width = context.screenWidth()
        gradientView.layoutParams.height = dpToPx(context, 550)

        logoImage.layoutParams.width = dpToPx(context, 242)
        logoImage.layoutParams.height = dpToPx(context, 112)
    }

    override fun bind(data: Data) {
        // Only the cover gets a placeholder drawable; the logo is loaded without one.
        coverImage.load(data.style?.image, R.drawable.place_holder_1)
        logoImage.load(data.style?.logo)

        // Cloning keeps the widths and heights set in init; the connects below only add anchors.
        constraintSet.clone(this)
        constraintSet.connect(coverImage.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(coverImage.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(coverImage.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(coverImage.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        constraintSet.connect(gradientView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(gradientView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(gradientView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(gradientView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        // With a fixed 242 dp width, start and end anchors with equal 32 dp margins centre the
        // logo horizontally, 16 dp above the bottom edge.
        constraintSet.connect(logoImage.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpToPx(context, 32))
        constraintSet.connect(logoImage.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPx(context, 32))
        constraintSet.connect(logoImage.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPx(context, 16))
        setConstraintSet(constraintSet)
    }
}
