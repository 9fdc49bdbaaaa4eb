/*
 * Shows a title as a large centered first word, the remaining words in bold below it, and a genre
 * line under that. init creates and styles three single-line, centered labels that are each as
 * wide as the screen. bind derives their text from the section's postInfo and stacks them top to
 * bottom, 32dp in from both sides.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.screenWidth

import unnamed.setTextSafe as set
import co.torvotro.cinema.utilities.AppUtils.dpToPx

class ActorInfoSection(context: Context, attributeSet: AttributeSet? = null) :
	BaseSection(context, attributeSet) {
	
	private val nameLabel = TextView(context)
	private val lastNameLabel = TextView(context)
	private val jobLabel = TextView(context)
	private val constraintSet = ConstraintSet()
	private val kefaFont = ResourcesCompat.getFont(context, R.font.kefa)
	
	
	
	init {
		nameLabel.id = View.generateViewId()
		lastNameLabel.id = View.generateViewId()
		jobLabel.id = View.generateViewId()
		
		addView(nameLabel)
		addView(lastNameLabel)
		addView(jobLabel)
		
		
		with(nameLabel) {
			textSize = 32F
			setTypeface(kefaFont)
			maxLines = 1
			textAlignment = View.TEXT_ALIGNMENT_CENTER
			ellipsize = TextUtils.TruncateAt.END
			
			layoutParams.width = context.screenWidth()
		}
		
		with(lastNameLabel) {
			textSize = 38F
			maxLines = 1
			ellipsize = TextUtils.TruncateAt.END
			textAlignment = View.TEXT_ALIGNMENT_CENTER
			setTypeface(kefaFont, Typeface.BOLD)
			
			layoutParams.width = context.screenWidth()
		}
		
		with(jobLabel) {
			maxLines = 1
			textSize = 16F
			ellipsize = TextUtils.TruncateAt.END
			textAlignment = View.TEXT_ALIGNMENT_CENTER
			
			layoutParams.width = context.screenWidth()
		}
	}
	
	
	
	override fun bind(data: Section) {
		val postInfo = data.postInfo
		// Splits on single spaces, so 'Anna Maria Smith' gives [Anna, Maria, Smith]. A null
		// postInfo or title leaves list null, and both name labels receive null.
		val list = postInfo?.title?.split(' ')?.toMutableList()
		val firstName = list?.firstOrNull()
		nameLabel.set(firstName)
		// list text without the surrounding brackets
		lastNameLabel.set(
			list?.filter {
				// This removes every word equal to the first, not only the first position, so
				// 'Anna Anna Lee' leaves [Lee]. A one-word title leaves [], which becomes an empty
				// string.
				it != firstName
			}?.toString()?.replace(",", "")?.drop(1)?.dropLast(1)
		)
		// For a list such as [Drama, Action], replacing commas gives '[Drama  |  Action]', and
		// dropping the brackets yields 'Drama  |  Action'.
		jobLabel.set(
			postInfo?.genres?.toString()?.replace(",", "  | ")?.drop(1)?.dropLast(1)
		)
		
		constraintSet.apply {
			// Cloned from the current layout on each bind before the connections below are added.
			clone(this@ActorInfoSection)
			
			connect(
				nameLabel.id,
				ConstraintSet.START,
				ConstraintSet.PARENT_ID,
				ConstraintSet.START,
				dpToPx(context, 32)
			)
			connect(
				nameLabel.id,
				ConstraintSet.END,
				ConstraintSet.PARENT_ID,
				ConstraintSet.END,
				dpToPx(context, 32)
			)
			connect(
				nameLabel.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
				dpToPx(context, 8)
			)
			
			connect(
				lastNameLabel.id,
				ConstraintSet.START,
				ConstraintSet.PARENT_ID,
				ConstraintSet.START,
				dpToPx(context, 32)
			)
			connect(
				lastNameLabel.id,
				ConstraintSet.END,
				ConstraintSet.PARENT_ID,
				ConstraintSet.END,
				dpToPx(context, 32)
			)
			connect(lastNameLabel.id, ConstraintSet.TOP, nameLabel.id, ConstraintSet.BOTTOM)
			
			connect(
				jobLabel.id, ConstraintSet.START,
				ConstraintSet.PARENT_ID, ConstraintSet.START,
				dpToPx(context, 32)
			)
			connect(
				jobLabel.id, ConstraintSet.END,
				ConstraintSet.PARENT_ID, ConstraintSet.END,
				dpToPx(context, 32)
			)
			// A 16dp gap separates the genres from the last name. The next connection ends the
			// stack 8dp above the section's bottom.
			connect(
				jobLabel.id,
				ConstraintSet.TOP,
				lastNameLabel.id,
				ConstraintSet.BOTTOM,
				dpToPx(context, 16)
			)
			connect(
				jobLabel.id,
				ConstraintSet.BOTTOM,
				ConstraintSet.PARENT_ID,
				ConstraintSet.BOTTOM,
				dpToPx(context, 8)
			)
			
			setConstraintSet(this)
			
		}
	}
}
