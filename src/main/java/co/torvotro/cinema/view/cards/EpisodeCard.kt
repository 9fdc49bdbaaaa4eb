/*
 * Builds an episode row entirely in code: a rounded dark background, a cover image with a play
 * icon on top, a title line, a duration line, a watch-progress bar and a download-state icon. The
 * constructor creates the views, gives each one a generated id, adds them and sets fixed sizes.
 * bind then fills the views from a Section and rebuilds the ConstraintSet that places every child
 * relative to the background and the cover. Ids must exist and children must be added before the
 * constraints are cloned and applied. The host receives taps on the download icon through more().
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.UserUtils
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.screenWidth
import co.torvotro.cinema.utilities.toTime
import unnamed.makeGone as gone
import unnamed.loadImage as load
import unnamed.setTextSafe as set

class EpisodeCard(context: Context, attributes: AttributeSet? = null) : BaseSection(context, attributes) {

    /**
     * Fixed-size surface that the other children are constrained to; the cover matches its 90dp
     * height.
     */
    private val backgroundView = View(context)
    private val coverImage = ImageView(context)
    private val playIcon = ImageView(context)
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val titleLabel = TextView(context)
    private val overviewLabel = TextView(context)
    private val moreIcon = ImageView(context)

    private var episodeId = 0

    /**
     * Reused by every bind, which overwrites it with clone(this) before connecting, so it carries
     * nothing between binds.
     */
    private val constraintSet = ConstraintSet()

    init {
        // Generated ids are needed because ConstraintSet addresses children by id; without them
        // every connect call would target the same unset id.
        backgroundView.id = View.generateViewId()
        coverImage.id = View.generateViewId()
        playIcon.id = View.generateViewId()
        progressBar.id = View.generateViewId()
        titleLabel.id = View.generateViewId()
        overviewLabel.id = View.generateViewId()
        moreIcon.id = View.generateViewId()

        // Children are added before their sizes are set, because addView gives each child default
        // layout params, so the layoutParams written below are not null.
        addView(backgroundView)
        addView(coverImage)
        addView(playIcon)
        addView(progressBar)
        addView(titleLabel)
        addView(overviewLabel)
        addView(moreIcon)

        setPadding(context.dpToPx(16), context.dpToPx(8), context.dpToPx(16), context.dpToPx(8))

        backgroundView.setBackgroundResource(R.drawable.round_color_8)
        backgroundView.background.setTint(context.color(R.color.mine_shaft))
        backgroundView.clipToOutline = true
        // Width is the screen width minus the 16dp start and end padding set above; for example,
        // 1080px at density 3 gives 1080 - 96 = 984px.
        backgroundView.layoutParams.width = context.screenWidth() - context.dpToPx(32)
        backgroundView.layoutParams.height = context.dpToPx(90)

        coverImage.setBackgroundResource(R.drawable.round_8)
        coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
        coverImage.clipToOutline = true
        coverImage.alpha = .8f
        coverImage.layoutParams.width = context.dpToPx(142)
        coverImage.layoutParams.height = context.dpToPx(90)

        playIcon.setBackgroundResource(R.drawable.ic_play_anim)
        playIcon.layoutParams.width = context.dpToPx(24)
        playIcon.layoutParams.height = context.dpToPx(24)

        moreIcon.setImageResource(R.drawable.ic_download)
        moreIcon.layoutParams.width = context.dpToPx(40)
        moreIcon.layoutParams.height = context.dpToPx(40)
        moreIcon.setPadding(context.dpToPx(12), context.dpToPx(4), context.dpToPx(4), context.dpToPx(12))
        // Checked only once, at construction, so the icon stays hidden for non-customers even
        // though bind still updates its image.
        if (!UserUtils.isUserHrinsCustomer())
            moreIcon.gone()

        progressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_background)
        // A width of 0 lets the start and end connections made in bind decide the width, so the
        // bar, title and overview stretch between their anchors.
        progressBar.layoutParams.width = 0
        progressBar.layoutParams.height = context.dpToPx(3)

        titleLabel.layoutParams.width = 0
        titleLabel.maxLines = 1
        titleLabel.ellipsize = TextUtils.TruncateAt.END

        overviewLabel.layoutParams.width = 0
        overviewLabel.maxLines = 1
        overviewLabel.setTextColor(context.color(R.color.white_alpha_75))
        overviewLabel.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Text, image, progress and icon state are set first; then the layout constraints are rebuilt
     * and applied.
     */
    override fun bind(data: Section) {
        episodeId = data.id
        coverImage.load(data.style?.image, R.drawable.place_holder_2)
        // Joins description and title, so "Episode 3" and "Pilot" become "Episode 3. Pilot"; a
        // long result is cut with an ellipsis.
        titleLabel.set(data.description + ". " + data.title)
        // Second line shows the episode length as formatted by toTime, not a text summary.
        overviewLabel.set(data.lengthMillis.toTime(isFormatted = true))
        // Max and progress both come from lengthMillis and continueWatchingProgressMillis, so the bar
        // fills by the share watched; values are truncated to Int.
        progressBar.max = data.lengthMillis.toInt()
        // With lengthMillis 3,600,000 and progress 900,000, the bar is a quarter full.
        progressBar.progress = data.continueWatchingProgressMillis.toInt()
        if(!UserSession.isLoggedIn())
            progressBar.gone()


        // Download icon reflects the download state; in-progress and done states use the post's color
        when(data.downloadStatus) {
            "START",
            "PAUSE",
            "ERROR",
            "PROGRESS" ->  {
                moreIcon.setImageResource(R.drawable.ic_loading)
                // Tint falls back to the fixed hex color when postInfo or its backgroundColor is
                // null.
                ImageViewCompat.setImageTintList(
                    moreIcon,
                    ColorStateList.valueOf(context.color(data.postInfo?.backgroundColor ?: "#AC181F")))
            }
            "COMPLETED" -> {
                moreIcon.setImageResource(R.drawable.ic_download_check)
                ImageViewCompat.setImageTintList(
                    moreIcon,
                    ColorStateList.valueOf(context.color(data.postInfo?.backgroundColor ?: "#AC181F")))
            }
            else -> {
                moreIcon.setImageResource(R.drawable.ic_download)
                // Any other status value shows the plain download icon tinted white.
                ImageViewCompat.setImageTintList(moreIcon, ColorStateList.valueOf(context.color("#ffffff")))
            }
        }


        // Cloning copies the current children and their sizes, so the widths and heights set in
        // init are kept when the set is applied.
        constraintSet.clone(this)

        // Target id 0 is ConstraintSet.PARENT_ID, so the background is pinned to all four sides of
        // this card, inside its padding.
        constraintSet.connect(backgroundView.id, ConstraintSet.START, 0, ConstraintSet.START)
        constraintSet.connect(backgroundView.id, ConstraintSet.END, 0, ConstraintSet.END)
        constraintSet.connect(backgroundView.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        constraintSet.connect(backgroundView.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

        constraintSet.connect(coverImage.id, ConstraintSet.START, backgroundView.id, ConstraintSet.START)
        constraintSet.connect(coverImage.id, ConstraintSet.TOP, backgroundView.id, ConstraintSet.TOP)
        constraintSet.connect(coverImage.id, ConstraintSet.BOTTOM, backgroundView.id, ConstraintSet.BOTTOM)

        // Connecting all four sides of the play icon to the cover centres the icon on it.
        constraintSet.connect(playIcon.id, ConstraintSet.START, coverImage.id, ConstraintSet.START)
        constraintSet.connect(playIcon.id, ConstraintSet.END, coverImage.id, ConstraintSet.END)
        constraintSet.connect(playIcon.id, ConstraintSet.TOP, coverImage.id, ConstraintSet.TOP)
        constraintSet.connect(playIcon.id, ConstraintSet.BOTTOM, coverImage.id, ConstraintSet.BOTTOM)

        // Places the download icon in the top-end corner, 8dp below the background's top.
        constraintSet.connect(moreIcon.id, ConstraintSet.END, backgroundView.id, ConstraintSet.END, 0)
        constraintSet.connect(moreIcon.id, ConstraintSet.TOP, backgroundView.id, ConstraintSet.TOP, context.dpToPx(8))

        constraintSet.connect(progressBar.id, ConstraintSet.START, coverImage.id, ConstraintSet.END, context.dpToPx(16))
        constraintSet.connect(progressBar.id, ConstraintSet.END, backgroundView.id, ConstraintSet.END, context.dpToPx(16))
        constraintSet.connect(progressBar.id, ConstraintSet.BOTTOM, backgroundView.id, ConstraintSet.BOTTOM, context.dpToPx(16))

        constraintSet.connect(titleLabel.id, ConstraintSet.START, coverImage.id, ConstraintSet.END, context.dpToPx(16))
        // The title ends at the download icon's start so the two do not overlap, while the
        // overview and progress bar run on to the background's end.
        constraintSet.connect(titleLabel.id, ConstraintSet.END, moreIcon.id, ConstraintSet.START, context.dpToPx(8))
        constraintSet.connect(titleLabel.id, ConstraintSet.TOP, backgroundView.id, ConstraintSet.TOP, context.dpToPx(16))

        constraintSet.connect(overviewLabel.id, ConstraintSet.START, coverImage.id, ConstraintSet.END, context.dpToPx(16))
        constraintSet.connect(overviewLabel.id, ConstraintSet.END, backgroundView.id, ConstraintSet.END, context.dpToPx(16))
        // The overview sits directly under the title, with no margin.
        constraintSet.connect(overviewLabel.id, ConstraintSet.TOP, titleLabel.id, ConstraintSet.BOTTOM)

        setConstraintSet(constraintSet)

    }

    /**
     * Each call replaces the previous listener; the callback receives no arguments, so the caller
     * must already know which episode this card shows.
     */
    fun more(onClick: () -> (Unit)) {
        moreIcon.setOnClickListener { onClick.invoke() }
    }
}
