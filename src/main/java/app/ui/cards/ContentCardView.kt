/*
 * Builds an image, title and description card in code, in one of two layouts fixed by which
 * constructor runs, and lays it out with a ConstraintSet rebuilt on every bind(). The two-argument
 * constructor gives a 90dp square image with centred two-line text. The one-argument constructor
 * gives a 210 by 118dp image with a one-line title and a fixed watch-now box. Each constructor
 * assigns view ids and adds the children before touching their layout params; bind() then loads
 * content, clones the current layout and connects the views by id. The side arguments are the
 * ConstraintSet constants 3 top, 4 bottom, 6 start and 7 end, and 0 is the parent.
 */
package app.ui.cards

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.constraints.ViewUtils
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.AppUtils
import unnamed.setTextSafe
import unnamed.makeVisible
import unnamed.makeGone
import unnamed.loadImage

class ContentCardView : BaseCardLayout {
    
    val variant: Int
    val image: ImageView
    val title: TextView
    val description: TextView
    val constraints = ConstraintSet()
    
    // The second argument is not used; this constructor always builds variant 0.
    constructor(context: Context, variant: Int) : super(context, null) {
        this.variant = 0
        image = ImageView(context)
        title = TextView(context)
        description = TextView(context)
        
        // Set IDs
        image.id = View.generateViewId()
        // ConstraintSet stores and applies constraints by view id, so each child needs a generated
        // id before bind() connects it.
        title.id = View.generateViewId()
        description.id = View.generateViewId()
        
        // addView gives each child default layout params, which the setup below relies on when it
        // reads layoutParams.
        addView(title)
        addView(description)
        addView(image)
        
        setPadding(AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8))
        
        // Setup ImageView
        image.setBackgroundResource(R.drawable.tmp_37)
        val imageLp = ViewUtils.configureImageView(image, ImageView.ScaleType.CENTER_CROP, true)
        imageLp.width = AppUtils.dpToPxInt(context, 90)
        image.layoutParams.height = AppUtils.dpToPxInt(context, 90)
        
        // Setup Title
        title.apply {
            maxLines = 2
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            ellipsize = TextUtils.TruncateAt.END
            // Keeps the current extra spacing and sets the line-height multiplier to 1.3.
            setLineSpacing(lineSpacingExtra, 1.3f)
            // A width of 0 lets ConstraintLayout size the title between the start and end anchors
            // set in bind().
            layoutParams.width = 0
        }
        
        // Setup Description
        description.apply {
            maxLines = 2
            textSize = 12f
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            ellipsize = TextUtils.TruncateAt.END
            setLineSpacing(lineSpacingExtra, 1.3f)
            setTextColor(ColorCompat.getColor(context, co.torvotro.cinema.R.color.onSurfaceVariant))
            layoutParams.width = 0
        }
    }
    
    constructor(context: Context) : super(context, null) {
        variant = 1
        image = ImageView(context)
        title = TextView(context)
        description = TextView(context)
        
        // Set IDs
        image.id = View.generateViewId()
        title.id = View.generateViewId()
        description.id = View.generateViewId()
        
        // The description is added after the image, so where the two overlap it is drawn on top of
        // it.
        addView(image)
        addView(title)
        addView(description)
        
        setPadding(AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8))
        
        // Setup ImageView with 16:9 aspect ratio
        image.setBackgroundResource(R.drawable.tmp_38)
        val imageLp2 = ViewUtils.configureImageView(image, ImageView.ScaleType.CENTER_CROP, true)
        imageLp2.width = AppUtils.dpToPxInt(context, 210)
        // 118dp is 210 * 9 / 16 = 118.1 rounded down.
        image.layoutParams.height = AppUtils.dpToPxInt(context, 118)
        
        // Setup Title
        title.apply {
            layoutParams.width = 0
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        
        // Setup Description
        description.apply {
            textSize = 16f
            // This text is set once here; bind() only shows or hides the box.
            setTextSafe(context.getString(co.torvotro.cinema.R.string.watchNow))
            layoutParams.width = AppUtils.dpToPxInt(context, 210)
            layoutParams.height = AppUtils.dpToPxInt(context, 118)
            gravity = android.view.Gravity.CENTER
            setBackgroundColor(ColorCompat.getColor(context, R.color.accent_orange))
        }
    }
    
    override fun bind(data: Data) {
        when (variant) {
            0 -> {
                image.loadImage(data.style?.image, placeholder = R.drawable.no_preview_placeholder)
                title.setTextSafe(data.title)
                description.setTextSafe(data.description)
                
                constraints.apply {
                    // Cloning first copies the sizes set in the constructor, so the connections
                    // below change only the anchors.
                    clone(this@ContentCardView)
                    connect(ViewUtils.applyConstraint(image, this, 6, 0, 6), 7, 0, 7)
                    connect(image.id, 3, 0, 3)
                    connect(title.id, 6, 0, 6)
                    connect(title.id, 7, 0, 7)
                    // The title starts 8dp below the image and the description follows directly
                    // below the title.
                    connect(title.id, 3, image.id, 4, AppUtils.dpToPxInt(context, 8))
                    connect(description.id, 6, 0, 6)
                    connect(description.id, 7, 0, 7)
                    connect(description.id, 3, title.id, 4)
                }
                setConstraintSet(constraints)
            }
            
            else -> {
                image.loadImage(data.style?.image, placeholder = R.drawable.rounded_bg_11)
                // For a description of Season 2 and a title of Pilot the title reads Season 2.
                // Pilot.
                title.setTextSafe("${data.description}. ${data.title}")
                
                // isIconShown decides whether the watch-now box appears.
                if (data.isIconShown) {
                    description.makeVisible()
                } else {
                    description.makeGone()
                }
                
                constraints.apply {
                    clone(this@ContentCardView)
                    connect(ViewUtils.applyConstraint(image, this, 6, 0, 6), 7, 0, 7)
                    connect(image.id, 3, 0, 3)
                    connect(description.id, 6, 0, 6)
                    connect(description.id, 7, 0, 7)
                    // Anchored to the parent top like the image and given the same 210 by 118dp
                    // size, the box covers the image.
                    connect(description.id, 3, 0, 3)
                    connect(title.id, 6, 0, 6)
                    connect(title.id, 7, 0, 7)
                    connect(title.id, 3, image.id, 4, AppUtils.dpToPxInt(context, 8))
                }
                setConstraintSet(constraints)
            }
        }
    }
}
