/*
 * Builds a media card in code in one of two layouts, chosen by variant. The constructor creates an
 * image, a background view called divider, and title, subtitle and rating text views, then gives
 * each an id, a size and styling. bind fills text and the image from a Data item and places the
 * views with connect calls on a ConstraintSet cloned from the card, which it then passes to
 * setConstraintSet. The constructor tests for variant 1 and bind tests for variant 0. Variant 1
 * therefore gets the full-width layout with bind's else branch, and variant 0 gets the thumbnail
 * layout with bind's first branch.
 */
package app.ui.cards

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.constraints.ViewUtils
import unnamed.loadImage
import unnamed.setTextSafe
import androidx.core.content.res.ResourcesCompat as FontLoader
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.AppUtils

class MediaCardView(context: Context, val variant: Int) : BaseCardLayout(context, null) {

    val imageView: ImageView
    val titleView: TextView
    val ratingView: TextView
    val subtitleView: TextView
    val divider: View
    val constraintSet = ConstraintSet()

    init {
        when (variant) {
            // Child order sets drawing order here: the gradient divider is drawn over the image,
            // and the three text views over both.
            1 -> {
                imageView = ImageView(context)
                titleView = TextView(context)
                ratingView = TextView(context)
                subtitleView = TextView(context)
                divider = View(context)

                val typeface = FontLoader.getFont(context, R.font.satoshi_medium)

                imageView.id = View.generateViewId()
                titleView.id = View.generateViewId()
                ratingView.id = View.generateViewId()
                subtitleView.id = View.generateViewId()
                divider.id = View.generateViewId()

                addView(imageView)
                addView(divider)
                addView(titleView)
                addView(ratingView)
                addView(subtitleView)

                val cs = AppUtils.dpToPxInt(context, 8)
                setPadding(cs, cs, cs, cs)

                imageView.apply {
                    setBackgroundResource(R.drawable.bg_vertical_media_thumb)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    alpha = 0.8f
                    clipToOutline = true
                    // The image and the divider are both the screen width less 32dp and 250dp
                    // tall, so the gradient exactly covers the image once bind links both on every
                    // side.
                    layoutParams.width = AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 32)
                    layoutParams.height = AppUtils.dpToPxInt(context, 250)
                }

                divider.apply {
                    background = AppUtils.createGradientDrawable(
                        "#000000",
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        null
                    )
                    layoutParams.width = AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 32)
                    layoutParams.height = AppUtils.dpToPxInt(context, 250)
                }

                titleView.apply {
                    textSize = 18f
                    maxLines = 1
                    // Caps the title below the screen width. For example, with a 1080px screen and
                    // 150dp converting to 450px, the title can be at most 630px wide.
                    maxWidth = AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 150)
                    setTypeface(typeface, 1)
                    ellipsize = TextUtils.TruncateAt.END
                }

