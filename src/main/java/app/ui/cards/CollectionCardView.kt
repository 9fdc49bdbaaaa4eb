/*
 * Builds a fixed-size collection card entirely in code. The constructor creates a background card,
 * a square thumbnail, a one-line title, a three-line description and a row of three poster images,
 * gives each one a generated id and a size, and adds them to this layout. bind fills the text and
 * images from a Data object. On every call it then clones the current layout into the shared
 * constraints set, connects each child and applies the set. Child sizes must already be in their
 * layout params when clone runs, because the set reads them from the children.
 */
package app.ui.cards

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.constraints.ViewUtils
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.AppUtils
import androidx.core.content.ContextCompat as ColorCompat
import androidx.core.content.res.ResourcesCompat as FontLoader
import unnamed.loadImage
import unnamed.setTextSafe

/**
 * Card showing a collection: thumbnail, title, description and up to three item posters.
 */
class CollectionCardView(context: Context) : BaseCardLayout(context, null) {

    /**
     * Background panel fixed at 318 by 268 dp. The thumbnail, title, description and posters are
     * all positioned against this panel's edges or against each other, not against the parent.
     */
    val card: View = View(context)
    val thumbnail: ImageView = ImageView(context)
    val description: TextView = TextView(context)
    val title: TextView = TextView(context)
    val firstItem: ImageView = ImageView(context)
    val secondItem: ImageView = ImageView(context)
    val thirdItem: ImageView = ImageView(context)

    /**
     * Reused by every bind call. clone replaces its contents with the current children before new
     * connections are added, so connections from earlier binds do not build up.
     */
    val constraints = ConstraintSet()

    init {
        val typefaceExtraBold = FontLoader.getFont(context, R.font.sf_pro_rounded_extra_bold)

        // ConstraintSet addresses children by id, so each view that bind connects needs a
        // generated id before it can be positioned.
        card.id = View.generateViewId()
        thumbnail.id = View.generateViewId()
        title.id = View.generateViewId()
        description.id = View.generateViewId()
        firstItem.id = View.generateViewId()
        secondItem.id = View.generateViewId()
        thirdItem.id = View.generateViewId()

        addView(card)
        addView(thumbnail)
        addView(title)
        addView(description)
        addView(firstItem)
        addView(secondItem)
        addView(thirdItem)

        val padding = AppUtils.dpToPxInt(context, 8)
        setPadding(padding, padding, padding, padding)

        card.setBackgroundResource(R.drawable.collection_bg)
        card.background.setTint(ColorCompat.getColor(context, R.color.dark_matte_background))
        card.clipToOutline = true
        // The poster row needs 16 + 90 + 8 + 90 + 8 + 90 = 302 dp across, which fits inside this
        // 318 dp width and leaves 16 dp at the end.
        card.layoutParams.width = AppUtils.dpToPxInt(context, 318)
        card.layoutParams.height = AppUtils.dpToPxInt(context, 268)

        thumbnail.setBackgroundResource(R.drawable.nav_icon_bg)
        // The width is set on the object configureImageView returns, and the height is set through
        // the view's own layout params on the next line.
        ViewUtils.configureImageView(thumbnail, ImageView.ScaleType.CENTER_CROP, true).width =
            AppUtils.dpToPxInt(context, 90)
        thumbnail.layoutParams.height = AppUtils.dpToPxInt(context, 90)

        title.textSize = 16f
        title.setTypeface(typefaceExtraBold, Typeface.BOLD)
        // Width 0 lets the start and end connections made in bind stretch the title between
        // thumbnail and card: 318 - 16 - 90 - 16 - 16 = 180 dp of room before ellipsizing.
        title.layoutParams.width = 0
        title.maxLines = 1
        title.ellipsize = TextUtils.TruncateAt.END

        description.setTextColor(ColorCompat.getColor(context, R.color.custom_tab_layout_text_color))
        description.textSize = 12f
        // Keeps the existing extra spacing and multiplies the line height by 1.3.
        description.setLineSpacing(description.lineSpacingExtra, 1.3f)
        description.layoutParams.width = 0
        description.maxLines = 3
        description.ellipsize = TextUtils.TruncateAt.END

        firstItem.setBackgroundResource(R.drawable.vaults_home_bg)
        ViewUtils.configureImageView(firstItem, ImageView.ScaleType.CENTER_CROP, true).width =
            AppUtils.dpToPxInt(context, 90)
        firstItem.layoutParams.height = AppUtils.dpToPxInt(context, 130)

        secondItem.setBackgroundResource(R.drawable.vaults_home_bg)
        secondItem.scaleType = ImageView.ScaleType.CENTER_CROP
        secondItem.clipToOutline = true
        secondItem.layoutParams.width = AppUtils.dpToPxInt(context, 90)
        secondItem.layoutParams.height = AppUtils.dpToPxInt(context, 130)

        thirdItem.setBackgroundResource(R.drawable.vaults_home_bg)
        thirdItem.scaleType = ImageView.ScaleType.CENTER_CROP
        thirdItem.clipToOutline = true
        thirdItem.layoutParams.width = AppUtils.dpToPxInt(context, 90)
        thirdItem.layoutParams.height = AppUtils.dpToPxInt(context, 130)
    }

