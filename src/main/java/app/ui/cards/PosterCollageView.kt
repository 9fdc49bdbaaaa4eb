/*
 * Draws a fixed 312 by 442dp coloured panel holding a cover image, a gradient strip over the
 * cover's lower edge and up to six posters in two rows of three. init builds the views, ids and
 * sizes once through setupViews. bind() tints the panel, loads the images and builds two
 * ConstraintSets, one placing the panel inside this card and one placing the panel's own children.
 * The container set is applied before the root set, and each set starts from a clone so sizes set
 * at setup are kept.
 */
package app.ui.cards

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.constraints.ViewUtils
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.AppUtils
import unnamed.loadImage

class PosterCollageView(context: Context) : BaseCardLayout(context, null) {
    
    /**
     * A nested ConstraintLayout, so the cover and posters are positioned by their own
     * ConstraintSet and clipped to the panel background.
     */
    val container = ConstraintLayout(context)
    val cover = ImageView(context)
    val overlay = View(context)
    val poster1 = ImageView(context)
    val poster2 = ImageView(context)
    val poster3 = ImageView(context)
    val poster4 = ImageView(context)
    val poster5 = ImageView(context)
    val poster6 = ImageView(context)
    /**
     * A ConstraintSet only governs the direct children of the layout it is applied to, hence one
     * set for this card and one for the container.
     */
    val rootConstraints = ConstraintSet()
    val containerConstraints = ConstraintSet()
    
    init {
        setupViews(context)
    }
    
    private fun setupViews(context: Context) {
        // Set IDs
        container.id = View.generateViewId()
        cover.id = View.generateViewId()
        overlay.id = View.generateViewId()
        poster1.id = View.generateViewId()
        poster2.id = View.generateViewId()
        poster3.id = View.generateViewId()
        poster4.id = View.generateViewId()
        poster5.id = View.generateViewId()
        poster6.id = View.generateViewId()
        
        // Add views to hierarchy
        addView(container)
        // Each child is added before its layoutParams are read below, since addView gives a new
        // view its default params; adding the overlay after the cover draws it over the cover.
        container.addView(cover)
        container.addView(overlay)
        container.addView(poster1)
        container.addView(poster2)
        container.addView(poster3)
        container.addView(poster4)
        container.addView(poster5)
        container.addView(poster6)
        
        // Setup container
        container.apply {
            setBackgroundResource(R.drawable.tmp_40)
            // Clips the children to the outline of the background drawable, so the cover and
            // posters do not paint past the panel's shape.
            clipToOutline = true
            layoutParams.width = AppUtils.dpToPxInt(context, 312)
            layoutParams.height = AppUtils.dpToPxInt(context, 442)
        }
        
        // Setup cover image
        cover.apply {
            layoutParams.width = AppUtils.dpToPxInt(context, 312)
            // The cover spans the full 312dp panel width and the top 156dp of its height.
            layoutParams.height = AppUtils.dpToPxInt(context, 156)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        
        // Setup overlay (gradient background)
        overlay.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // The strip is 32dp tall; bind() aligns its bottom with the cover's bottom, so it
            // covers the lowest 32dp of the cover.
            height = AppUtils.dpToPxInt(context, 32)
        }
        
        // Setup poster images
        poster1.apply {
            setBackgroundResource(R.drawable.tmp_39)
            ViewUtils.configureImageView(this, ImageView.ScaleType.CENTER_CROP, true)
                .width = AppUtils.dpToPxInt(context, 88)
            layoutParams.height = AppUtils.dpToPxInt(context, 128)
        }
        
        poster2.apply {
            setBackgroundResource(R.drawable.tmp_39)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            // Every poster is 88 by 128dp, so a row of three with a 16dp end margin and two 8dp
            // gaps takes 16 + 264 + 16 = 296dp of the 312dp panel, leaving 16dp at the start.
            layoutParams.width = AppUtils.dpToPxInt(context, 88)
            layoutParams.height = AppUtils.dpToPxInt(context, 128)
        }
        
        poster3.apply {
            setBackgroundResource(R.drawable.tmp_39)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            layoutParams.width = AppUtils.dpToPxInt(context, 88)
            layoutParams.height = AppUtils.dpToPxInt(context, 128)
        }
        
        poster4.apply {
            setBackgroundResource(R.drawable.tmp_39)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            layoutParams.width = AppUtils.dpToPxInt(context, 88)
            layoutParams.height = AppUtils.dpToPxInt(context, 128)
        }
        
        poster5.apply {
            setBackgroundResource(R.drawable.tmp_39)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            layoutParams.width = AppUtils.dpToPxInt(context, 88)
            layoutParams.height = AppUtils.dpToPxInt(context, 128)
        }
        
        poster6.apply {
            setBackgroundResource(R.drawable.tmp_39)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            layoutParams.width = AppUtils.dpToPxInt(context, 88)
            layoutParams.height = AppUtils.dpToPxInt(context, 128)
        }
    }
    
