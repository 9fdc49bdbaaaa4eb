/*
 * Builds a poster tile in code from three stacked children: a rounded, center-cropped poster, a
 * gradient overlay of the same size and a centered title. init creates and sizes the views once.
 * bind then loads the image and title and reapplies constraints that pin all three to every parent
 * edge, so they overlap with the title at the bottom over the gradient.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.setPadding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.gradient
import co.torvotro.cinema.utilities.screenWidth
import unnamed.loadImage as load
import unnamed.setTextSafe as set

class NormalPosterWithTitleCard : BaseCard {

    private val posterImage = ImageView(context)
    private val titleLabel = TextView(context)
    private val constraintSet = ConstraintSet()

    /**
     * Three posters share the width left after dpToPx(64). For example, if screenWidth returns
     * 1080 and dpToPx(64) returns 192, each poster is 296 px wide and, at the 1.5 ratio used in
     * init, 444 px tall.
     */
    private val posterWidth = (context.screenWidth() - context.dpToPx(64)) / 3
    private val almaraiFont: Typeface? = ResourcesCompat.getFont(context, R.font.almarai)
    private val gradientView = View(context)


    @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
            super(context,attributeSet)


    init {
        posterImage.id = View.generateViewId()
        titleLabel.id = View.generateViewId()
        gradientView.id = View.generateViewId()

        // addView gives each child default ConstraintLayout params, which the layoutParams.width
        // and height writes below need. Add order is also draw order, so the gradient covers the
        // poster and the title draws on top.
        addView(posterImage)
        addView(gradientView)
        addView(titleLabel)
        this.setPadding(context.dpToPx(8))

        posterImage.setBackgroundResource(R.drawable.round_4)
        posterImage.scaleType = ImageView.ScaleType.CENTER_CROP
        posterImage.clipToOutline = true
        posterImage.layoutParams.width = posterWidth
        posterImage.layoutParams.height = (posterWidth * 1.5).toInt()

        // The overlay uses the poster's exact size so it lines up with it.
        gradientView.clipToOutline = true
        gradientView.layoutParams.width = posterWidth
        gradientView.layoutParams.height = (posterWidth * 1.5).toInt()
        gradientView.background = gradient(
            "#000000",
            GradientDrawable.Orientation.BOTTOM_TOP,
            context.dpToPx(4).toFloat()
        )

        titleLabel.textSize = 14f
        // A size of 0 means match-constraints, so the label stretches between the edges bind
        // connects it to, and Gravity.BOTTOM places its text at the lower edge.
        titleLabel.layoutParams = ConstraintLayout.LayoutParams(0, 0)
        titleLabel.textAlignment = View.TEXT_ALIGNMENT_CENTER
        titleLabel.gravity = Gravity.BOTTOM
        titleLabel.typeface = almaraiFont
        titleLabel.setPadding(context.dpToPx(8), 0, context.dpToPx(8), 0)
    }

    override fun bind(data: Data) {
        posterImage.load(data.style?.image,R.drawable.place_holder_1)

        titleLabel.set(data.title)

        // Each call starts from a clone of this layout's current constraints and reconnects the
        // same edges, so repeated binds give the same layout.
        constraintSet.clone(this)

        constraintSet.connect(posterImage.id, START, PARENT_ID, START)
        constraintSet.connect(posterImage.id, END, PARENT_ID, END)
        constraintSet.connect(posterImage.id, TOP, PARENT_ID, TOP)
        constraintSet.connect(posterImage.id, BOTTOM, PARENT_ID, BOTTOM)

        constraintSet.connect(gradientView.id, END, PARENT_ID, END)
        constraintSet.connect(gradientView.id, START, PARENT_ID, START)
        constraintSet.connect(gradientView.id, TOP, PARENT_ID, TOP)
        constraintSet.connect(gradientView.id, BOTTOM, PARENT_ID, BOTTOM)

        constraintSet.connect(titleLabel.id, START, PARENT_ID, START)
        constraintSet.connect(titleLabel.id, END, PARENT_ID, END)
        constraintSet.connect(titleLabel.id, TOP, PARENT_ID, TOP)
        constraintSet.connect(titleLabel.id, BOTTOM, PARENT_ID, BOTTOM)
        // A bias of 1 favors the bottom edge whenever the label is shorter than the space between
        // its constraints.
        constraintSet.setVerticalBias(titleLabel.id, 1f)

        setConstraintSet(constraintSet)
    }

}
