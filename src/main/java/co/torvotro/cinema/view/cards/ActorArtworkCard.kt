/*
 * Builds an actor card in code: a rounded 318×268dp background with a round actor photo, a name
 * and a description beside it, and a row of three posters along the bottom. init creates each
 * view, gives it a generated id, adds it to the card, and sets its size and style. bind fills in
 * text and images from a Data item. It then rebuilds the ConstraintSet from those ids and applies
 * it, so every bind positions the views again.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx

import unnamed.loadImage as load
import unnamed.setTextSafe as set
import co.torvotro.cinema.utilities.AppUtils.dpToPx

class ActorArtworkCard(context: Context, attributeSet: AttributeSet? = null) :
	BaseCard(context, attributeSet) {
	
	private val backgroundView = View(context)
	private val actorImage = ImageView(context)
	private val overviewLabel = TextView(context)
	private val nameLabel = TextView(context)
	private val posterImage1 = ImageView(context)
	private val posterImage2 = ImageView(context)
	private val posterImage3 = ImageView(context)
	/**
	 * Reused on every bind. Each bind clones the card's current constraints into it before adding
	 * connections.
	 */
	private val constraintSet = ConstraintSet()
	private val almaraiFont = ResourcesCompat.getFont(context, R.font.almarai)
	
	
	/**
	 * Children are added before their layoutParams are touched. A fresh View has no layoutParams
	 * until addView gives it defaults, so the width and height assignments below depend on this
	 * order.
	 */
	init {
		backgroundView.id = View.generateViewId()
		actorImage.id = View.generateViewId()
		nameLabel.id = View.generateViewId()
		overviewLabel.id = View.generateViewId()
		posterImage1.id = View.generateViewId()
		posterImage2.id = View.generateViewId()
		posterImage3.id = View.generateViewId()
		addView(backgroundView)
		addView(actorImage)
		addView(nameLabel)
		addView(overviewLabel)
		addView(posterImage1)
		addView(posterImage2)
		addView(posterImage3)
		
		
		setPadding(dpToPx(context, 8), dpToPx(context, 8), dpToPx(context, 8), dpToPx(context, 8))
		
		
		with(backgroundView) {
			setBackgroundResource(R.drawable.round_color_8)
			background.setTint(context.color(R.color.mine_shaft))
			clipToOutline = true
			
			// With the 16dp insets set in bind, the posters end at 16+90+8+90+8+90 = 302dp,
			// leaving 16dp to the right edge. Their tops sit at 268-16-130 = 122dp, which is 16dp
			// below the photo's bottom at 16+90 = 106dp.
			layoutParams.width = dpToPx(context, 318)
			layoutParams.height = dpToPx(context, 268)
		}
		
		
		with(actorImage) {
			setBackgroundResource(R.drawable.circle)
			scaleType = ImageView.ScaleType.CENTER_CROP
			clipToOutline = true
			
			layoutParams.width = dpToPx(context, 90)
			layoutParams.height = dpToPx(context, 90)
		}
		
		
		with(nameLabel) {
			textSize = 16F
			setTypeface(almaraiFont, Typeface.BOLD)
			
			// Width 0 lets the constraints from bind stretch the label between the photo and the
			// background's end, so a long name is cut with an ellipsis.
			layoutParams.width = 0
			
			maxLines = 1
			ellipsize = TextUtils.TruncateAt.END
		}
		
		with(overviewLabel) {
			setTextColor(context.color(R.color.white_alpha_75))
			textSize = 12F
			
			// Keeps the current extra spacing and sets the line-height multiplier to 1.3.
			setLineSpacing(lineSpacingExtra, 1.3F)
			
			layoutParams.width = 0
			
			maxLines = 3
			ellipsize = TextUtils.TruncateAt.END
		}
		
		with(posterImage1) {
			setBackgroundResource(R.drawable.round_4)
			scaleType = ImageView.ScaleType.CENTER_CROP
			clipToOutline = true
			
			layoutParams.width = dpToPx(context, 90)
			layoutParams.height = dpToPx(context, 130)
		}
		
		with(posterImage2) {
			setBackgroundResource(R.drawable.round_4)
			scaleType = ImageView.ScaleType.CENTER_CROP
			clipToOutline = true
			
			layoutParams.width = dpToPx(context, 90)
			layoutParams.height = dpToPx(context, 130)
		}
		
		with(posterImage3) {
			setBackgroundResource(R.drawable.round_4)
			scaleType = ImageView.ScaleType.CENTER_CROP
			clipToOutline = true
			
			layoutParams.width = dpToPx(context, 90)
			layoutParams.height = dpToPx(context, 130)
		}
		
	}
	
	
	override fun bind(data: Data) {
		nameLabel.set(data.title)
		actorImage.load(data.style?.image, R.drawable.place_holder_2)
		overviewLabel.set(data.description)
		// Posters are cleared first because a reused card would otherwise keep images from its
		// previous item when the new item has fewer than three.
		posterImage1.setImageDrawable(null)
		posterImage2.setImageDrawable(null)
		posterImage3.setImageDrawable(null)
		
		data.items?.let {
			// Only indexes 0 to 2 map to a poster. Five items fill all three and items 3 and 4 are
			// ignored; one item fills only the first poster.
			for (i in data.items.indices) {
				when (i) {
					0 -> posterImage1.load(data.items[i].image, R.drawable.place_holder_1)
					1 -> posterImage2.load(data.items[i].image, R.drawable.place_holder_1)
					2 -> posterImage3.load(data.items[i].image, R.drawable.place_holder_1)
				}
			}
		}
		
		constraintSet.apply {
			// Starts from the card's current constraints, so the connections below are added on
			// top of them.
			clone(this@ActorArtworkCard)
			
			connect(backgroundView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
			connect(backgroundView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
			connect(backgroundView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
			connect(backgroundView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
			
			connect(
				actorImage.id,
				ConstraintSet.START,
				backgroundView.id,
				ConstraintSet.START,
				dpToPx(context, 16)
			)
			connect(
				actorImage.id,
				ConstraintSet.TOP,
				backgroundView.id,
				ConstraintSet.TOP,
				dpToPx(context, 16)
			)
			
			connect(
				nameLabel.id,
				ConstraintSet.START,
				actorImage.id,
				ConstraintSet.END,
				dpToPx(context, 16)
			)
			connect(
				nameLabel.id,
				ConstraintSet.END,
				backgroundView.id,
				ConstraintSet.END,
				dpToPx(context, 16)
			)
			connect(nameLabel.id, ConstraintSet.TOP, actorImage.id, ConstraintSet.TOP)
			
			connect(
				overviewLabel.id,
				ConstraintSet.START,
				actorImage.id,
				ConstraintSet.END,
				dpToPx(context, 16)
			)
			connect(
				overviewLabel.id,
				ConstraintSet.END,
				backgroundView.id,
				ConstraintSet.END,
				dpToPx(context, 16)
			)
			connect(overviewLabel.id, ConstraintSet.TOP, nameLabel.id, ConstraintSet.BOTTOM)
			
			connect(
				posterImage1.id,
				ConstraintSet.START,
				backgroundView.id,
				ConstraintSet.START,
				dpToPx(context, 16)
			)
			connect(
				posterImage1.id,
				ConstraintSet.BOTTOM,
				backgroundView.id,
				ConstraintSet.BOTTOM,
				dpToPx(context, 16)
			)
			
			connect(
				posterImage2.id,
				ConstraintSet.START,
				posterImage1.id,
				ConstraintSet.END,
				dpToPx(context, 8)
			)
			connect(
				posterImage2.id,
				ConstraintSet.BOTTOM,
				backgroundView.id,
				ConstraintSet.BOTTOM,
				dpToPx(context, 16)
			)
			
			connect(
				posterImage3.id,
				ConstraintSet.START,
				posterImage2.id,
				ConstraintSet.END,
				dpToPx(context, 8)
			)
			connect(
				posterImage3.id,
				ConstraintSet.BOTTOM,
				backgroundView.id,
				ConstraintSet.BOTTOM,
				dpToPx(context, 16)
			)
			// Inside apply, `this` is the ConstraintSet, so this call hands the set to the card's
			// setConstraintSet.
			setConstraintSet(this)
		}
	}
}
