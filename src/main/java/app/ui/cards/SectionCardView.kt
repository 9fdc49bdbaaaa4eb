/*
 * Builds one section row in code. The constructor creates eight child views, sizes and styles
 * them, and calls makeGone on the download and tick icons when UserSession reports those features
 * off. bind fills the children from a Section, then rebuilds the whole layout: it clones the
 * current constraints into one ConstraintSet, connects every child to the thumbnail frame or to
 * its neighbours, and applies the result. The ids generated in the field initialisers exist before
 * init adds the views and before bind connects them by id. Two setters attach click actions to the
 * icons.
 */
package app.ui.cards

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet

import app.ui.constraints.ViewUtils

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession

import com.orhanobut.hawk.Hawk

import androidx.core.content.ContextCompat as ColorCompat

import unnamed.loadImage
import unnamed.makeGone
import unnamed.setTextSafe

import androidx.core.widget.TintableCompoundDrawablesView as CompoundDrawableTintable
import androidx.core.widget.ImageViewCompat as ImageTintHelper
import androidx.core.widget.TextViewCompat as TextDrawableHelper

/**
 * A null attribute set goes to BaseSectionView, so the card takes no XML attributes and all its
 * children are added in code.
 */
class SectionCardView(context: Context, flag: Int) : BaseSectionView(context, null) {

    /**
     * Each child gets a generated unique id, which the ConstraintSet in bind needs in order to
     * connect the children.
     */
    val thumbnailFrame = View(context).apply { id = View.generateViewId() }
    val thumbnail = ImageView(context).apply { id = View.generateViewId() }
    val badge = ImageView(context).apply { id = View.generateViewId() }
    /**
     * The horizontal style makes the max and progress values set in bind show as a filled bar.
     */
    val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { id = View.generateViewId() }
    val titleView = TextView(context).apply { id = View.generateViewId() }
    val durationView = TextView(context).apply { id = View.generateViewId() }
    val statusIcon = ImageView(context).apply { id = View.generateViewId() }
    val actionIcon = ImageView(context).apply { id = View.generateViewId() }

    /**
     * Reused by every bind, which clones the current layout into it before adding connections.
     */
    val constraints = ConstraintSet()

    init {

        // Children must be added before their layoutParams are set below, because a View's
        // layoutParams stays null until it has a parent. The adding order also sets drawing order,
        // so the thumbnail draws over the frame and the badge over the thumbnail.
        addView(thumbnailFrame)
        addView(thumbnail)
        addView(badge)
        addView(progressBar)
        addView(titleView)
        addView(durationView)
        addView(statusIcon)
        addView(actionIcon)

        setPadding(
            AppUtils.dpToPxInt(context, 16),
            AppUtils.dpToPxInt(context, 8),
            AppUtils.dpToPxInt(context, 16),
            AppUtils.dpToPxInt(context, 8)
        )

        thumbnailFrame.setBackgroundResource(R.drawable.rounded_background_border)
        thumbnailFrame.background.setTint(ColorCompat.getColor(context, R.color.surface_2))
        // Clips the frame's content to the outline of its rounded background.
        thumbnailFrame.clipToOutline = true

        // Screen width minus 32 dp matches the 16 dp side padding on each side; if 32 dp is 96 px,
        // a 1080 px screen gives a 984 px frame.
        thumbnailFrame.layoutParams.width = AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 32)
        thumbnailFrame.layoutParams.height = AppUtils.dpToPxInt(context, 90)

        thumbnail.setBackgroundResource(R.drawable.default_image_background)
        thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
        thumbnail.clipToOutline = true
        // At 0.8 alpha, the frame's surface colour shows slightly through the thumbnail drawn
        // above it.
        thumbnail.alpha = 0.8f

