/*
 * Builds a full-width banner card entirely in code: a rounded ConstraintLayout container holding a
 * cropped background image, a logo, a one-line title, a two-line description and an open button.
 * The constructor creates the views, gives them ids and fixed sizes and styles them. bind then
 * fills them from the first item of a Section and rebuilds two ConstraintSets: one places the
 * container inside this view, the other places the children inside the container. Both sets are
 * cloned from the current layout on every call, so bind can run again when the card is reused.
 */
package app.ui.cards

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.dpToPxInt
import co.torvotro.cinema.utilities.getScreenWidth
import co.torvotro.cinema.utilities.parseColorSafe
import com.google.android.material.button.MaterialButton
import androidx.core.content.ContextCompat as ColorCompat
import androidx.core.content.res.ResourcesCompat as FontLoader
import unnamed.loadImage
import unnamed.makeGone
import unnamed.setTextSafe

/**
 * Every child view is a field created once per instance, and bind changes these views in place
 * rather than replacing them.
 */
class BannerSectionView(context: Context) : BaseSectionView(context, null) {
   val container = ConstraintLayout(context)
   val backgroundImage = ImageView(context)
   val titleView = TextView(context)
   val logoView = ImageView(context)
   val descriptionView = TextView(context)
   val rootConstraints = ConstraintSet()
   val contentConstraints = ConstraintSet()
   val openButton = MaterialButton(context)

      init {
      val typeface = FontLoader.getFont(context, R.font.inter_semibold)
      //Set ids
      container.id = View.generateViewId()
      // ConstraintSet addresses views by id, so every view needs a generated id before bind clones
      // and connects them.
      titleView.id = View.generateViewId()
      descriptionView.id = View.generateViewId()
      logoView.id = View.generateViewId()
      openButton.id = View.generateViewId()
      backgroundImage.id = View.generateViewId()
      //add container
      addView(container)
      val margin = context.dpToPxInt(8)
      this.setPadding(margin, margin, margin, margin)
      //setup container
      container.setBackgroundResource(R.drawable.section_divider_background)
      container.background.setTint(ColorCompat.getColor(context, R.color.currant))
      container.clipToOutline = true
      // These writes rely on addView above having given the container default layout params; the
      // children are likewise added before their params are touched. The width is the screen minus
      // 16dp, which matches the 8dp padding on each side.
      container.layoutParams.width = context.getScreenWidth() - context.dpToPxInt(16)
      // The height is that width divided by 3.541666…: a 1032px-wide container gets 1032 / 3.5417
      // ≈ 291.4, truncated to 291px.
      container.layoutParams.height = ((context.getScreenWidth() - context.dpToPxInt(16)) / 3.541666666666667).toInt()
      container.addView(backgroundImage)
      container.addView(titleView)
      container.addView(logoView)
      container.addView(descriptionView)
      container.addView(openButton)
      //setup background image
      backgroundImage.layoutParams = ConstraintLayout.LayoutParams(container.layoutParams.width, 0)
      backgroundImage.scaleType = ImageView.ScaleType.CENTER_CROP
      //setup logo image
      logoView.scaleType = ImageView.ScaleType.CENTER_INSIDE
      logoView.layoutParams.width = context.dpToPxInt(64)
      logoView.layoutParams.height = logoView.layoutParams.width
      //Setup title text
      titleView.textSize = 18f
      // A width of 0 makes the title fill the space between the logo and the open button once bind
      // connects both of its sides.
      titleView.layoutParams.width = 0
      titleView.maxLines = 1
      titleView.ellipsize = TextUtils.TruncateAt.END
      titleView.setTypeface(typeface, Typeface.BOLD)
      //Setup description text
      descriptionView.layoutParams.width = 0
      descriptionView.maxLines = 2
      descriptionView.ellipsize = TextUtils.TruncateAt.END
      descriptionView.setTypeface(typeface, Typeface.NORMAL)
      //Setup open button
      openButton.layoutParams.width = context.dpToPxInt(80)
      openButton.ellipsize = TextUtils.TruncateAt.END
      openButton.gravity = Gravity.CENTER
      openButton.cornerRadius = context.dpToPxInt(8)
      openButton.setTypeface(typeface, Typeface.BOLD)
      openButton.text = context.getString(R.string.preview_open_text)
      openButton.setTextColor(this.parseColorSafe("#000000", "#AC181F"))
      openButton.background.setTint(this.parseColorSafe("#ffffff", "#AC181F"))
   }

