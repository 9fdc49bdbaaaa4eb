/*
 * Shows one poster image, with a season number label laid over its top-start corner. The image
 * size is fixed at construction from the screen width. bind loads the image, styles the label by
 * card type, then rebuilds the constraints that place both views.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.setPadding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.UserUtils
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.screenWidth
import unnamed.loadImage as load
import unnamed.setTextSafe as set

class NormalPosterCard constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseCard(context, attributeSet) {

    private val posterImage = ImageView(context).apply { id = View.generateViewId() }
    private val seasonNumberLabel = TextView(context).apply { id = View.generateViewId() }
    private val constraintSet = ConstraintSet()
    /**
     * Three posters fit across the screen after 64dp of spacing. For example, a 1080 px screen at
     * 3 px per dp gives (1080 − 192) / 3 = 296 px wide and 296 × 1.5 = 444 px tall.
     */
    private val posterWidth = (context.screenWidth() - context.dpToPx(64)) / 3
    private val almaraiFont = ResourcesCompat.getFont(context, R.font.almarai)

    init {
        // The views are added before their layoutParams are edited below, because addView supplies
        // the default params that init then changes.
        addView(posterImage)
        addView(seasonNumberLabel)
        setPadding(context.dpToPx(8))
        posterImage.apply {
            setBackgroundResource(R.drawable.round_4)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            layoutParams.width = posterWidth
            layoutParams.height = (posterWidth * 1.5).toInt()
        }
        seasonNumberLabel.apply {
            textSize = 36f
            maxLines = 1
            layoutParams.height = context.dpToPx(54)
            textAlignment = TEXT_ALIGNMENT_CENTER
            setTypeface(almaraiFont, Typeface.BOLD)
            setPadding(context.dpToPx(8), 0, context.dpToPx(8), 0)
        }
    }

    override fun bind(data: Data) {
        posterImage.load(data.style?.image, R.drawable.place_holder_1)

        // Only season posters show the label. It is tinted colorAccent when the card's id is one
        // of the values in the user's lastSeasons map, and black_alpha_50 otherwise.
        if (data.cardType == "seasonPoster") {
            val userLastSeasons = UserUtils.lastSeasons
            seasonNumberLabel set data.title
            seasonNumberLabel.setBackgroundResource(R.drawable.season_number_background)
            if (userLastSeasons.containsValue(data.id)) {
                seasonNumberLabel.backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorAccent)
            } else {
                seasonNumberLabel.backgroundTintList = ContextCompat.getColorStateList(context, R.color.black_alpha_50)
            }
        } else {
            // Clearing the text and background keeps a card reused for another type from showing a
            // label left over from a season poster.
            seasonNumberLabel set ""
            seasonNumberLabel.setBackgroundResource(0)
        }

        // Cloning copies this layout's current constraints, so each bind re-adds the same
        // connections on top of them. The poster is pinned to all four parent edges, which centres
        // it inside the padding. The label is pinned only to the top and start, so it sits at that
        // corner over the poster.
        constraintSet.clone(this)
        constraintSet.connect(posterImage.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(posterImage.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(posterImage.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(posterImage.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        constraintSet.connect(seasonNumberLabel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(seasonNumberLabel.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        setConstraintSet(constraintSet)
    }
}
