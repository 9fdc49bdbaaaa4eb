/*
 * Builds a banner card from four stacked children: a tinted frame, a poster inset inside it, a
 * gradient shade and a logo. Their sizes and padding are chosen in init by viewType, where 1 gives
 * a 132dp square frame and any other value a 228 by 126 dp wide one. bind fills the poster and
 * logo from data.style and tints the frame from its backgroundColor. It then clones this layout
 * into the reused constraints set, connects every child and applies the set with setConstraintSet.
 * viewType is fixed at construction, so bind takes the branch that matches the views init built.
 */
package app.ui.cards

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ImageView.ScaleType.CENTER_CROP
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
import co.torvotro.cinema.utilities.parseColorSafe
import androidx.core.content.ContextCompat as ColorCompat
import co.torvotro.cinema.utilities.AppUtils.dpToPxInt
import unnamed.makeGone
import unnamed.loadImage as load

/**
 * viewType is read by both the init and bind when blocks, and both must split the values the same
 * way, because bind's constraints assume the sizes and padding init chose.
 */
class BannerItemView(context: Context, private val viewType: Int) : BaseCardLayout(context, null) {
    /**
     * Drawn over the frame; bind ties all four of its edges to the frame's edges, so with both
     * sizes fixed it sits centered inside it.
     */
    private val poster: ImageView
    /**
     * The frame. Its background drawable is the one bind tints, and the poster and shade are
     * anchored to it.
     */
    private val background: View
    /**
     * Gradient layer drawn over the poster, sized like the frame.
     */
    private val shade: View
    /**
     * Drawn last, so it lies on top of everything; bind hides it when the item has no logo.
     */
    private val logo: ImageView
    /**
     * Reused by every bind; clone refills it each time, so no constraint carries over from the
     * previous item.
     */
    private val constraints: ConstraintSet

    init {
        // viewType 1: small square card, otherwise: wide card
        when (viewType) {
            1 -> {
                poster = ImageView(context)
                background = View(context)
                shade = View(context)
                logo = ImageView(context)
                constraints = ConstraintSet()

                // ConstraintSet addresses children by id, so each child needs its own id before
                // bind can connect it.
                poster.id = generateViewId()
                background.id = generateViewId()
                shade.id = generateViewId()
                logo.id = generateViewId()

                // Adding order sets drawing order: frame at the back, then poster, shade, and logo
                // on top. addView also gives each child the default layout params that the size
                // assignments below write into, so these calls must come before any layoutParams
                // access.
                addView(background)
                addView(poster)
                addView(shade)
                addView(logo)

                // Constraints to the parent are measured inside this 8dp padding on every side.
                val padding = dpToPxInt(context, 8)
                setPadding(padding, padding, padding, padding)

                poster.setBackgroundResource(R.drawable.bg_image_shape_16dp_c_1e293b)
                ViewUtils.configureImageView(poster, CENTER_CROP, true)
                // A 126dp poster in a 132dp frame leaves (132 − 126) / 2 = 3dp of the tinted frame
                // showing on each side once bind centers it.
                poster.layoutParams.width = dpToPxInt(context, 126)
                poster.layoutParams.height = dpToPxInt(context, 126)

                background.setBackgroundResource(R.drawable.bg_image_shape_16dp_c_334155)
                // Clips the frame to the outline of its shaped background.
                background.clipToOutline = true
                background.layoutParams.width = dpToPxInt(context, 132)
                background.layoutParams.height = dpToPxInt(context, 132)

                // Gradient running bottom to top, sized to the frame so it covers the poster and
                // the ring around it.
                shade.background = createGradientDrawable(
                    "#000000",
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    null
                )
                shade.layoutParams.width = dpToPxInt(context, 132)
                shade.layoutParams.height = dpToPxInt(context, 132)

                // Logo box as wide as the poster, 126 by 70 dp; bind centers it horizontally.
                logo.layoutParams.width = dpToPxInt(context, 126)
                logo.layoutParams.height = dpToPxInt(context, 70)
            }

            else -> {
                poster = ImageView(context)
                background = View(context)
                shade = View(context)
                logo = ImageView(context)
                constraints = ConstraintSet()

                poster.id = generateViewId()
                background.id = generateViewId()
                shade.id = generateViewId()
                logo.id = generateViewId()

                addView(background)
                addView(poster)
                addView(shade)
                addView(logo)

                poster.setBackgroundResource(2131231649)
                ViewUtils.configureImageView(poster, CENTER_CROP, true)
                // The wide card keeps the same 3dp ring: 228 − 222 and 126 − 120 both leave 6dp,
                // which the centering constraints split evenly.
                poster.layoutParams.width = dpToPxInt(poster.context, 222)
                poster.layoutParams.height = dpToPxInt(poster.context, 120)

                background.setBackgroundResource(2131231649)
                background.clipToOutline = true
                background.layoutParams.width = dpToPxInt(background.context, 228)
                background.layoutParams.height = dpToPxInt(background.context, 126)

                // Same bottom-to-top direction as the square card, built from a different color
                // string.
                shade.background = createGradientDrawable(
                    "#CC000000",
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    null
                )
                shade.layoutParams.width = dpToPxInt(shade.context, 228)
                shade.layoutParams.height = dpToPxInt(shade.context, 126)

                // Logo 182 by 60 dp, narrower than the 222dp poster.
                logo.layoutParams.width = dpToPxInt(logo.context, 182)
                logo.layoutParams.height = dpToPxInt(logo.context, 60)

                // Bottom padding is 0 here, so only the top, start and end get the 8dp inset,
                // unlike the square card.
                setPadding(dpToPxInt(context, 8), dpToPxInt(context, 8), dpToPxInt(context, 8), 0)
            }
        }

    }

