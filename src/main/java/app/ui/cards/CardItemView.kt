/*
 * Builds a media card whose children and sizes depend on viewType. 1 makes a portrait grid tile
 * with a bottom-aligned title over a gradient. 2 makes a screen-wide 550dp banner with a logo
 * image in the text slot. Any other value makes a 206 by 314 dp poster whose overlay and title are
 * added only in bind. The text field is typed View so it can hold a TextView or an ImageView, and
 * bind casts it back, so init and bind branches must pair: 1 with 1, 2 with bind's else, and 0
 * with bind's 0. Each bind loads images from data.style, then clones this layout into the reused
 * constraints set, connects the children and applies the set.
 */
package app.ui.cards

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ImageView.ScaleType.CENTER_CROP
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import app.ui.constraints.ViewUtils
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.createGradientDrawable
import co.torvotro.cinema.utilities.dpToPxInt
import co.torvotro.cinema.utilities.getScreenWidth
import androidx.core.content.res.ResourcesCompat as FontLoader
import co.torvotro.cinema.utilities.AppUtils.getScreenWidth
import co.torvotro.cinema.utilities.AppUtils.dpToPxInt
import unnamed.setTextSafe
import unnamed.loadImage as load

class CardItemView(context: Context, private val viewType: Int) : BaseCardLayout(context, null) {
    private val image: ImageView
    /**
     * Holds a TextView for viewTypes 1 and 0 and an ImageView for 2; bind casts it to match.
     */
    private val text: View
    /**
     * Gradient drawn over the image; added in init for types 1 and 2, and only by bind for other
     * types.
     */
    private val overlay: View
    /**
     * Reused across binds and refilled by clone each time.
     */
    private val constraints: ConstraintSet

    init {
        // viewType 1: small grid card, 2: full-width banner with logo, otherwise: large card
        when (viewType) {
            1 -> {
                image = ImageView(context)
                text = TextView(context)
                overlay = View(context)
                constraints = ConstraintSet()

                // Three tiles share the screen width minus 64dp. For example, a 1080px screen
                // where the 64dp margin converts to 192px gives (1080 − 192) / 3 = 296px, with
                // integer division dropping any remainder.
                val itemSize = (getScreenWidth(context) - dpToPxInt(context, 64)) / 3
                // The font is loaded once per card and applied to the title below.
                val customTypeface = FontLoader.getFont(context, R.font.roboto_bold)

                image.id = generateViewId()
                text.id = generateViewId()
                overlay.id = generateViewId()
                // Adding in this order draws the image at the back, the overlay over it and the
                // title on top.
                addView(image)
                addView(overlay)
                addView(text)

                val padding = dpToPxInt(context, 8)
                setPadding(padding, padding, padding, padding)

                image.setBackgroundResource(2131231648)

                ViewUtils.configureImageView(image, CENTER_CROP, true)
                image.layoutParams.width = itemSize
                // A 1.5 ratio makes the tile portrait; a 296px item is 444px tall.
                image.layoutParams.height = (itemSize * 1.5).toInt()

                // Clips the overlay to the outline of its gradient background.
                overlay.clipToOutline = true
                overlay.layoutParams.width = itemSize
                overlay.layoutParams.height = (itemSize * 1.5).toInt()
                overlay.background = createGradientDrawable(
                    "#000000",
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    dpToPxInt(context, 4).toFloat()
                )

                // The inner setPadding resolves against the TextView receiver of with, so it
                // insets the title 8dp at start and end, not the card.
                text.apply {
                    with(this as TextView) {
                        textSize = 14f
                        // These params replace the defaults. MATCH_CONSTRAINT in both directions
                        // lets bind's four parent constraints stretch the title over the whole
                        // card, and gravity BOTTOM then sets the text at the lower edge over the
                        // gradient.
                        layoutParams = LayoutParams(
                            LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT
                        )
                        textAlignment = TEXT_ALIGNMENT_CENTER
                        gravity = Gravity.BOTTOM
                        typeface = customTypeface
                        setPadding(
                            dpToPxInt(context, 8), 0, dpToPxInt(context, 8), 0
                        )
                    }
                }
            }

            2 -> {
                image = ImageView(context)
                overlay = View(context)
                // For this type the text slot is an ImageView that shows the logo; bind's else
                // branch casts it back to ImageView.
                text = ImageView(context)
                constraints = ConstraintSet()

                image.id = generateViewId()
                overlay.id = generateViewId()
                text.id = generateViewId()
                addView(image)
                addView(overlay)
                addView(text)

                image.scaleType = CENTER_CROP
                // No padding is set on this card, so the image and overlay span the full screen
                // width.
                image.layoutParams.width = getScreenWidth(context)
                image.layoutParams.height = dpToPxInt(context, 550)

                overlay.background = createGradientDrawable(
                    "#000000",
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    null
                )

                overlay.layoutParams.width = getScreenWidth(context)
                overlay.layoutParams.height = dpToPxInt(context, 550)

                // The logo box is a fixed 242 by 112 dp; bind places it at the banner's bottom.
                text.layoutParams.width = dpToPxInt(context, 242)
                text.layoutParams.height = dpToPxInt(context, 112)
            }

            else -> {
                image = ImageView(context)
                overlay = View(context)
                // Title in 16sp, at most two lines, cut with an ellipsis at the end.
                text = TextView(context).apply {
                    textSize = 16f
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                }
                constraints = ConstraintSet()
                image.id = generateViewId()
                overlay.id = generateViewId()
                text.id = generateViewId()

                // Only the image is added here; the overlay and title are added in bind, and only
                // for ACTOR items.
                addView(image)

                val padding = dpToPxInt(context, 8)
                setPadding(padding, padding, padding, padding)

                image.setBackgroundResource(2131231648)

                ViewUtils.configureImageView(image, CENTER_CROP, true)
                image.layoutParams.width = dpToPxInt(context, 206)
                image.layoutParams.height = dpToPxInt(context, 314)

                // The overlay gets no size here; bind sets it to 206 by 314 dp, matching the
                // image, when it adds it.
                overlay.background = createGradientDrawable(
                    "#000000",
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    null
                )
            }
        }
    }