        // Same 90 dp height as the frame, which the top and bottom links in bind also enforce.
        thumbnail.layoutParams.width = AppUtils.dpToPxInt(context, 142)
        thumbnail.layoutParams.height = AppUtils.dpToPxInt(context, 90)
        badge.setBackgroundResource(R.drawable.ic_play_lightblue)
        badge.layoutParams.width = AppUtils.dpToPxInt(context, 24)
        badge.layoutParams.height = AppUtils.dpToPxInt(context, 24)
        statusIcon.setImageResource(R.drawable.ic_download)
        statusIcon.layoutParams.width = AppUtils.dpToPxInt(context, 40)
        statusIcon.layoutParams.height = AppUtils.dpToPxInt(context, 40)
        // The uneven padding (12 left, 4 top, 4 right, 12 bottom) shrinks the drawn icon inside
        // its 40 dp touch area.
        statusIcon.setPadding(
            AppUtils.dpToPxInt(context, 12),
            AppUtils.dpToPxInt(context, 4),
            AppUtils.dpToPxInt(context, 4),
            AppUtils.dpToPxInt(context, 12)
        )

        // Checked only once, at construction, so a later change to this setting shows only on
        // newly created cards.
        if (!UserSession.isDownloadEnabled()) statusIcon.makeGone()

        actionIcon.setImageResource(R.drawable.ic_tick)
        ImageTintHelper.setImageTintList(
            actionIcon,
            ColorStateList.valueOf(ColorCompat.getColor(context, R.color.text_secondary))
        )
        actionIcon.layoutParams.width = AppUtils.dpToPxInt(context, 40)
        actionIcon.layoutParams.height = AppUtils.dpToPxInt(context, 40)
        actionIcon.setPadding(
            AppUtils.dpToPxInt(context, 8),
            AppUtils.dpToPxInt(context, 8),
            AppUtils.dpToPxInt(context, 8),
            AppUtils.dpToPxInt(context, 8)
        )

        if (!UserSession.isActionEnabled()) actionIcon.makeGone()

        progressBar.progressDrawable = ColorCompat.getDrawable(context, R.drawable.seek_bar_new)

        // Width 0 means match-constraint in ConstraintLayout, so the bar stretches between the
        // start and end links made in bind.
        progressBar.layoutParams.width = 0
        progressBar.layoutParams.height = AppUtils.dpToPxInt(context, 3)

        // Also match-constraint, so the title spans from the thumbnail to the tick icon and is cut
        // with an ellipsis on one line.
        titleView.layoutParams.width = 0
        titleView.apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            textDirection = View.TEXT_DIRECTION_LOCALE
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        durationView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        durationView.apply {
            maxLines = 1
            setTextColor(ColorCompat.getColor(context, R.color.text_secondary))
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            setBackgroundResource(R.drawable.rounded_background)
            setPadding(
                AppUtils.dpToPxInt(context, 8),
                AppUtils.dpToPxInt(context, 2),
                AppUtils.dpToPxInt(context, 8),
                AppUtils.dpToPxInt(context, 2)
            )

            // mutate gives this view its own drawable, so the bounds and tint set here don't alter
            // the same icon elsewhere. If the resource can't be loaded, clockIcon is null and no
            // icon shows.
            val clockIcon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_episode_clock_colored)
                ?.mutate()
                ?.apply {
                    // setCompoundDrawablesRelative draws using the drawable's existing bounds, so
                    // without this 14 x 14 dp box the icon would have zero size.
                    setBounds(
                        0,
                        0,
                        AppUtils.dpToPxInt(context, 14),
                        AppUtils.dpToPxInt(context, 14)
                    )
                }

            // The relative start slot keeps the clock before the text in both left-to-right and
            // right-to-left layouts.
            setCompoundDrawablesRelative(
                clockIcon,
                null,
                null,
                null
            )

            compoundDrawablePadding = AppUtils.dpToPxInt(context, 4)

            val iconTintList = ColorStateList.valueOf(
                ColorCompat.getColor(context, R.color.text_secondary)
            )