    /**
     * Tints the panel from the style's background colour through AppUtils.colorOrDefault, which
     * also receives a fixed fallback colour string.
     */
    override fun bind(data: Data) {
        // Update container background color
        container.background.setTint(AppUtils.colorOrDefault(this, data.style?.backgroundColor, "#AC181F"))
        
        cover.loadImage(data.style?.image)
        
        // Gradient in the style colour at the bottom of the cover
        val drawable: GradientDrawable = AppUtils.gradientDrawable(data.style?.backgroundColor, GradientDrawable.Orientation.BOTTOM_TOP, null)
        overlay.background = drawable
        
        rootConstraints.apply {
            clone(this@PosterCollageView)
            // With both opposite sides pinned and a fixed 312 by 442dp size, the panel sits
            // centred in this card with at least 8dp on every side.
            connect(container.id, 6, 0, 6, AppUtils.dpToPxInt(context, 8))
            connect(container.id, 7, 0, 7, AppUtils.dpToPxInt(context, 8))
            connect(container.id, 3, 0, 3, AppUtils.dpToPxInt(context, 8))
            connect(container.id, 4, 0, 4, AppUtils.dpToPxInt(context, 8))
        }
        
        containerConstraints.apply {
            clone(container)
            connect(ViewUtils.applyConstraint(cover, this, ConstraintLayout.LayoutParams.START, 0, ConstraintLayout.LayoutParams.START), ConstraintLayout.LayoutParams.END, 0, ConstraintLayout.LayoutParams.END)
            connect(cover.id, ConstraintLayout.LayoutParams.TOP, 0, ConstraintLayout.LayoutParams.TOP)
            connect(ViewUtils.applyConstraint(overlay, this, ConstraintLayout.LayoutParams.START, 0, ConstraintLayout.LayoutParams.START), ConstraintLayout.LayoutParams.END, 0, ConstraintLayout.LayoutParams.END)
            connect(overlay.id, ConstraintLayout.LayoutParams.BOTTOM, cover.id, ConstraintLayout.LayoutParams.BOTTOM)
            
            // Position posters based on items; posters past the last item are hidden.
            listOf(poster1, poster2, poster3, poster4, poster5, poster6)
                .forEachIndexed { i, poster -> setVisibility(poster.id, if (i < (data.items?.size ?: 0)) View.VISIBLE else View.GONE) }
            // The loop above already hid every poster past the item count, so a null or empty list
            // leaves all six hidden and positions none; items past the sixth match no branch and
            // are ignored.
            data.items?.takeIf { it.isNotEmpty() }?.let { items ->
                for (i in items.indices) {
                    // Each row is chained from the end edge, poster1 then poster2 then poster3
                    // leftwards, so every poster's anchor is constrained before it in index order.
                    when (i) {
                        0 -> { // Top row, end
                            poster1.loadImage(items[i].image, placeholder = R.drawable.portrait_preview_placeholder)
                            connect(poster1.id, ConstraintLayout.LayoutParams.END, 0, ConstraintLayout.LayoutParams.END, AppUtils.dpToPxInt(context, 16))
                            // A 160dp top margin puts the top row 4dp below the 156dp cover.
                            connect(poster1.id, ConstraintLayout.LayoutParams.TOP, 0, ConstraintLayout.LayoutParams.TOP, AppUtils.dpToPxInt(context, 160))
                        }
                        
                        1 -> { // Top row, middle
                            poster2.loadImage(items[i].image, placeholder = R.drawable.portrait_preview_placeholder)
                            connect(poster2.id, ConstraintLayout.LayoutParams.END, poster1.id, ConstraintLayout.LayoutParams.START, AppUtils.dpToPxInt(context, 8))
                            connect(poster2.id, ConstraintLayout.LayoutParams.TOP, 0, ConstraintLayout.LayoutParams.TOP, AppUtils.dpToPxInt(context, 160))
                        }
                        
                        2 -> { // Top row, start
                            poster3.loadImage(items[i].image, placeholder = R.drawable.portrait_preview_placeholder)
                            connect(poster3.id, ConstraintLayout.LayoutParams.END, poster2.id, ConstraintLayout.LayoutParams.START, AppUtils.dpToPxInt(context, 8))
                            connect(poster3.id, ConstraintLayout.LayoutParams.TOP, 0, ConstraintLayout.LayoutParams.TOP, AppUtils.dpToPxInt(context, 160))
                        }
                        
                        3 -> { // Bottom row, end
                            poster4.loadImage(items[i].image, placeholder = R.drawable.portrait_preview_placeholder)
                            connect(poster4.id, ConstraintLayout.LayoutParams.END, 0, ConstraintLayout.LayoutParams.END, AppUtils.dpToPxInt(context, 16))
                            // The bottom row sits 8dp under the poster above it, starting at 160 +
                            // 128 + 8 = 296dp and ending at 424dp, 18dp above the panel's 442dp
                            // bottom.
                            connect(poster4.id, ConstraintLayout.LayoutParams.TOP, poster1.id, ConstraintLayout.LayoutParams.BOTTOM, AppUtils.dpToPxInt(context, 8))
                        }
                        
                        4 -> { // Bottom row, middle
                            poster5.loadImage(items[i].image, placeholder = R.drawable.portrait_preview_placeholder)
                            connect(poster5.id, ConstraintLayout.LayoutParams.END, poster4.id, ConstraintLayout.LayoutParams.START, AppUtils.dpToPxInt(context, 8))
                            connect(poster5.id, ConstraintLayout.LayoutParams.TOP, poster2.id, ConstraintLayout.LayoutParams.BOTTOM, AppUtils.dpToPxInt(context, 8))
                        }
                        
                        5 -> { // Bottom row, start
                            poster6.loadImage(items[i].image, placeholder = R.drawable.portrait_preview_placeholder)
                            connect(poster6.id, ConstraintLayout.LayoutParams.END, poster5.id, ConstraintLayout.LayoutParams.START, AppUtils.dpToPxInt(context, 8))
                            connect(poster6.id, ConstraintLayout.LayoutParams.TOP, poster3.id, ConstraintLayout.LayoutParams.BOTTOM, AppUtils.dpToPxInt(context, 8))
                        }
                    }
                }
            }
        }
        
        // Each set goes back to the layout it was cloned from, since its constraints refer to that
        // layout's direct children.
        container.setConstraintSet(containerConstraints)
        setConstraintSet(rootConstraints)
    }
}
