/*
 * Draws a fixed 206×314 dp poster inside 8 dp padding. For actor items it lays a bottom-to-top
 * black gradient and a name label over the poster. init builds the views once, and bind runs again
 * for each item. bind first detaches the overlay views, then adds them back only for actors. It
 * then rebuilds the constraints from the current children.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.EnumPost
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.gradient
import unnamed.loadImage as load
import unnamed.setTextSafe as set
import co.torvotro.cinema.utilities.AppUtils.dpToPx

class BigPosterCard(context: Context, attributeSet: AttributeSet? = null) :
    BaseCard(context, attributeSet) {

    private val posterImage = ImageView(context)
    private val gradientView = View(context)
    private val nameLabel = TextView(context)
    private val constraintSet = ConstraintSet()

    /**
     * Only the poster is added here. The gradient and the label are added per item in bind.
     */
    init {
        posterImage.id = View.generateViewId()
        gradientView.id = View.generateViewId()
        nameLabel.id = View.generateViewId()
        addView(posterImage)
        dpToPx(context, 8).let { setPadding(it, it, it, it) }
        posterImage.setBackgroundResource(R.drawable.round_4)
        posterImage.scaleType = ImageView.ScaleType.CENTER_CROP
        // With clipToOutline on, the image is cut to the outline of the round_4 background.
        posterImage.clipToOutline = true
        posterImage.layoutParams.width = dpToPx(context, 206)
        posterImage.layoutParams.height = dpToPx(context, 314)
        gradientView.background = gradient("#000000", GradientDrawable.Orientation.BOTTOM_TOP)
        nameLabel.textSize = 16f
        nameLabel.maxLines = 2
        nameLabel.ellipsize = TextUtils.TruncateAt.END
    }

    override fun bind(data: Data) {

        posterImage.load(
            data.style?.image,
            R.drawable.place_holder_1
        )

        // A recycled card drops the overlay and name of the item it showed before.
        removeView(gradientView)
        removeView(nameLabel)
        // Only items whose type matches the actor type get the overlay and the name. Every other
        // item shows the bare poster.
        if (data.type.equals(EnumPost.ACTOR.type)) {

            nameLabel.set(data.title)
            addView(gradientView)
            addView(nameLabel)
            // The overlay is given the poster's exact size, so it covers the whole image.
            gradientView.layoutParams.width = dpToPx(context, 206)
            gradientView.layoutParams.height = dpToPx(context, 314)
            // A width of 0 means match constraints. The label therefore spans between its start
            // and end connections.
            nameLabel.layoutParams.width = 0
        }

        // Cloning after the size assignments carries those layout params into the set, so applying
        // the set keeps them.
        constraintSet.clone(this)

        constraintSet.connect(posterImage.id, START, PARENT_ID, START)
        constraintSet.connect(posterImage.id, END, PARENT_ID, END)
        constraintSet.connect(posterImage.id, TOP, PARENT_ID, TOP)
        constraintSet.connect(posterImage.id, BOTTOM, PARENT_ID, BOTTOM)

        constraintSet.connect(gradientView.id, START, PARENT_ID, START)
        constraintSet.connect(gradientView.id, END, PARENT_ID, END)
        constraintSet.connect(gradientView.id, TOP, PARENT_ID, TOP)
        constraintSet.connect(gradientView.id, BOTTOM, PARENT_ID, BOTTOM)

        // The label is inset 16 dp from the poster's start, end and bottom. With 206 dp of poster
        // it is 174 dp wide, and it grows upward for up to two lines.
        constraintSet.connect(nameLabel.id, START, posterImage.id, START, dpToPx(context, 16))
        constraintSet.connect(nameLabel.id, END, posterImage.id, END, dpToPx(context, 16))
        constraintSet.connect(nameLabel.id, BOTTOM, posterImage.id, BOTTOM, dpToPx(context, 16))

        setConstraintSet(constraintSet)

    }

}
