/*
 * Builds a video card in code. A 188×172dp rounded frame holds a 92dp-tall poster strip at its
 * top, a badge centred on the poster, a play button below the poster at the frame's end, the title
 * and description, and a thin progress bar near the frame's bottom. init creates, sizes and styles
 * the views; bind fills in text, image and progress, then builds and applies the constraints. The
 * constraint set is kept in a field and rebuilt from the layout on every bind.
 */
package app.ui.cards

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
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
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.constraints.ViewUtils
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.AppUtils.dpToPxInt
import unnamed.loadImage
import unnamed.setTextSafe

@SuppressLint("ViewConstructor")
class MovieItemView2(context: Context) : BaseCardLayout(context, null) {

    val posterFrame = View(context)
    val posterImage = ImageView(context)
    val badgeIcon = ImageView(context)

    val titleView = TextView(context)
    val playIcon = ImageView(context)

    val descriptionView = TextView(context)
    val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    /**
     * This set is reused across binds, and each bind re-clones it from the layout before adding
     * links.
     */
    val constraints = ConstraintSet()

    init {
        // Every child gets an id because all of them are placed by the constraint set.
        posterFrame.setId(View.generateViewId())
        posterImage.setId(View.generateViewId())
        badgeIcon.setId(View.generateViewId())
        titleView.setId(View.generateViewId())
        playIcon.setId(View.generateViewId())
        descriptionView.setId(View.generateViewId())

        progressBar.setId(View.generateViewId())

        // addView comes before the apply blocks below, because they set layoutParams.width and
        // height, which exist only once the view has been added.
        addView(posterFrame)
        addView(posterImage)
        addView(badgeIcon)
        addView(titleView)
        addView(playIcon)
        addView(descriptionView)
        addView(progressBar)

        val contentPadding = dpToPxInt(context, 8)
        setPadding(contentPadding, contentPadding, contentPadding, contentPadding)

        posterFrame.apply {
            setBackgroundResource(R.drawable.round_delicate_bg)
            // The tint relies on the background set on the line above; without it, background
            // would be null here.
            background.setTint(ColorCompat.getColor(context, R.color.bg_ui_5))
            clipToOutline = true
            layoutParams.width = dpToPxInt(context, 188)
            layoutParams.height = dpToPxInt(context, 172)
        }

        posterImage.apply {
            setBackgroundResource(R.drawable.round_edges)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            alpha = 0.8f
            layoutParams.width = dpToPxInt(context, 188)
            layoutParams.height = dpToPxInt(context, 92)
        }

        badgeIcon.apply {
            setBackgroundResource(R.drawable.round_fap_bg)
            layoutParams.width = dpToPxInt(context, 24)
            layoutParams.height = dpToPxInt(context, 24)
        }

        titleView.apply {
            // Width 0 is MATCH_CONSTRAINT in a ConstraintLayout. The clone in bind carries it
            // over, so the title spans between the start and end links set there.
            layoutParams.width = 0
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        playIcon.apply {
            setImageResource(R.drawable.ic_play)
            layoutParams.width = dpToPxInt(context, 38)
            layoutParams.height = dpToPxInt(context, 38)
            // 8dp of padding on each side of the 38dp button leaves a 22dp area for the play
            // drawable.
            setPadding(
                dpToPxInt(context, 8),
                dpToPxInt(context, 8),
                dpToPxInt(context, 8),
                dpToPxInt(context, 8),
            )
        }

        descriptionView.apply {
            layoutParams.width = 0
            maxLines = 1
            textSize = 12f
            ellipsize = TextUtils.TruncateAt.END
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        progressBar.apply {
            progressDrawable = ColorCompat.getDrawable(context, R.drawable.video_progress)
            layoutParams.width = 0
            layoutParams.height = dpToPxInt(context, 3)
        }
    }

    override fun bind(data: Data) {
        val title: String? = data.title
        titleView.setTextSafe(title)

        val posterImageUrl = data.style?.image ?: null

        val placeholderRes = R.drawable.highlights_bg
        val targetImageView = posterImage
        targetImageView.loadImage(
            url = posterImageUrl,
            placeholder = placeholderRes,
        )

        val desc = data.description
        descriptionView.setTextSafe(desc)

        // A null length or progress counts as 0, and both Long values are narrowed to Int. For a
        // length of 5400 and a progress of 1800, the bar is one third full.
        val totalTime = (data.length ?: 0L).toInt()
        progressBar.max = totalTime

        val consumedTime = (data.continueWatchingProgress ?: 0L).toInt()
        progressBar.progress = consumedTime

        constraints.apply {
            // clone reads each child's current params, including the fixed sizes and 0 widths from
            // init, before the links below are added.
            clone(this@MovieItemView2)

            connect(posterFrame.id, START, PARENT_ID, START)
            // The frame's END link goes through ViewUtils.applyConstraint, and its result is then
            // tied TOP to the parent. With START and BOTTOM also on the parent, the fixed-size
            // frame sits between the parent's edges.
            val right = ViewUtils.applyConstraint(posterFrame, this, END, PARENT_ID, END)
            connect(right, TOP, PARENT_ID, TOP)
            connect(posterFrame.id, BOTTOM, PARENT_ID, BOTTOM)

            connect(posterImage.id, START, posterFrame.id, START)
            connect(posterImage.id, END, posterFrame.id, END)
            connect(posterImage.id, TOP, posterFrame.id, TOP)

            val con = playIcon

            // The play button is pinned to the frame's end, 8dp below the poster.
            constraints.connect(con.id, END, posterFrame.id, END, 0)
            constraints.connect(con.id, TOP, posterImage.id, BOTTOM, dpToPxInt(context, 8))

            constraints.apply {
                // Links on all four sides to the poster centre the 24dp badge on it.
                connect(badgeIcon.id, START, posterImage.id, START)
                connect(badgeIcon.id, END, posterImage.id, END)
                connect(badgeIcon.id, TOP, posterImage.id, TOP)
                connect(badgeIcon.id, BOTTOM, posterImage.id, BOTTOM)
            }

            constraints.apply {
                connect(titleView.id, START, posterFrame.id, START, dpToPxInt(context, 16))
                // The title runs from 16dp inside the frame's start to 8dp before the play button,
                // so long titles stop short of it.
                connect(titleView.id, END, playIcon.id, START, dpToPxInt(context, 8))
                connect(titleView.id, TOP, posterImage.id, BOTTOM, dpToPxInt(context, 8))
            }

            constraints.apply {
                connect(descriptionView.id, START, posterFrame.id, START, dpToPxInt(context, 16))
                connect(descriptionView.id, END, posterFrame.id, END, dpToPxInt(context, 16))
                // With TOP on the title and BOTTOM on the progress bar, the description is centred
                // in the gap between them.
                connect(descriptionView.id, TOP, titleView.id, BOTTOM, dpToPxInt(context, 4))
                connect(descriptionView.id, BOTTOM, progressBar.id, TOP, dpToPxInt(context, 8))
            }

            constraints.apply {
                connect(progressBar.id, START, posterFrame.id, START, dpToPxInt(context, 16))
                connect(progressBar.id, END, posterFrame.id, END, dpToPxInt(context, 16))
                // The bar has no TOP link, so it sits 16dp above the frame's bottom, inset 16dp on
                // each side and 3dp tall.
                connect(progressBar.id, BOTTOM, posterFrame.id, BOTTOM, dpToPxInt(context, 16))
            }

            setConstraintSet(this)
        }
    }
}