    /**
     * Can run repeatedly on the same view. Each call reloads all four images and rebuilds the
     * constraints from the cloned layout.
     */
    override fun bind(data: Data) {
        title.setTextSafe(data.title)
        thumbnail.loadImage(data.style?.image, R.drawable.hero_gradient_bg)
        description.setTextSafe(data.description)

        // Load item posters
        firstItem.loadImage(null, R.drawable.loading_placeholder)
        // All three posters are reset to the placeholder before the items are read. This way a
        // collection with fewer items does not keep posters from an earlier bind. For example,
        // with two items the third slot stays on the placeholder.
        secondItem.loadImage(null, R.drawable.loading_placeholder)
        thirdItem.loadImage(null, R.drawable.loading_placeholder)
        data.items?.takeIf { it.isNotEmpty() }?.let { items ->
            for ((index, item) in items.withIndex()) {
                // Only indices 0 to 2 map to a slot, so items after the third are ignored. A null
                // or empty list leaves all three posters on the placeholder.
                when (index) {
                    0 -> firstItem.loadImage(item.image, R.drawable.loading_placeholder)
                    1 -> secondItem.loadImage(item.image, R.drawable.loading_placeholder)
                    2 -> thirdItem.loadImage(item.image, R.drawable.loading_placeholder)
                }
            }
        }

        // Apply constraints
        constraints.clone(this)

        // Card: pinned to the parent on all sides
        constraints.connect(ViewUtils.applyConstraint(card, constraints, 6, 0, 6), 7, 0, 7)
        // The side constants are ConstraintSet values: 6 is start, 7 is end, 3 is top and 4 is
        // bottom, and 0 is the parent id. The value applyConstraint returns is used as the view id
        // for the opposite side, so the card is held start and end, then top and bottom.
        constraints.connect(ViewUtils.applyConstraint(card, constraints, 3, 0, 3), 4, 0, 4)

        // Thumbnail: top left
        constraints.connect(
            thumbnail.id, 6, card.id, 6,
            AppUtils.dpToPxInt(context, 16)
        )
        constraints.connect(
            thumbnail.id, 3, card.id, 3,
            AppUtils.dpToPxInt(context, 16)
        )

        // Title: right of thumbnail, top
        constraints.connect(
            title.id, 6, thumbnail.id, 7,
            AppUtils.dpToPxInt(context, 16)
        )
        constraints.connect(
            title.id, 7, card.id, 7,
            AppUtils.dpToPxInt(context, 16)
        )
        // No margin, so the title's top lines up with the thumbnail's top edge.
        constraints.connect(title.id, 3, thumbnail.id, 3)

        // Description: right of thumbnail, below title
        constraints.connect(
            description.id, 6, thumbnail.id, 7,
            AppUtils.dpToPxInt(context, 16)
        )
        constraints.connect(
            description.id, 7, card.id, 7,
            AppUtils.dpToPxInt(context, 16)
        )
        // The description hangs under the title's bottom and spans the same thumbnail-to-card
        // width as the title.
        constraints.connect(description.id, 3, title.id, 4)

        // Item posters: bottom row
        constraints.connect(
            firstItem.id, 6, card.id, 6,
            AppUtils.dpToPxInt(context, 16)
        )
        // Each poster is tied only at its start and bottom. All three therefore share a bottom
        // edge 16 dp above the card's bottom and extend 130 dp upward, from 122 to 252 dp in the
        // 268 dp card.
        constraints.connect(
            firstItem.id, 4, card.id, 4,
            AppUtils.dpToPxInt(context, 16)
        )

        constraints.connect(
            secondItem.id, 6, firstItem.id, 7,
            AppUtils.dpToPxInt(context, 8)
        )
        constraints.connect(
            secondItem.id, 4, card.id, 4,
            AppUtils.dpToPxInt(context, 16)
        )

        // The posters are chained start to end with 8 dp gaps, so the third poster's position
        // depends on the widths of the two before it.
        constraints.connect(
            thirdItem.id, 6, secondItem.id, 7,
            AppUtils.dpToPxInt(context, 8)
        )
        constraints.connect(
            thirdItem.id, 4, card.id, 4,
            AppUtils.dpToPxInt(context, 16)
        )

        // Applies the connections. Without this call the set built above has no effect on the
        // children.
        setConstraintSet(constraints)
    }
}