    override fun bind(data: Data) {
        // Branches pair with init: viewType 0 was built by init's else branch, 1 by its 1 branch,
        // and 2 by its 2 branch, which this else handles.
        when (viewType) {
            0 -> {
                // text and text2 are the same view: the cast reference receives the title, and the
                // uncast one is used for removeView, addView and the constraints.
                val text = text as TextView
                val card = image
                val constraintSet = constraints
                val text2 = this.text
                val overlay2 = overlay

                // data.style?.image is null when style is null and is passed to load as is.
                card.load(
                    url = data.style?.image,
                    placeholder = 2131231596
                )

                // A recycled card drops the overlay and text of the item it showed before, so
                // only an ACTOR item shows them and adding them again does not throw.
                removeView(overlay2)
                removeView(text2)
                // Any type other than ACTOR, including null, leaves only the image in the card,
                // because this when has no other branch.
                with(data.type) {
                    when (this) {
                        "ACTOR" -> {
                            text.setTextSafe(data.title)

                            addView(overlay2)
                            addView(text2)

                            // Sizes the overlay to exactly cover the 206 by 314 dp image.
                            overlay2.layoutParams.width = dpToPxInt(context, 206)
                            overlay2.layoutParams.height = dpToPxInt(context, 314)
                            // Width follows the start and end constraints below, so the title
                            // spans the card minus its 16dp margins.
                            text2.layoutParams.width = LayoutParams.MATCH_CONSTRAINT
                        }
                    }
                }

                // clone runs after the removeView and addView calls above, so the set is built
                // from the children the card holds now.
                constraintSet.clone(this)
                // The image is pinned on all four sides; with its fixed size, it is centered
                // within the padded area.
                constraintSet.connect(
                    card.id,
                    START,
                    LayoutParams.PARENT_ID,
                    START
                )
                constraintSet.connect(
                    card.id,
                    TOP,
                    LayoutParams.PARENT_ID,
                    TOP
                )
                constraintSet.connect(
                    card.id,
                    END,
                    LayoutParams.PARENT_ID,
                    END
                )
                constraintSet.connect(
                    card.id,
                    BOTTOM,
                    LayoutParams.PARENT_ID,
                    BOTTOM
                )
                // The overlay is anchored on all four parent edges, START and TOP through
                // applyConstraint and END and BOTTOM through connect.
                constraintSet.connect(
                    ViewUtils.applyConstraint(overlay2, constraintSet, START, LayoutParams.PARENT_ID, START),
                    END,
                    LayoutParams.PARENT_ID,
                    END
                )
                constraintSet.connect(
                    ViewUtils.applyConstraint(overlay2, constraintSet, TOP, LayoutParams.PARENT_ID, TOP),
                    BOTTOM,
                    LayoutParams.PARENT_ID,
                    BOTTOM
                )

                // The title sits 16dp in from the card's start and end and 16dp above its bottom.
                // With no top constraint it grows upward from there, up to its two-line limit.
                constraintSet.connect(
                    text.id, START, card.id, START,
                    dpToPxInt(context, 16)
                )
                constraintSet.connect(
                    text.id, END, card.id, END, dpToPxInt(context, 16)
                )
                constraintSet.connect(
                    text.id, BOTTOM, card.id, BOTTOM, dpToPxInt(context, 16)
                )

                setConstraintSet(constraintSet)
            }

            1 -> {
                val text = text as TextView
                val card = image
                val constraintSet = constraints
                val text2 = this.text
                val overlay2 = overlay

                card.load(
                    url = data.style?.image,
                    placeholder = 2131231596
                )

                // Set on every bind, so a recycled tile always shows the current item's title.
                text.setTextSafe(data.title)

                constraintSet.clone(this)
                constraintSet.connect(
                    card.id,
                    START,
                    LayoutParams.PARENT_ID,
                    START
                )
                constraintSet.connect(
                    card.id,
                    END,
                    LayoutParams.PARENT_ID,
                    END
                )
                constraintSet.connect(
                    card.id,
                    TOP,
                    LayoutParams.PARENT_ID,
                    TOP
                )
                constraintSet.connect(
                    card.id,
                    BOTTOM,
                    LayoutParams.PARENT_ID,
                    BOTTOM
                )
                // Here applyConstraint pins END and connect adds START, the reverse of the other
                // branches; the overlay is anchored on both sides either way.
                constraintSet.connect(
                    ViewUtils.applyConstraint(overlay2, constraintSet, END, LayoutParams.PARENT_ID, END),
                    START,
                    LayoutParams.PARENT_ID, START
                )
                constraintSet.connect(
                    ViewUtils.applyConstraint(overlay2, constraintSet, TOP, LayoutParams.PARENT_ID, TOP),
                    BOTTOM,
                    LayoutParams.PARENT_ID,
                    BOTTOM
                )

                // All four edges on the parent combine with the MATCH_CONSTRAINT params from init
                // to stretch the title over the full tile.
                constraintSet.connect(
                    text2.id, START,
                    LayoutParams.PARENT_ID, START
                )
                constraintSet.connect(
                    text2.id, END,
                    LayoutParams.PARENT_ID, END
                )
                constraintSet.connect(
                    text2.id, TOP,
                    LayoutParams.PARENT_ID, TOP
                )
                constraintSet.connect(
                    text2.id, BOTTOM,
                    LayoutParams.PARENT_ID, BOTTOM
                )

                // This edit must follow clone, which replaces the set's constraints with those
                // read from the layout and would drop an earlier percent value.
                constraintSet.getConstraint(text2.id)
                    .layout.widthPercent = 1.0f

                setConstraintSet(constraintSet)
            }

            else -> {
                // In this branch text holds the logo ImageView created by init's type 2 branch.
                val image2 = text as ImageView
                val image1 = image
                val constraintSet = constraints
                val overlay2 = overlay

                image1.load(
                    url = data.style?.image,
                    placeholder = 2131231596
                )

                // The logo is loaded with no placeholder, from data.style?.logo, which is null
                // when style is null.
                image2.load(
                    url = data.style?.logo
                )

                constraintSet.clone(this)
                constraintSet.connect(
                    image1.id,
                    START,
                    LayoutParams.PARENT_ID,
                    START
                )
                constraintSet.connect(
                    image1.id,
                    END,
                    LayoutParams.PARENT_ID,
                    END
                )
                constraintSet.connect(
                    image1.id,
                    TOP,
                    LayoutParams.PARENT_ID,
                    TOP
                )
                constraintSet.connect(
                    image1.id,
                    BOTTOM,
                    LayoutParams.PARENT_ID,
                    BOTTOM
                )
                constraintSet.connect(
                    ViewUtils.applyConstraint(overlay2, constraintSet, START, LayoutParams.PARENT_ID, START),
                    END,
                    LayoutParams.PARENT_ID, END
                )
                constraintSet.connect(
                    ViewUtils.applyConstraint(overlay2, constraintSet, TOP, LayoutParams.PARENT_ID, TOP),
                    BOTTOM,
                    LayoutParams.PARENT_ID, BOTTOM
                )

                // 32dp side margins and a 16dp bottom margin. With no top constraint, the logo
                // sits at the bottom of the banner, centered horizontally.
                constraintSet.connect(
                    image2.id,
                    START,
                    LayoutParams.PARENT_ID,
                    START,
                    dpToPxInt(context, 32)
                )
                constraintSet.connect(
                    image2.id,
                    END,
                    LayoutParams.PARENT_ID,
                    END,
                    dpToPxInt(context, 32)
                )
                constraintSet.connect(
                    image2.id,
                    BOTTOM,
                    LayoutParams.PARENT_ID,
                    BOTTOM,
                    dpToPxInt(context, 16)
                )

                setConstraintSet(constraintSet)
            }
        }
    }

}
