/*
 * Builds a card that stacks a main image and a second view in a layout driven by a ConstraintSet,
 * with the kind given at construction fixing the second view's type and all sizes. The constructor
 * creates both children, adds them and sizes them once. bind then loads images from the item's
 * style and reconnects constraints for that kind each time it runs. The kind must stay the same
 * for the view's life, because init and bind both branch on it and bind casts the second view to
 * the type init chose.
 */
package app.ui.cards

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import app.ui.constraints.ViewUtils
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import androidx.core.content.ContextCompat as ColorCompat
import androidx.core.content.res.ResourcesCompat as FontLoader
import unnamed.loadImage
import unnamed.setTextSafe

/**
 * kind is one of the KIND_ constants below. KIND_SEASON gets a TextView as its second view and
 * every other kind gets an ImageView.
 */
class PosterCardView(context: Context, private val kind: Int) : BaseCardLayout(context, null) {

    private val imageView: ImageView
    /**
     * Holds the label TextView for KIND_SEASON and an ImageView otherwise, so each use casts it to
     * the type its kind implies.
     */
    private val titleView: View
    /**
     * Shared by every bind call. Each branch clones the layout's current constraints into it
     * before connecting, then hands it back to the layout.
     */
    private val constraintSet = ConstraintSet()

    init {
        // Ids are generated before addView in both orders so bind can name both children in
        // ConstraintSet connections.
        imageView = ImageView(context)
        // Season cards show a text label; the other kinds show a second image.
        titleView = if (kind == KIND_SEASON) TextView(context) else ImageView(context)
        if (kind == KIND_SHORT_MODE) {
            // The tinted background view is added first so it sits beneath the image.
            titleView.id = View.generateViewId()
            imageView.id = View.generateViewId()
            addView(titleView)
            addView(imageView)
        } else {
            imageView.id = View.generateViewId()
            titleView.id = View.generateViewId()
            addView(imageView)
            addView(titleView)
        }

        // Pads all four sides by 8dp, converted to pixels for this context's density.
        val pad = AppUtils.dpToPxInt(context, 8)
        setPadding(pad, pad, pad, pad)

        // These branches write into layoutParams, which exist only because addView above gave each
        // child default params; sizing before addView would find them null. KIND_COLOR_POWER has
        // no branch here and takes the else sizing: an image 144dp tall and as wide as the screen
        // minus 32dp, and a 162 by 64dp titleView.
        when (kind) {
            // Both views get the same size: the screen width minus 32dp across, and half the
            // screen minus 16dp high, which is exactly half the width. On a 1080px screen at
            // density 2.625 that is 996 by 498 pixels.
            KIND_SHORT_MODE -> {
                (titleView as ImageView).setBackgroundResource(R.drawable.bg_default_land)
                (titleView as ImageView).clipToOutline = true
                (titleView as ImageView).layoutParams.width = AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 32)
                (titleView as ImageView).layoutParams.height = AppUtils.getScreenWidth(context) / 2 - AppUtils.dpToPxInt(context, 16)
                (imageView as ImageView).setBackgroundResource(R.drawable.bg_default_land)
                ViewUtils.configureImageView((imageView as ImageView), ImageView.ScaleType.FIT_CENTER, true).width = AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 32)
                (imageView as ImageView).layoutParams.height = AppUtils.getScreenWidth(context) / 2 - AppUtils.dpToPxInt(context, 16)
            }
            // A dimmed 200 by 112dp image carries a 32dp icon as the titleView's background. bind
            // centres the icon over the image by tying both views to all four parent edges.
            KIND_DEFAULT_PORT -> {
                (imageView as ImageView).setBackgroundResource(R.drawable.bg_default_short)
                (imageView as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
                (imageView as ImageView).clipToOutline = true
                (imageView as ImageView).alpha = 0.8f
                (imageView as ImageView).layoutParams.width = AppUtils.dpToPxInt(context, 200)
                (imageView as ImageView).layoutParams.height = AppUtils.dpToPxInt(context, 112)
                (titleView as ImageView).setBackgroundResource(R.drawable.ic_menu_title_poster_reels)
                (titleView as ImageView).layoutParams.width = AppUtils.dpToPxInt(context, 32)
                (titleView as ImageView).layoutParams.height = AppUtils.dpToPxInt(context, 32)
            }
            // Fits three posters across the screen: 64dp comes off the width, the rest is split in
            // three, and the height is 1.5 times that. A 1080px screen at density 2.625 gives
            // (1080 - 168) / 3 = 304 by 456 pixels.
            KIND_SEASON -> {
                val size = (AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 64)) / 3
                // ResourcesCompat, imported as FontLoader, loads the beckman font here, and it is
                // applied bold to the single-line label.
                val beckman = FontLoader.getFont(context, R.font.beckman)

                (imageView as ImageView).setBackgroundResource(R.drawable.bg_default_short)
                ViewUtils.configureImageView((imageView as ImageView), ImageView.ScaleType.CENTER_CROP, true).width = size
                (imageView as ImageView).layoutParams.height = (size * 1.5).toInt()

                (titleView as TextView).setTextSize(36f)
                (titleView as TextView).setMaxLines(1)
                (titleView as TextView).layoutParams.height = AppUtils.dpToPxInt(context, 54)
                (titleView as TextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                (titleView as TextView).setTypeface(beckman, Typeface.BOLD)
                (titleView as TextView).setPadding(
                    AppUtils.dpToPxInt(context, 8), 0,
                    AppUtils.dpToPxInt(context, 8), 0
                )
            }
            else -> {
                (imageView as ImageView).setBackgroundResource(R.drawable.bg_default_land)
                (imageView as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
                (imageView as ImageView).alpha = 0.8f
                (imageView as ImageView).clipToOutline = true
                (imageView as ImageView).layoutParams.width = AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 32)
                (imageView as ImageView).layoutParams.height = AppUtils.dpToPxInt(context, 144)
                (titleView as ImageView).layoutParams.width = AppUtils.dpToPxInt(context, 162)
                (titleView as ImageView).layoutParams.height = AppUtils.dpToPxInt(context, 64)
            }
        }
    }

    /**
     * Each branch passes item.style?.image to loadImage with its own placeholder drawable. The
     * image is null when the item has no style. Each branch ends by handing the rebuilt
     * constraintSet to the layout.
     */
    override fun bind(item: Data) {
        when (kind) {
            // The logo is set 8dp in from the image's start edge and tied to both its top and
            // bottom with 8dp margins. With its fixed 162 by 64dp size, it is therefore centred
            // vertically on the image's left side.
            KIND_COLOR_POWER -> {
                imageView.loadImage(item.style?.image, R.drawable.banner_lifecycle)
                (titleView as ImageView).loadImage(item.style?.logo)
                constraintSet.apply {
                    val id = imageView.id
                    // clone copies the constraints the children have now. The connects below then
                    // set the ones this kind needs before setConstraintSet applies the result.
                    clone(this@PosterCardView)
                    connect(id, START, PARENT_ID, START)
                    connect(id, END, PARENT_ID, END)
                    connect(id, TOP, PARENT_ID, TOP)
                    connect(id, BOTTOM, PARENT_ID, BOTTOM)
                    connect((titleView as ImageView).id, START, id, START, AppUtils.dpToPxInt(context, 8))
                    connect((titleView as ImageView).id, TOP, id, TOP, AppUtils.dpToPxInt(context, 8))
                    connect((titleView as ImageView).id, BOTTOM, id, BOTTOM, AppUtils.dpToPxInt(context, 8))
                    setConstraintSet(constraintSet)
                }
            }
            // Here titleView only carries a background, tinted from item.style?.backgroundColor
            // with "#000000" passed to parseColorSafe as the fallback. Both views are pinned to
            // all four parent edges, so the image is centred over the tinted block of the same
            // size.
            KIND_SHORT_MODE -> {
                imageView.loadImage(item.style?.image, R.drawable.banner_lifecycle)
                (titleView as ImageView).setBackgroundTintList(ColorStateList.valueOf(AppUtils.parseColorSafe(this, item.style?.backgroundColor, "#000000")))
                constraintSet.apply {
                    clone(this@PosterCardView)
                    connect((titleView as ImageView).id, START, PARENT_ID, START)
                    connect((titleView as ImageView).id, END, PARENT_ID, END)
                    connect((titleView as ImageView).id, TOP, PARENT_ID, TOP)
                    connect((titleView as ImageView).id, BOTTOM, PARENT_ID, BOTTOM)
                    connect(imageView.id, START, PARENT_ID, START)
                    connect(imageView.id, END, PARENT_ID, END)
                    connect(imageView.id, TOP, PARENT_ID, TOP)
                    connect(imageView.id, BOTTOM, PARENT_ID, BOTTOM)
                    setConstraintSet(constraintSet)
                }
            }
            // No logo is loaded for this kind. titleView keeps the icon background it got in init,
            // centred over the image.
            KIND_DEFAULT_PORT -> {
                imageView.loadImage(item.style?.image, R.drawable.banner_nothing)
                constraintSet.apply {
                    clone(this@PosterCardView)
                    connect(imageView.id, START, PARENT_ID, START)
                    connect(imageView.id, END, PARENT_ID, END)
                    connect(imageView.id, TOP, PARENT_ID, TOP)
                    connect(imageView.id, BOTTOM, PARENT_ID, BOTTOM)
                    connect((titleView as ImageView).id, START, PARENT_ID, START)
                    connect((titleView as ImageView).id, END, PARENT_ID, END)
                    connect((titleView as ImageView).id, TOP, PARENT_ID, TOP)
                    connect((titleView as ImageView).id, BOTTOM, PARENT_ID, BOTTOM)
                    setConstraintSet(constraintSet)
                }
            }
            else -> {
                imageView.loadImage(item.style?.image, R.drawable.banner_poster)
                // Only items whose cardType is exactly "seasonPoster" show a label with a border.
                // For any other item the text is emptied and the background resource set to 0, so
                // a label from an earlier bind of this view does not remain.
                if (item.cardType == "seasonPoster") {
                    val seasons = UserSession.getSelectedSeasons()
                    (titleView as TextView).setTextSafe(item.title)
                    (titleView as TextView).setBackgroundResource(R.drawable.bg_default_border_seasons)
                    // A season counts as selected when its id is among the values of the map from
                    // UserSession.getSelectedSeasons. A selected season takes the alternative
                    // background tint, and an unselected one the secondary tint.
                    if (seasons.containsValue(item.id)) {
                        (titleView as TextView).backgroundTintList = ColorCompat.getColorStateList(context, R.color.colorAlternativeBackground)
                    } else {
                        (titleView as TextView).backgroundTintList = ColorCompat.getColorStateList(context, R.color.colorSecondaryBackground)
                    }
                } else {
                    (titleView as TextView).setTextSafe("")
                    (titleView as TextView).setBackgroundResource(0)
                }
                constraintSet.apply {
                    clone(this@PosterCardView)
                    connect(imageView.id, START, PARENT_ID, START)
                    connect(imageView.id, END, PARENT_ID, END)
                    connect(imageView.id, TOP, PARENT_ID, TOP)
                    connect(imageView.id, BOTTOM, PARENT_ID, BOTTOM)
                    // The label is tied only to the parent's start and top, which places it at the
                    // top-left corner over the image.
                    connect((titleView as TextView).id, START, PARENT_ID, START)
                    connect((titleView as TextView).id, TOP, PARENT_ID, TOP)
                    setConstraintSet(constraintSet)
                }
            }
        }
    }

    /**
     * Kind values the constructor accepts. bind's else branch expects the TextView that only
     * KIND_SEASON creates.
     */
    private companion object {
        const val KIND_COLOR_POWER = 0
        const val KIND_SHORT_MODE = 1
        const val KIND_DEFAULT_PORT = 2
        const val KIND_SEASON = 3
    }
}
