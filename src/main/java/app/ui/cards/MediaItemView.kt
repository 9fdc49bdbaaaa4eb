/*
 * Builds a media card in one of two layouts, chosen by kind and fixed at construction. Kind 1 is a
 * single 300×388dp image. Its ConstraintSet is kept in content and applied again by bind each time
 * an item's image is loaded. Every other kind is a locked placeholder: a rounded box with a white
 * padlock centered on it and a one-line locked label underneath. That layout is built once in the
 * constructor, content holds the box view, and bind leaves it untouched.
 */
package app.ui.cards

import app.ui.constraints.ViewUtils
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.dpToPxInt
import co.torvotro.cinema.utilities.getScreenWidth
import androidx.core.content.ContextCompat as ColorCompat
import androidx.core.content.res.ResourcesCompat as FontLoader
import unnamed.loadImage
import unnamed.setTextSafe

class MediaItemView(context: Context, val kind: Int) : BaseCardLayout(context, null) {
   /**
    * Holds a ConstraintSet for kind 1 and the locked box View for every other kind. bind's cast
    * depends on this pairing.
    */
   val content: Any
   val imageView : ImageView
   init {
      when(kind){
         1 -> {
            val imageView = ImageView(context)
            this.imageView = imageView
            content = ConstraintSet()
            imageView.id = View.generateViewId()
            //add image
            this.addView(imageView);
            val margin = context.dpToPxInt(8)
            this.setPadding(margin, margin, margin, margin)
                imageView.setBackgroundResource(R.drawable.new_media_background);
            ViewUtils.configureImageView(imageView, ImageView.ScaleType.CENTER_CROP, true).width = context.dpToPxInt(300)
            imageView.layoutParams.height = context.dpToPxInt(388)
         }
         else -> {
            val view = View(context)
            val imageView = ImageView(context)
            this.imageView = imageView
            val textView = TextView(context)
            // Create constraint set
            val cs = ConstraintSet()
            // The box is a square-based third of the screen less 64dp. On a 1080px screen at 3px
            // per dp, (1080 - 192) / 3 = 296px wide, and the height is 296 * 1.5 = 444px.
            val baseHeight = (context.getScreenWidth() - context.dpToPxInt(64)) / 3
            val baseWidth = baseHeight
            val typeface = FontLoader.getFont(context, R.font.inter_semibold)
            view.id = View.generateViewId()
            imageView.id = View.generateViewId()
            textView.id = View.generateViewId()
            val padding = context.dpToPxInt(8)
            this.addView(view)
            this.addView(imageView)
            this.addView(textView)
            this.setPadding(padding, padding, padding, padding)
            view.setBackgroundResource(R.drawable.new_media_locked_background)
            // Adjust layout params for view
            view.layoutParams.width = baseWidth
            view.layoutParams.height = (baseWidth * 1.5).toInt()
            imageView.setImageResource(R.drawable.ic_padlock)
            // The tint forces the padlock drawable to white, whatever colors it has itself.
            imageView.imageTintList = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.white))
            val iconSize = context.dpToPxInt(28)
            imageView.layoutParams.width = iconSize
            imageView.layoutParams.height = iconSize
            // Setup existing textView
            textView.setTextSafe(context.getString(R.string.locked_content_text))
            textView.setTextColor(ColorCompat.getColor(context, R.color.white))
            textView.textSize = 12f
            textView.setTypeface(typeface, Typeface.BOLD)
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            // Constraints to layout root view
            cs.clone(this)
            //apply the constraint and continue
            cs.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            // The clone above captures the views added and sized earlier, so it must come after
            // them. The box is pinned to the parent's start and end, which centers it
            // horizontally. applyConstraint returns the id whose top is then pinned to the
            // parent's top.
            cs.connect(
               ViewUtils.applyConstraint(
                  view, cs,
                  ConstraintSet.END,
                  ConstraintSet.PARENT_ID,
                  ConstraintSet.END
               ), ConstraintSet.TOP,
               ConstraintSet.PARENT_ID, ConstraintSet.TOP
            )
            // Center the padlock icon over the view
            cs.connect(imageView.id, ConstraintSet.START, view.id, ConstraintSet.START)
            // Constraining start, end, top and bottom to the box centers the 28dp icon over it.
            cs.connect(imageView.id, ConstraintSet.END, view.id, ConstraintSet.END)
            cs.connect(imageView.id, ConstraintSet.TOP, view.id, ConstraintSet.TOP)
            cs.connect(imageView.id, ConstraintSet.BOTTOM, view.id, ConstraintSet.BOTTOM)
            cs.connect(textView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            cs.connect(textView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            // The label sits 6dp below the box.
            cs.connect(
               textView.id, ConstraintSet.TOP, view.id, ConstraintSet.BOTTOM,
               context.dpToPxInt(6)
            )
            // A width of 0 means match-constraints, so the label spans from the parent's start to
            // its end and is ellipsized within one line.
            cs.getConstraint(textView.id).layout.mWidth = 0
            this.setConstraintSet(cs)
            content = view
         }
      }
   }

   private fun resetState(data: Data) {}

   override fun bind(data: Data) {
      when {
         // Every kind other than 1 skips binding; only kind 1 casts content to ConstraintSet, which
         // holds only for kind 1.
         kind != 1 -> {
            // locked cards have nothing to bind
         }
         else -> {
            // The stored set is reused. The clone on the next line replaces whatever an earlier
            // bind left in it.
            val cs = content as ConstraintSet
            // Passes image_placeholder along with the style image URL, which may be null.
            imageView.loadImage(data.style?.image, R.drawable.image_placeholder)
            cs.clone(this)
            // The side numbers are ConstraintSet constants (6 START, 7 END, 3 TOP, 4 BOTTOM) and 0
            // is PARENT_ID. The image is therefore pinned to all four sides of the parent and
            // centered in the padded card.
            cs.connect(ViewUtils.applyConstraint(imageView, cs, 6, 0, 6), 7, 0, 7)
            cs.connect(ViewUtils.applyConstraint(imageView, cs, 3, 0, 3), 4, 0, 4)
            this.setConstraintSet(cs)
         }
      }
   }
}