    /**
     * Loads the poster and logo, tints the frame, and rebuilds the constraints. bind() has no
     * explicit 0 branch: viewType 1 goes to the first branch and every other value to the second.
     */
    override fun bind(data: Data) {
        when (viewType) {
            1 -> {
                val image = poster
                val constraintSet = constraints
                val backgroundColorView = background
                val logo = logo
                val shade = shade

                // data.style?.image is null when style is null, and that null is passed to load
                // unchanged.
                image.load(
                    url = data.style?.image,
                    placeholder = R.drawable.bg_image_shape_4twwx24dp_c_334155,
                )

                // A null or blank logo hides the logo view. A later bind with a logo makes it
                // visible again.
                with(data.style?.logo) {
                    if (!this.isNullOrBlank()) {
                        logo.visibility = View.VISIBLE
                        logo.load(url = data.style?.logo)
                    } else {
                        logo.makeGone()
                    }
                }

                // The frame's drawable keeps its tint between binds, so the blank branch resets it
                // to transparent; otherwise a recycled card would keep the previous item's color.
                // A non-blank string goes through parseColorSafe with "#AC181F" as its second
                // argument.
                with(data.style?.backgroundColor) {
                    if (!this.isNullOrBlank()) {
                        (backgroundColorView.background).setTint(
                            this@BannerItemView.parseColorSafe(
                                data.style?.backgroundColor,
                                "#AC181F"
                            )
                        )
                    } else {
                        (backgroundColorView.background).setTint(
                            ColorCompat.getColor(
                                context,
                                android.R.color.transparent
                            )
                        )
                    }
                }

                // clone copies each child's current constraints and layout params from this layout
                // and replaces whatever the set held from the last bind, so every connect below
                // must come after it.
                constraintSet.clone(this)
                // applyConstraint's return value is used as the view id for this END connection.
                // With start and end both on the parent and a fixed width, the frame is centered
                // horizontally.
                constraintSet.connect(
                    ViewUtils.applyConstraint(backgroundColorView, constraintSet, START, LayoutParams.PARENT_ID, START),
                    END,
                    LayoutParams.PARENT_ID,
                    END
                )
                // The frame is pinned only at the top; with no bottom constraint it keeps its
                // fixed height, starting at the top padding.
                constraintSet.connect(
                    backgroundColorView.id,
                    TOP,
                    LayoutParams.PARENT_ID,
                    TOP
                )

                // Tying opposite edges to the frame centers the poster inside it, which gives the
                // 3dp ring.
                constraintSet.connect(
                    image.id,
                    START,
                    backgroundColorView.id,
                    START
                )
                constraintSet.connect(
                    image.id,
                    END,
                    backgroundColorView.id,
                    END
                )
                constraintSet.connect(
                    image.id,
                    TOP,
                    backgroundColorView.id,
                    TOP
                )
                constraintSet.connect(
                    image.id,
                    BOTTOM,
                    backgroundColorView.id,
                    BOTTOM
                )

                // The shade has no top constraint. Because it is exactly the frame's height,
                // anchoring its bottom to the frame's bottom makes it cover the frame exactly.
                constraintSet.connect(
                    shade.id,
                    START,
                    backgroundColorView.id,
                    START
                )
                constraintSet.connect(
                    shade.id,
                    END,
                    backgroundColorView.id,
                    END
                )
                constraintSet.connect(
                    shade.id,
                    BOTTOM,
                    backgroundColorView.id,
                    BOTTOM
                )

                // Start and end on the parent center the logo horizontally across the card.
                constraintSet.connect(
                    ViewUtils.applyConstraint(logo, constraintSet, START, LayoutParams.PARENT_ID, START),
                    END, LayoutParams.PARENT_ID, END
                )
                constraintSet.connect(
                    logo.id,
                    BOTTOM,
                    LayoutParams.PARENT_ID,
                    BOTTOM
                )
                // With both top and bottom anchored, the logo is centered by the default 0.5 bias.
                // It sits in the band that starts 80dp below the top padding and ends at the
                // bottom padding, so it lands in the lower part of the card.
                constraintSet.connect(
                    logo.id,
                    TOP,
                    LayoutParams.PARENT_ID,
                    TOP,
                    dpToPxInt(context, 80)
                )

                setConstraintSet(constraintSet)
            }

            else -> {
                val poster = poster
                val constraintSet = constraints
                val cover = background
                val logo = logo
                val shade = shade

                poster.load(
                    url = data.style?.image,
                    placeholder = R.drawable.bg_image_shape_4twwx24dp_c_334155,
                )

                // The same hide-or-show rule as the square branch; a visible logo is reset to
                // VISIBLE before loading so that a previously hidden view reappears.
                with(data.style?.logo) {
                    if (!this.isNullOrBlank()) {
                        logo.visibility = View.VISIBLE
                        logo.load(data.style?.logo)
                    } else {
                        logo.makeGone()
                    }
                }

                // Tint or reset to transparent, with the same recycling reason as the square
                // branch.
                with(data.style?.backgroundColor) {
                    if (!this.isNullOrBlank()) {
                        (cover.background).setTint(
                            this@BannerItemView.parseColorSafe(data.style?.backgroundColor, "#AC181F")
                        )
                    } else {
                        (cover.background).setTint(
                            ColorCompat.getColor(context, android.R.color.transparent)
                        )
                    }
                }

                // This constraint chain matches the square branch line for line except for the
                // logo's top margin, so layout changes usually need making in both branches.
                constraintSet.clone(this)
                constraintSet.connect(
                    ViewUtils.applyConstraint(cover, constraintSet, START, LayoutParams.PARENT_ID, START),
                    END,
                    LayoutParams.PARENT_ID,
                    END
                )
                // Top-only anchoring again; the frame's 126dp height comes from init.
                constraintSet.connect(
                    cover.id,
                    TOP,
                    LayoutParams.PARENT_ID,
                    TOP
                )

                // Centers the 222 by 120 poster inside the 228 by 126 frame, leaving 3dp on each
                // side.
                constraintSet.connect(
                    poster.id,
                    START,
                    cover.id,
                    START
                )
                constraintSet.connect(
                    poster.id,
                    END,
                    cover.id,
                    END
                )
                constraintSet.connect(
                    poster.id,
                    TOP,
                    cover.id,
                    TOP
                )
                constraintSet.connect(
                    poster.id,
                    BOTTOM,
                    cover.id,
                    BOTTOM
                )

                // Bottom-anchored like the square card's shade, which works because the shade and
                // the frame share the 228 by 126 size.
                constraintSet.connect(
                    shade.id,
                    START,
                    cover.id,
                    START
                )
                constraintSet.connect(
                    shade.id,
                    END,
                    cover.id,
                    END
                )
                constraintSet.connect(
                    shade.id,
                    BOTTOM,
                    cover.id,
                    BOTTOM
                )


                constraintSet.connect(
                    ViewUtils.applyConstraint(logo, constraintSet, START, LayoutParams.PARENT_ID, START),
                    END, LayoutParams.PARENT_ID, END
                )
                constraintSet.connect(
                    logo.id,
                    BOTTOM,
                    LayoutParams.PARENT_ID,
                    BOTTOM
                )
                // The logo is centered the same way, but its band starts 88dp below the top
                // padding instead of 80.
                constraintSet.connect(
                    logo.id,
                    TOP,
                    LayoutParams.PARENT_ID,
                    TOP,
                    dpToPxInt(context, 88)
                )

                setConstraintSet(constraintSet)
            }
        }

    }

}
