/*
 * Builds a fixed-size card in code: a rounded 188×172 dp background, a dimmed cover image with a
 * centred play icon, a one-line title beside a more-options icon, a one-line description and a
 * thin progress bar near the bottom. The init block creates the children, gives them ids and sizes
 * them, and bind(data) fills them from a Data item. It then lays them out by rebuilding one
 * ConstraintSet against those ids. The more-icon action is attached separately through more().
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import unnamed.loadImage as load
import unnamed.setTextSafe as set

class ContinueWatchingCard(context: Context, attributeSet: AttributeSet? = null): BaseCard(context, attributeSet) {

    private val backgroundView = View(context)
    private val coverImage = ImageView(context)
    private val playIcon = ImageView(context)
    private val titleLabel = TextView(context)
    private val moreIcon = ImageView(context)
    private val overviewLabel = TextView(context)
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val constraintSet = ConstraintSet()

    init {

        // Ids must exist before any constraint is written, because ConstraintSet keys every rule
        // by view id; without them the connections in bind could not tell the children apart.
        backgroundView.id = generateViewId()
        coverImage.id = generateViewId()
        playIcon.id = generateViewId()
        titleLabel.id = generateViewId()
        moreIcon.id = generateViewId()
        overviewLabel.id = generateViewId()
        progressBar.id = generateViewId()

        // Children are added first because a view built in code has no layoutParams until addView
        // assigns defaults, so the apply blocks below would hit a null layoutParams if run
        // earlier.
        addView(backgroundView)
        addView(coverImage)
        addView(playIcon)
        addView(titleLabel)
        addView(moreIcon)
        addView(overviewLabel)
        addView(progressBar)

        this.setPadding(context.dpToPx(8), context.dpToPx(8), context.dpToPx(8), context.dpToPx(8))

        backgroundView.apply {
            setBackgroundResource(R.drawable.round_color_8)
            background.setTint(context.color(R.color.mine_shaft))
            clipToOutline = true
            layoutParams.width = context.dpToPx(188)
            layoutParams.height = context.dpToPx(172)
        }

        coverImage.apply {
            setBackgroundResource(R.drawable.round_8)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            alpha = 0.8f
            layoutParams.width = context.dpToPx(188)
            layoutParams.height = context.dpToPx(92)
        }

        playIcon.apply {
            setBackgroundResource(R.drawable.ic_play_anim)
            layoutParams.width = context.dpToPx(24)
            layoutParams.height = context.dpToPx(24)
        }

        titleLabel.apply {
            // A width of 0 means match-constraints, so the title spans from its 16 dp start margin
            // to the more icon and ellipsizes when longer.
            layoutParams.width = 0
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        overviewLabel.apply {
            layoutParams.width = 0
            maxLines = 1
            textSize = 12f
            ellipsize = TextUtils.TruncateAt.END
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        moreIcon.apply {
            setImageResource(R.drawable.ic_more_dots)
            layoutParams.width = context.dpToPx(38)
            layoutParams.height = context.dpToPx(38)
            setPadding(context.dpToPx(8), context.dpToPx(8), context.dpToPx(8), context.dpToPx(8))
        }

        progressBar.apply {
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_background)
            // Zero width lets the start and end constraints in bind stretch the bar between its
            // two 16 dp insets.
            layoutParams.width = 0
            layoutParams.height = context.dpToPx(3)
        }


    }

    override fun bind(data: Data) {
        titleLabel.set(data.title)
        coverImage.load(data.style?.image, R.drawable.place_holder_3)
        overviewLabel.set(data.description)
        progressBar.apply {
            // Missing values fall back to 0. Max is set before progress so the progress is clamped
            // against this item's max rather than a previous one: length 5400 with progress 1800
            // fills one third, while a null length leaves max 0 and the bar empty.
            max = (data.length ?: 0L).toInt()
            progress = (data.continueWatchingProgress ?: 0L).toInt()
        }
        constraintSet.apply {
            // Cloning copies the children's current layout params, including the sizes set in
            // init, before the same rules are reapplied on every bind.
            clone(this@ContinueWatchingCard)

            connect(backgroundView.id, START, PARENT_ID, START)
            connect(backgroundView.id, END, PARENT_ID, END)
            connect(backgroundView.id, TOP, PARENT_ID, TOP)
            connect(backgroundView.id, BOTTOM, PARENT_ID, BOTTOM)

            connect(coverImage.id, START, backgroundView.id, START)
            connect(coverImage.id, END, backgroundView.id, END)
            connect(coverImage.id, TOP, backgroundView.id, TOP)

            // The more icon sits flush with the card's end edge, 8 dp under the cover; the title's
            // end edge is anchored to it.
            connect(moreIcon.id, END, backgroundView.id, END, 0)
            connect(moreIcon.id, TOP, coverImage.id, BOTTOM, context.dpToPx(8))

            connect(playIcon.id, START, coverImage.id, START)
            connect(playIcon.id, END, coverImage.id, END)
            connect(playIcon.id, TOP, coverImage.id, TOP)
            connect(playIcon.id, BOTTOM, coverImage.id, BOTTOM)

            connect(titleLabel.id, START, backgroundView.id, START, context.dpToPx(16))
            connect(titleLabel.id, END, moreIcon.id, START, context.dpToPx(8))
            connect(titleLabel.id, TOP, coverImage.id, BOTTOM, context.dpToPx(8))

            connect(overviewLabel.id, START, backgroundView.id, START, context.dpToPx(16))
            connect(overviewLabel.id, END, backgroundView.id, END, context.dpToPx(16))
            connect(overviewLabel.id, TOP, titleLabel.id, BOTTOM, context.dpToPx(4))
            // With both top and bottom connected, the description is centred between title and
            // progress bar rather than sitting directly under the title.
            connect(overviewLabel.id, BOTTOM, progressBar.id, TOP, context.dpToPx(8))

            connect(progressBar.id, START, backgroundView.id, START, context.dpToPx(16))
            connect(progressBar.id, END, backgroundView.id, END, context.dpToPx(16))
            // The bar has no top constraint; it hangs 16 dp above the background's bottom.
            connect(progressBar.id, BOTTOM, backgroundView.id, BOTTOM, context.dpToPx(16))
        }
        setConstraintSet(constraintSet)
    }

    /**
     * Each call replaces the icon's previous click listener, so only the latest body runs on a
     * tap.
     */
    fun more(body: () -> Unit) {
        moreIcon.setOnClickListener { body() }
    }

}