                subtitleView.apply {
                    setTextColor(ColorCompat.getColor(context, R.color.textSecondary))
                    maxLines = 1
                    // setLines(1) also fixes the height at one line, so an empty subtitle still
                    // takes up that space.
                    setLines(1)
                    maxWidth = AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 134)
                    ellipsize = TextUtils.TruncateAt.END
                }

                ratingView.apply {
                    textSize = 22f
                    setTypeface(typeface, 1)
                    setBackgroundResource(R.drawable.bg_poster_rating)
                    maxLines = 1
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    gravity = Gravity.CENTER
                    layoutParams.width = AppUtils.dpToPxInt(context, 68)
                    layoutParams.height = AppUtils.dpToPxInt(context, 40)
                    // The 4dp of top-only padding pushes the centred rating text down inside its
                    // badge.
                    setPadding(0, AppUtils.dpToPxInt(context, 4), 0, 0)
                }
            }
            else -> {
                // This layout is a 114 by 162dp thumbnail on a 162dp-tall tinted background. The
                // background is added first, so it is drawn beneath every other child.
                divider = View(context)
                titleView = TextView(context)
                ratingView = TextView(context)
                subtitleView = TextView(context)
                imageView = ImageView(context)

                val typeface = FontLoader.getFont(context, R.font.satoshi_medium)

                divider.id = View.generateViewId()
                titleView.id = View.generateViewId()
                subtitleView.id = View.generateViewId()
                ratingView.id = View.generateViewId()
                imageView.id = View.generateViewId()

                addView(divider)
                addView(titleView)
                addView(subtitleView)
                addView(ratingView)
                addView(imageView)

                val cs = AppUtils.dpToPxInt(context, 8)
                setPadding(cs, cs, cs, cs)

                imageView.setBackgroundResource(R.drawable.bg_media_thumb)
                ViewUtils.configureImageView(imageView, ImageView.ScaleType.CENTER_CROP, true).width =
                    AppUtils.dpToPxInt(context, 114)
                imageView.layoutParams.height = AppUtils.dpToPxInt(context, 162)

                divider.setBackgroundResource(2131231650)
                // The tint goes onto the drawable that the line above has just set, so that
                // resource must be set first.
                divider.background.setTint(ColorCompat.getColor(context, 2131100596))
                divider.apply {
                    clipToOutline = true
                    layoutParams.width = AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 32)
                    layoutParams.height = AppUtils.dpToPxInt(context, 162)
                }

                titleView.apply {
                    textSize = 14f
                    // Width 0 makes the title and subtitle span between their start and end links
                    // in bind, and that span is what makes them ellipsize at the end margin.
                    layoutParams.width = 0
                    maxLines = 1
                    setTypeface(typeface, 1)
                    ellipsize = TextUtils.TruncateAt.END
                }

                subtitleView.apply {
                    setTextColor(ColorCompat.getColor(context, R.color.textSecondary))
                    layoutParams.width = 0
                    maxLines = 3
                    textSize = 12f
                    // Keeps the existing extra spacing and multiplies the line height by 1.2.
                    setLineSpacing(lineSpacingExtra, 1.2f)
                    ellipsize = TextUtils.TruncateAt.END
                }

                ratingView.apply {
                    textSize = 18f
                    setTypeface(typeface, 1)
                    setBackgroundResource(R.drawable.bg_poster_rating)
                    maxLines = 1
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    gravity = Gravity.CENTER
                    layoutParams.width = AppUtils.dpToPxInt(context, 64)
                    layoutParams.height = AppUtils.dpToPxInt(context, 32)
                    setPadding(0, AppUtils.dpToPxInt(context, 4), 0, 0)
                }
            }
        }
    }

    // Constraint sides: 3 = top, 4 = bottom, 6 = start, 7 = end; id 0 is the parent.
    override fun bind(data: Data) {
        when (variant) {
            // A null style also makes the image argument null, and loadImage receives the default
            // drawable alongside it.
            0 -> {
                titleView.setTextSafe(data.title)
                imageView.loadImage(data.style?.image, R.drawable.vertical_media_default_image)
                subtitleView.setTextSafe(data.description)
                // clone copies the current children into the set, so the calls below change those
                // positions rather than starting from nothing.
                val cs = constraintSet.apply { clone(this@MediaCardView) }
                ratingView.setTextSafe(data.rating)

                cs.run {
                    // Each of these two lines hands one pair of sides to applyConstraint, then
                    // links the opposite side of the id it returns to the parent.
                    connect(ViewUtils.applyConstraint(divider, cs, 6, 0, 6), 7, 0, 7)
                    connect(ViewUtils.applyConstraint(divider, cs, 3, 0, 3), 4, 0, 4)
                    // Linked to both the top and bottom of the divider, which is also 162dp tall,
                    // the thumbnail spans the divider's full height at its start.
                    connect(imageView.id, 6, divider.id, 6)
                    connect(imageView.id, 3, divider.id, 3)
                    connect(imageView.id, 4, divider.id, 4)
                    // The title begins 16dp past the image's end and 16dp below its top, and ends
                    // 16dp before the parent's end. Its width 0 fills that span.
                    connect(titleView.id, 6, imageView.id, 7, AppUtils.dpToPxInt(context, 16))
                    connect(titleView.id, 3, imageView.id, 3, AppUtils.dpToPxInt(context, 16))
                    connect(titleView.id, 7, 0, 7, AppUtils.dpToPxInt(context, 16))
                    connect(subtitleView.id, 6, imageView.id, 7, AppUtils.dpToPxInt(context, 16))
                    // The subtitle sits directly under the title with no gap and shares the
                    // title's start and end insets.
                    connect(subtitleView.id, 3, titleView.id, 4)
                    connect(subtitleView.id, 7, 0, 7, AppUtils.dpToPxInt(context, 16))
                    // The rating badge sits 16dp inside the divider's bottom-end corner.
                    connect(ratingView.id, 4, divider.id, 4, AppUtils.dpToPxInt(context, 16))
                    connect(ratingView.id, 7, divider.id, 7, AppUtils.dpToPxInt(context, 16))
                    setConstraintSet(this)
                }
            }
            else -> {
                // This branch runs for every variant except 0.
                titleView.setTextSafe(data.title)
                imageView.loadImage(data.style?.image, R.drawable.vertical_poster_default_image)
                ratingView.setTextSafe(data.rating)
                // Null or empty genres leave the subtitle's current text unchanged. Otherwise each
                // comma in the printed form becomes " | " and the first and last characters are
                // dropped, so "[Drama, Comedy]" becomes "Drama |  Comedy", keeping the space that
                // followed the comma.
                data.genres?.takeIf { it.isNotEmpty() }?.let {
                    subtitleView.setTextSafe(
                        (it.toString().replace(",", " | ").drop(1).dropLast(1))
                    )
                }
                val cs = constraintSet.apply { clone(this@MediaCardView) }
                cs.run {
                    // The image and the divider are linked to the parent on every side, so the
                    // same-sized gradient lies over the image.
                    connect(ViewUtils.applyConstraint(imageView, cs, 6, 0, 6), 7, 0, 7)
                    connect(ViewUtils.applyConstraint(imageView, cs, 3, 0, 3), 4, 0, 4)
                    connect(ViewUtils.applyConstraint(divider, cs, 6, 0, 6), 7, 0, 7)
                    connect(ViewUtils.applyConstraint(divider, cs, 3, 0, 3), 4, 0, 4)
                    // Text stacks upward from the bottom: the subtitle sits 16dp above the card's
                    // bottom and the title sits directly on it, both 16dp in from the image's
                    // start.
                    connect(subtitleView.id, 6, imageView.id, 6, AppUtils.dpToPxInt(context, 16))
                    connect(subtitleView.id, 4, 0, 4, AppUtils.dpToPxInt(context, 16))
                    connect(titleView.id, 6, imageView.id, 6, AppUtils.dpToPxInt(context, 16))
                    connect(titleView.id, 4, subtitleView.id, 3)
                    // The rating badge sits 16dp inside the image's bottom-end corner.
                    connect(ratingView.id, 4, imageView.id, 4, AppUtils.dpToPxInt(context, 16))
                    connect(ratingView.id, 7, imageView.id, 7, AppUtils.dpToPxInt(context, 16))
                    setConstraintSet(this)
                }
            }
        }
    }
}