   override fun bind(section: Section) {
      // A section whose data is null or empty still binds, using an empty Data, so the style reads
      // below see null and fall back.
      val data = section.data?.firstOrNull() ?: Data()
      // Tints the container with the item's background color, or with #2F2E2E when the style gives
      // none.
      container.background.setTint(this.parseColorSafe(data.style?.backgroundColor ?: "#2F2E2E", "#AC181F"))
      // set title
      titleView.setTextSafe(data.title)
      // set description
      descriptionView.setTextSafe(data.description)
      // set logo image
      if (URLUtil.isValidUrl(data.style?.logo).not()) logoView.makeGone()
      else { logoView.visibility = View.VISIBLE; logoView.loadImage(data.style?.logo) }
      // set background image
      backgroundImage.loadImage(data.style?.image)
      //hide the open button
      openButton.makeGone()
      //build root constraint
      rootConstraints.clone(this)
      //build container constraint
      contentConstraints.clone(container)
      // The side numbers are ConstraintSet constants: 6 START, 7 END, 3 TOP, 4 BOTTOM. Pinning all
      // four sides to the parent centers the fixed-size container inside this view's padding.
      rootConstraints.connect(container.id, 6, LayoutParams.PARENT_ID,6)
      rootConstraints.connect(container.id, 7, LayoutParams.PARENT_ID,7)
      rootConstraints.connect(container.id, 3, LayoutParams.PARENT_ID,3)
      rootConstraints.connect(container.id, 4, LayoutParams.PARENT_ID,4)
      //add background image
      contentConstraints.connect(backgroundImage.id, 6, container.id, 6)
      contentConstraints.connect(backgroundImage.id, 7, container.id, 7)
      contentConstraints.connect(backgroundImage.id, 3, container.id, 3)
      contentConstraints.connect(backgroundImage.id, 4, container.id, 4)

      //add logo image
      contentConstraints.connect(logoView.id, 6, LayoutParams.PARENT_ID, 6, context.dpToPxInt(16))
      // Inside contentConstraints, PARENT_ID means the container. The 64dp logo is pinned at
      // start, top and bottom with 16dp margins, so it sits vertically centered at the container's
      // left.
      contentConstraints.connect(logoView.id, 3, LayoutParams.PARENT_ID, 3, context.dpToPxInt(16))
      contentConstraints.connect(logoView.id, 4, LayoutParams.PARENT_ID, 4, context.dpToPxInt(16))

      //add title
      contentConstraints.connect(titleView.id, 6, logoView.id, 7, context.dpToPxInt(16))
      contentConstraints.connect(titleView.id, 3, LayoutParams.PARENT_ID, 3, context.dpToPxInt(16))
      // The title's end is tied to the open button, which bind always hides. ConstraintLayout then
      // treats the button as a zero-size point, so the title stretches up to it.
      contentConstraints.connect(titleView.id, 7, openButton.id, 6, context.dpToPxInt(8))

      //add description
      contentConstraints.connect(descriptionView.id, 6, titleView.id, 6, 0)
      // The description starts under the title at the title's start edge. Its bottom is also
      // pinned, so it sits between the title and the container's bottom.
      contentConstraints.connect(descriptionView.id, 3, titleView.id, 4, 0)
      contentConstraints.connect(descriptionView.id, 7, openButton.id, 6, context.dpToPxInt(8))
      contentConstraints.connect(descriptionView.id, 4, LayoutParams.PARENT_ID, 4, context.dpToPxInt(16))

      //add open button
      contentConstraints.connect(openButton.id, 6, titleView.id, 7, context.dpToPxInt(16))
      contentConstraints.connect(openButton.id, 7, LayoutParams.PARENT_ID, 7, context.dpToPxInt(16))
      // Constraining both top and bottom to the parent centers the button vertically, with 8dp
      // margins.
      contentConstraints.connect(openButton.id, 3, LayoutParams.PARENT_ID, 3, context.dpToPxInt(8))
      contentConstraints.connect(openButton.id, 4, LayoutParams.PARENT_ID, 4, context.dpToPxInt(8))
      //apply constraints
      container.setConstraintSet(contentConstraints)
      this.setConstraintSet(rootConstraints)
   }

   /**
    * Replaces any earlier click handler. The callback is wrapped in ActionClickListener with kind
    * 0.
    */
   fun setOnOpenClickedListener(click : () -> Unit) {
      openButton.setOnClickListener(ActionClickListener(0, click))
   }

}
