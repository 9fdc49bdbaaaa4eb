/*
 * Draws a cast member as a vertical stack inside 8 dp padding: a round 90 dp photo, then the name,
 * then the role in smaller, 75% white text. init creates the three views and sets their fixed
 * styling once. bind loads the image and the texts, then rebuilds the constraints that center the
 * photo and stack both labels under it.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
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
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import unnamed.loadImage as load
import unnamed.setTextSafe as set
import co.torvotro.cinema.utilities.AppUtils.dpToPx

class CastCard(context: Context, attributeSet: AttributeSet? = null) :
    BaseCard(context, attributeSet) {

    private val nameLabel = TextView(context)
    private val roleLabel = TextView(context)
    private val actorImage = ImageView(context)
    private val constraintSet = ConstraintSet()

    init {

        nameLabel.id = View.generateViewId()
        roleLabel.id = View.generateViewId()
        actorImage.id = View.generateViewId()

        addView(nameLabel)
        addView(roleLabel)
        addView(actorImage)

        dpToPx(context, 8).let { setPadding(it, it, it, it) }

        actorImage.setBackgroundResource(R.drawable.circle)
        actorImage.scaleType = ImageView.ScaleType.CENTER_CROP
        // The circle background together with clipToOutline crops the photo to a round shape.
        actorImage.clipToOutline = true
        actorImage.layoutParams.width = dpToPx(context, 90)
        actorImage.layoutParams.height = dpToPx(context, 90)

        nameLabel.maxLines = 2
        nameLabel.textAlignment = TEXT_ALIGNMENT_CENTER
        nameLabel.ellipsize = TextUtils.TruncateAt.END
        // This keeps the current extra spacing and multiplies the line height by 1.3. The same
        // call is used for the role label.
        nameLabel.setLineSpacing(nameLabel.lineSpacingExtra, 1.3f)
        // A width of 0 lets the start and end connections to the parent set the width, so the
        // centered text wraps within the card.
        nameLabel.layoutParams.width = 0

        roleLabel.maxLines = 2
        roleLabel.textSize = 12f
        roleLabel.textAlignment = TEXT_ALIGNMENT_CENTER
        roleLabel.ellipsize = TextUtils.TruncateAt.END
        roleLabel.setLineSpacing(roleLabel.lineSpacingExtra, 1.3f)
        roleLabel.setTextColor(context.color(R.color.white_alpha_75))
        roleLabel.layoutParams.width = 0

    }

    override fun bind(data: Data) {

        actorImage.load(
            data.style?.image,
            R.drawable.place_holder_2
        )

        // The name and role are set on every bind, so a recycled card never keeps the previous
        // person's text.
        nameLabel.set(data.title)
        roleLabel.set(data.description)

        // The clone is taken after the views and their layout params exist, so the set carries
        // their sizes.
        constraintSet.clone(this)

        // Connecting both start and end to the parent centers the photo horizontally, at the top
        // of the card.
        constraintSet.connect(actorImage.id, START, PARENT_ID, START)
        constraintSet.connect(actorImage.id, END, PARENT_ID, END)
        constraintSet.connect(actorImage.id, TOP, PARENT_ID, TOP)

        constraintSet.connect(nameLabel.id, START, PARENT_ID, START)
        constraintSet.connect(nameLabel.id, END, PARENT_ID, END)
        // The name starts 8 dp below the photo.
        constraintSet.connect(nameLabel.id, TOP, actorImage.id, BOTTOM, dpToPx(context, 8))

        constraintSet.connect(roleLabel.id, START, PARENT_ID, START)
        constraintSet.connect(roleLabel.id, END, PARENT_ID, END)
        // The role sits directly under the name, with no gap.
        constraintSet.connect(roleLabel.id, TOP, nameLabel.id, BOTTOM)

        setConstraintSet(constraintSet)
    }
}