            // From API 24, TextViewCompat applies the tint. Below that, the tint is applied only
            // if the view implements the tintable interface; otherwise the icon stays untinted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                TextDrawableHelper.setCompoundDrawableTintList(this, iconTintList)
            } else if (this is CompoundDrawableTintable) {
                setSupportCompoundDrawablesTintList(iconTintList)
            }
        }
    }

    /** The tick icon runs [action]. */
    fun setOnSeeReportClick(action: () -> Unit) {
        // Each call replaces any earlier listener, because a View holds only one click listener.
        actionIcon.setOnClickListener { action() }
    }

    /** The download icon runs [action]. */
    fun setOnDownloadReportClick(action: () -> Unit) {
        statusIcon.setOnClickListener { action() }
    }

    override fun bind(section: Section) {
        section.id
        // A null style or image passes null to loadImage along with the placeholder resource.
        val imagePath = section.style?.image

        thumbnail.loadImage(imagePath, R.drawable.section_placeholder)

        // The text is the description, a period and a space, then the title; a string template
        // would print a null part as "null".
        val contentDescription = "${section.description}. ${section.title}"
        titleView.setTextSafe(contentDescription)

        val formattedDuration = AppUtils.formatDuration(2, section.lengthMillis)
        durationView.setTextSafe(formattedDuration)
        // toInt keeps only the low 32 bits, so a length above Int.MAX_VALUE milliseconds (about
        // 24.8 days) does not fit.
        val maxDuration = section.lengthMillis.toInt()
        // max is set before progress because ProgressBar clamps progress to the current max; in
        // the reverse order, an old max of 100 would cut a progress of 5000 down to 100.
        progressBar.max = maxDuration
        progressBar.progress = section.continueWatchingProgressMillis.toInt()
        // Hawk.contains checks local storage for a "JWT" key, and the bar is hidden when the key
        // is absent.
        if (!Hawk.contains("JWT"))
            progressBar.makeGone()

        // PROGRESS, ERROR, PAUSE and START all show the error icon, COMPLETED shows the downloaded
        // icon, and any other value shows the plain download icon with a white tint.
        when (section.downloadStatus) {

            "PROGRESS",
            "ERROR",
            "PAUSE",
            "START" -> {
                statusIcon.setImageResource(R.drawable.ic_error_download)
                // Uses the post's background colour when present, otherwise the fixed hex
                // fallback; the same fallback is also the last argument to parseColorSafe.
                val colorKey = section.postInfo?.backgroundColor ?: "#AC181F"
                ImageTintHelper.setImageTintList(
                    statusIcon,
                    ColorStateList.valueOf(AppUtils.parseColorSafe(context, colorKey, "#AC181F"))
                )
            }

            "COMPLETED" -> {
                statusIcon.setImageResource(R.drawable.ic_downloaded)
                val colorKey = section.postInfo?.backgroundColor ?: "#AC181F"
                ImageTintHelper.setImageTintList(
                    statusIcon,
                    ColorStateList.valueOf(AppUtils.parseColorSafe(context, colorKey, "#AC181F"))
                )
            }

            else -> {
                statusIcon.setImageResource(R.drawable.ic_download)
                ImageTintHelper.setImageTintList(
                    statusIcon,
                    ColorStateList.valueOf(AppUtils.parseColorSafe(context, "#ffffff", "#AC181F"))
                )
            }
        }


        // clone copies the current constraints of every child, and the connects below override
        // them. Each child must already have an id, which the field initialisers guarantee.
        constraints.clone(this)
        val startLinkedId = ViewUtils.applyConstraint(
            thumbnailFrame,
            constraints,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        // Together with the start link above, this ties the id returned by applyConstraint to both
        // parent edges horizontally; the two calls that follow do the same vertically.
        constraints.connect(startLinkedId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        val topLinkedId = ViewUtils.applyConstraint(
            thumbnailFrame,
            constraints,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraints.connect(topLinkedId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        // Pinned to the frame's start, top and bottom, so the thumbnail sits at the frame's left
        // edge at full height.
        constraints.connect(
            thumbnail.id,
            ConstraintSet.START,
            thumbnailFrame.id,
            ConstraintSet.START
        )
        constraints.connect(thumbnail.id, ConstraintSet.TOP, thumbnailFrame.id, ConstraintSet.TOP)
        constraints.connect(
            thumbnail.id,
            ConstraintSet.BOTTOM,
            thumbnailFrame.id,
            ConstraintSet.BOTTOM
        )
        // Links on all four sides centre the 24 dp badge on the thumbnail.
        constraints.connect(badge.id, ConstraintSet.START, thumbnail.id, ConstraintSet.START)
        constraints.connect(badge.id, ConstraintSet.END, thumbnail.id, ConstraintSet.END)
        constraints.connect(badge.id, ConstraintSet.TOP, thumbnail.id, ConstraintSet.TOP)
        constraints.connect(badge.id, ConstraintSet.BOTTOM, thumbnail.id, ConstraintSet.BOTTOM)
        // The status icon sits at the frame's end and the tick icon just before it. The top and
        // bottom links to titleView centre both icons vertically on the title line.
        constraints.connect(
            statusIcon.id,
            ConstraintSet.END,
            thumbnailFrame.id,
            ConstraintSet.END,
            0
        )
        constraints.connect(
            statusIcon.id,
            ConstraintSet.TOP,
            titleView.id,
            ConstraintSet.TOP
        )
        constraints.connect(
            statusIcon.id,
            ConstraintSet.BOTTOM,
            titleView.id,
            ConstraintSet.BOTTOM
        )
        constraints.connect(
            actionIcon.id,
            ConstraintSet.END,
            statusIcon.id,
            ConstraintSet.START,
            0
        )
        constraints.connect(
            actionIcon.id,
            ConstraintSet.TOP,
            titleView.id,
            ConstraintSet.TOP
        )
        constraints.connect(
            actionIcon.id,
            ConstraintSet.BOTTOM,
            titleView.id,
            ConstraintSet.BOTTOM
        )
        // The bar spans from 16 dp after the thumbnail to 16 dp before the frame's end, 12 dp
        // above the frame's bottom, and its zero width fills that span.
        constraints.connect(
            progressBar.id,
            ConstraintSet.START,
            thumbnail.id,
            ConstraintSet.END,
            AppUtils.dpToPxInt(context, 16)
        )
        constraints.connect(
            progressBar.id,
            ConstraintSet.END,
            thumbnailFrame.id,
            ConstraintSet.END,
            AppUtils.dpToPxInt(context, 16)
        )
        constraints.connect(
            progressBar.id,
            ConstraintSet.BOTTOM,
            thumbnailFrame.id,
            ConstraintSet.BOTTOM,
            AppUtils.dpToPxInt(context, 12)
        )
        // The title runs from 16 dp after the thumbnail to 12 dp before the tick icon, 12 dp below
        // the frame's top.
        constraints.connect(
            titleView.id,
            ConstraintSet.START,
            thumbnail.id,
            ConstraintSet.END,
            AppUtils.dpToPxInt(context, 16)
        )
        constraints.connect(
            titleView.id,
            ConstraintSet.END,
            actionIcon.id,
            ConstraintSet.START,
            AppUtils.dpToPxInt(context, 12)
        )
        constraints.connect(
            titleView.id,
            ConstraintSet.TOP,
            thumbnailFrame.id,
            ConstraintSet.TOP,
            AppUtils.dpToPxInt(context, 12)
        )
        // The duration starts at the same 16 dp offset as the title, and its top and bottom links
        // centre it in the gap between the title and the progress bar.
        constraints.connect(
            durationView.id,
            ConstraintSet.START,
            thumbnail.id,
            ConstraintSet.END,
            AppUtils.dpToPxInt(context, 16)
        )
        constraints.connect(
            durationView.id,
            ConstraintSet.TOP,
            titleView.id,
            ConstraintSet.BOTTOM
        )
        constraints.connect(
            durationView.id,
            ConstraintSet.BOTTOM,
            progressBar.id,
            ConstraintSet.TOP
        )
        // The finished set is applied once, after all connects are made.
        setConstraintSet(constraints)
    }
}
