/*
 * Builds a round cover card in code: a colored ring, a circular cover image inside it, a dark
 * gradient over them and an optional logo near the bottom. The constructor creates the four
 * children, gives them ids and fixed dp sizes, and stacks them in the order they are added. Each
 * bind loads the image and logo from the data's style and tints the ring from its background
 * color. It then rebuilds the constraints in a ConstraintSet and hands that set to this layout, so
 * the children are only positioned once bind has run.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.gradient
import unnamed.makeGone as gone
import unnamed.loadImage as load

class CircleCard(context: Context, attributes: AttributeSet? = null) : BaseCard(context, attributes) {

    private val coverImage = ImageView(context)
    private val coverBorderView = View(context)
    private val gradientView = View(context)
    private val logoImage = ImageView(context)

    /**
     * Reused by every bind; clone replaces its contents from the current children before the new
     * connections are added.
     */
    private val constraintSet = ConstraintSet()


    init {

        // ConstraintSet addresses every constraint by view id, so each child needs a unique id
        // before it is connected.
        coverImage.id = View.generateViewId()
        coverBorderView.id = View.generateViewId()
        gradientView.id = View.generateViewId()
        logoImage.id = View.generateViewId()

        // Add order sets drawing order: the ring is drawn first, the cover over it, the gradient
        // over the cover and the logo on top.
        addView(coverBorderView)
        addView(coverImage)
        addView(gradientView)
        addView(logoImage)

        val padding = context.dpToPx(8)


        setPadding(padding, padding, padding, padding)

        coverImage.setBackgroundResource(R.drawable.circle)
        coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
        // clipToOutline crops the center-cropped picture to the outline of its circle background.
        coverImage.clipToOutline = true
        // Layout params are read only after addView because the parent assigns them on add; before
        // that they are null and these assignments would throw.
        coverImage.layoutParams.width = context.dpToPx(126)
        coverImage.layoutParams.height = context.dpToPx(126)

        coverBorderView.setBackgroundResource(R.drawable.circle_color)
        coverBorderView.clipToOutline = true
        // 132dp against the cover's 126dp leaves a 3dp colored band on each side once both are
        // centered.
        coverBorderView.layoutParams.width = context.dpToPx(132)
        coverBorderView.layoutParams.height = context.dpToPx(132)

        // The gradient gets a black color string and a bottom-to-top orientation; it is as large
        // as the ring and is bottom-aligned to it in bind, so it lies over the whole ring area.
        gradientView.background = gradient(
            "#000000",
            GradientDrawable.Orientation.BOTTOM_TOP
        )
        gradientView.layoutParams.width = context.dpToPx(132)
        gradientView.layoutParams.height = context.dpToPx(132)

        logoImage.layoutParams.width = context.dpToPx(126)
        logoImage.layoutParams.height = context.dpToPx(70)


    }

    override fun bind(data: Data) {

        // style may be null and every use goes through a safe call, so a null style passes null to
        // load, hides the logo and leaves the ring transparent.
        val style = data.style

        coverImage.load(style?.image, placeholder = R.drawable.place_holder_2)

        // A blank or missing logo hides the view; otherwise visibility is restored explicitly,
        // since an earlier bind on the same card may have hidden it.
        if (style?.logo.isNullOrBlank())
            logoImage.gone()
        else {
            logoImage.visibility = View.VISIBLE
            logoImage.load(style?.logo)
        }

        if (style?.backgroundColor.isNullOrBlank())
            // mutate gives this view its own drawable state, so the tint does not carry over to
            // other views that use the circle_color resource.
            coverBorderView.background.mutate().setTint(context.color(android.R.color.transparent))
        else
            coverBorderView.background.mutate().setTint(color(style?.backgroundColor))

        // clone copies the current constraints of all children, including their dp sizes, so the
        // connections below are added on top of those sizes.
        constraintSet.clone(this)

        //cover border
        constraintSet.connect(
            coverBorderView.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            coverBorderView.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        // The ring is centered horizontally and pinned to the parent's top, with no bottom
        // constraint.
        constraintSet.connect(
            coverBorderView.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )


        //large image
        constraintSet.connect(
            coverImage.id,
            ConstraintSet.START,
            coverBorderView.id,
            ConstraintSet.START
        )
        constraintSet.connect(
            coverImage.id,
            ConstraintSet.END,
            coverBorderView.id,
            ConstraintSet.END
        )
        constraintSet.connect(
            coverImage.id,
            ConstraintSet.TOP,
            coverBorderView.id,
            ConstraintSet.TOP
        )

        // Tying all four sides to the 132dp ring centers the 126dp cover inside it.
        constraintSet.connect(
            coverImage.id,
            ConstraintSet.BOTTOM,
            coverBorderView.id,
            ConstraintSet.BOTTOM
        )

        //gradient view

        constraintSet.connect(
            gradientView.id,
            ConstraintSet.START,
            coverBorderView.id,
            ConstraintSet.START
        )
        constraintSet.connect(
            gradientView.id,
            ConstraintSet.END,
            coverBorderView.id,
            ConstraintSet.END
        )
        // Only start, end and bottom are set; because the gradient matches the ring's size, that
        // places it exactly over the ring.
        constraintSet.connect(
            gradientView.id,
            ConstraintSet.BOTTOM,
            coverBorderView.id,
            ConstraintSet.BOTTOM
        )

        //circle logo
        constraintSet.connect(
            logoImage.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            logoImage.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(
            logoImage.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        // The top is held 88dp below the parent's top while the bottom is tied to the parent's
        // bottom, so the 70dp logo is centered in the space between that line and the bottom edge.
        constraintSet.connect(
            logoImage.id,
            ConstraintSet.TOP,

            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            context.dpToPx(88)
        )


        // Hands the finished set to this layout; the positions come from it, not from the views'
        // own params.
        setConstraintSet(constraintSet)
    }
}
