/*
 * Builds a movie card whose four child views are created and sized in init according to variant,
 * then placed and filled on each bind call. init fixes each child's type, id, stacking order and
 * size. bind reads the title, image and style colour from Data, sets text, image and backgrounds,
 * then clones the layout's current constraints, rewires every child and applies them. Both methods
 * test variant the same way, so an instance always follows one layout. The constraints field is
 * the one ConstraintSet reused across binds.
 */
package app.ui.cards

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.constraints.ViewUtils
import androidx.core.content.res.ResourcesCompat as FontLoader
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.createGradientDrawable
import co.torvotro.cinema.utilities.dpToPxInt
import co.torvotro.cinema.utilities.parseColorSafe
import unnamed.loadImage
import unnamed.setTextSafe

/**
 * Builds one of two layouts chosen by variant: 1 gives the compact card, any other value gives the
 * large card. bind() switches on the same choice.
 */
class MovieItemView(
    context: Context,
    private val variant: Int,
) : BaseCardLayout(context, null) {

    /**
     * All four views and the constraint set are vals, so every branch of the init when must assign
     * each one exactly once; a new variant branch has to do the same or the class won't compile.
     */
    private val title: TextView
    /**
     * Typed as View because the compact card uses a plain View as a coloured block; only the large
     * card makes it a TextView.
     */
    private val subtitle: View
    private val poster: ImageView
    private val overlay: View
    private val constraints: ConstraintSet

    init {
        // Loaded once and shared by every TextView styled in either branch.
        val bold = FontLoader.getFont(context, R.font.poppins_bold)

        when (variant) {
            // Compact card: small poster beside a coloured block
            1 -> {
                overlay = View(context)
                poster = ImageView(context)
                subtitle = View(context)
                title = TextView(context)
                constraints = ConstraintSet()

                // Ids are needed before bind, since ConstraintSet connects children by id and
                // clone requires every child of the layout to have one.
                overlay.id = View.generateViewId()
                poster.id = View.generateViewId()
                subtitle.id = View.generateViewId()
                title.id = View.generateViewId()

                // Children are drawn in the order added, so the overlay sits at the back and the
                // title on top; the subtitle block, added after the poster, covers it where they
                // overlap.
                addView(overlay)
                addView(poster)
                addView(subtitle)
                addView(title)

                val pad = context.dpToPxInt(8)
                setPadding(pad, pad, pad, pad)

                overlay.setBackgroundResource(R.drawable.mocie_hours_item_transparent)
                overlay.clipToOutline = true
                // A new View gets layoutParams only once addView supplies defaults, so these size
                // assignments must stay after the addView calls.
                overlay.layoutParams.width = context.dpToPxInt(176)
                overlay.layoutParams.height = context.dpToPxInt(82)

                poster.setBackgroundResource(R.drawable.mocie_hours_item_bg)
                // The helper's return value carries the width; the 76 dp matches the subtitle
                // block so both cover the same area.
                ViewUtils.configureImageView(poster, ImageView.ScaleType.CENTER_CROP, true).width = context.dpToPxInt(76)
                poster.layoutParams.height = context.dpToPxInt(82)

                subtitle.layoutParams.width = context.dpToPxInt(76)
                subtitle.layoutParams.height = context.dpToPxInt(82)

                title.textSize = 16f
                // Width 0 lets the start and end connections made in bind set the width: the 176
                // dp overlay minus the 16 and 32 dp margins leaves 128 dp.
                title.layoutParams.width = 0
                title.setTypeface(bold, Typeface.BOLD)
                title.maxLines = 1
                title.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                title.ellipsize = android.text.TextUtils.TruncateAt.END
            }

            // Large card: full poster under a dark gradient with two text lines
            else -> {
                title = TextView(context)
                val subtitleText = TextView(context)
                subtitle = subtitleText
                poster = ImageView(context)
                overlay = View(context)
                constraints = ConstraintSet()

                poster.id = View.generateViewId()
                overlay.id = View.generateViewId()
                title.id = View.generateViewId()
                subtitle.id = View.generateViewId()

                // Stacking order here puts the poster at the back, the black gradient over it,
                // then both text lines on top.
                addView(poster)
                addView(overlay)
                addView(title)
                addView(subtitle)

                val padding = context.dpToPxInt(8)
                this.setPadding(padding, padding, padding, padding)

                poster.setBackgroundResource(R.drawable.mocie_hours_item_bg)
                ViewUtils.configureImageView(poster, ImageView.ScaleType.CENTER_CROP, true).width = context.dpToPxInt(320)
                poster.layoutParams.height = context.dpToPxInt(266)

                // Black gradient running from bottom to top, sized to match the poster exactly so
                // it covers the whole image.
                overlay.background = createGradientDrawable("#000000", GradientDrawable.Orientation.BOTTOM_TOP, null)
                overlay.layoutParams.width = context.dpToPxInt(320)
                overlay.layoutParams.height = context.dpToPxInt(266)

                subtitleText.textSize = 30f
                // Width 0 with the 16 dp margins to the poster's sides set in bind gives 320 − 32
                // = 288 dp of text width.
                subtitleText.layoutParams.width = 0
                subtitleText.setTypeface(bold, Typeface.BOLD)

                title.textSize = 16f
                title.layoutParams.width = 0
                title.maxLines = 1
                title.setTypeface(bold, Typeface.BOLD)
                title.ellipsize = android.text.TextUtils.TruncateAt.END
            }

        }
    }

    override fun bind(data: Data) {
        // Mirrors the init test: true means the large-card views are in place, false the compact
        // ones.
        when (variant != 1) {

            true -> {
                // This cast holds because any variant other than 1 takes the init branch in which
                // subtitle is created as a TextView.
                val subtitleText = subtitle as TextView
                // A null style yields a null URL; the large card passes poster_png as the fallback
                // drawable while the compact card passes poster_no_image_png.
                val posterUrl = data.style?.image
                poster.loadImage(posterUrl, R.drawable.poster_png)
                title.setTextSafe(data.title)

                subtitleText.setTextSafe(resources.getString(R.string.ar))

                with(constraints) {
                    // Cloning starts from the layout's current constraints, so the sizes set in
                    // init are kept; connect replaces any existing anchor on the same side, so
                    // repeating bind on a reused view sets the same links again rather than adding
                    // more.
                    clone(this@MovieItemView)

                    // Pinned to all four parent sides with a fixed 320 x 266 dp size, the poster
                    // is centred inside the 8 dp padding.
                    connect(poster.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(poster.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    connect(poster.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(poster.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                    connect(overlay.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(overlay.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    connect(overlay.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(overlay.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                    connect(title.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, context.dpToPxInt(16))
                    connect(title.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, context.dpToPxInt(16))

                    // The title has no top anchor, so it sits directly above the subtitle, and the
                    // subtitle's own bottom anchor keeps the pair on the poster's bottom edge.
                    connect(title.id, ConstraintSet.BOTTOM, subtitle.id, ConstraintSet.TOP)

                    connect(subtitle.id, ConstraintSet.START, poster.id, ConstraintSet.START, context.dpToPxInt(16))
                    connect(subtitle.id, ConstraintSet.END, poster.id, ConstraintSet.END, context.dpToPxInt(16))

                    connect(subtitle.id, ConstraintSet.BOTTOM, poster.id, ConstraintSet.BOTTOM)

                    setConstraintSet(this)
                }
            }

            else -> {
                title.setTextSafe(data.title)

                val posterUrl = data.style?.image
                poster.loadImage(posterUrl, R.drawable.poster_no_image_png)

                val bgColorHex = data.style?.backgroundColor
                // A null or blank colour skips both background changes, so a reused view keeps
                // whatever the previous bind set.
                if (!bgColorHex.isNullOrBlank()) {
                    // Gradient runs from the reading start side
                    val gradientOrientation = if (UserSession.deviceName() == "ar") {
                        GradientDrawable.Orientation.RIGHT_LEFT
                    } else {
                        GradientDrawable.Orientation.LEFT_RIGHT
                    }

                    subtitle.background = createGradientDrawable(data.style?.backgroundColor, gradientOrientation, null)
                    // Tints the drawable set from mocie_hours_item_transparent in init; "#AC181F"
                    // is passed as the fallback colour to parseColorSafe.
                    overlay.background.setTint(parseColorSafe(data.style?.backgroundColor, "#AC181F"))
                }

                with(constraints) {
                    clone(this@MovieItemView)
                    connect(overlay.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(overlay.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    connect(overlay.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(overlay.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                    // Poster and subtitle both hug the overlay's end edge and share its 82 dp
                    // height at 76 dp wide, so the gradient block lies exactly over the poster.
                    connect(poster.id, ConstraintSet.END, overlay.id, ConstraintSet.END)
                    connect(poster.id, ConstraintSet.TOP, overlay.id, ConstraintSet.TOP)
                    connect(poster.id, ConstraintSet.BOTTOM, overlay.id, ConstraintSet.BOTTOM)

                    connect(subtitle.id, ConstraintSet.END, overlay.id, ConstraintSet.END)
                    connect(subtitle.id, ConstraintSet.TOP, overlay.id, ConstraintSet.TOP)
                    connect(subtitle.id, ConstraintSet.BOTTOM, overlay.id, ConstraintSet.BOTTOM)

                    connect(title.id, ConstraintSet.START, overlay.id, ConstraintSet.START, context.dpToPxInt(16))
                    connect(title.id, ConstraintSet.END, overlay.id, ConstraintSet.END, context.dpToPxInt(32))

                    // Anchoring top and bottom to the overlay centres the single-line title
                    // vertically in the 82 dp card.
                    connect(title.id, ConstraintSet.TOP, overlay.id, ConstraintSet.TOP)
                    connect(title.id, ConstraintSet.BOTTOM, overlay.id, ConstraintSet.BOTTOM)
                    setConstraintSet(this)
                }
            }
        }
    }
}
