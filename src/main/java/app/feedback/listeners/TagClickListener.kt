/*
 * Handles clicks with untyped constructor arguments that each index casts to its own types. Index
 * 0 toggles a single tag selection on the feedback form, keeping at most one chip styled as
 * selected. Any other index casts the same fields and passes them to
 * PlayerController.showParentalAccess.
 */
package app.feedback.listeners

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.databinding.ViewDataBinding as BaseViewBinding
import app.ui.binding.PlayerDetailBinding
import app.ui.binding.SingleTextItemBinding
import co.torvotro.cinema.model.data_models.response_models.ParentalAccess
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackTag
import co.torvotro.cinema.view.fragments.feedback.CreateFeedbackFragment
import co.torvotro.cinema.view.player.PlayerController

class TagClickListener(
	val fragment : Any,
	val slug : Any,
	val tags : Any,
	val binding : BaseViewBinding,
	val tag : Any,
	val index : Int
) : View.OnClickListener {
	override fun onClick ( v : View? ) {
		when ( index ) {
			// Toggle the clicked tag chip
			0 -> {
				val fragment = this.fragment as CreateFeedbackFragment
				val slug = this.slug as String
				@Suppress("UNCHECKED_CAST")
				val tags = this.tags as List<FeedbackTag>
				val binding = this.binding as SingleTextItemBinding
				val tag = this.tag as FeedbackTag
				
				// Clicking the selected chip clears the selection; any other chip replaces it.
				// Example: with "bug" selected, a click on "bug" gives null and a click on "ui"
				// gives "ui".
				val newSelectedTag = if ( fragment.viewModel.selectedTag == slug ) null else slug
				val previousSlug = fragment.viewModel.selectedTag
				fragment.viewModel.selectedTag = newSelectedTag
				
				// Reset previously selected chip to un-selected style
				if ( previousSlug != null && previousSlug != slug ) {
					// If no chip or tag exists for the old slug, restyling it is skipped.
					val prevBinding = fragment.tagViewBindings[ previousSlug ]
					val prevTag = tags.find { t -> t.slug == previousSlug }
					if ( prevBinding != null && prevTag != null )
						fragment.applyTagChipStyle(
							binding = prevBinding,
							tag = prevTag,
							selected = false
						)
				}
				// The clicked chip is styled as selected only when it just became the selection.
				fragment.applyTagChipStyle(
					binding = binding,
					tag = tag,
					selected = fragment.viewModel.selectedTag == slug
				)
			}
			
			else -> PlayerController.showParentalAccess(
				this.fragment as ParentalAccess,
				this.slug as PlayerController,
				this.tags as FragmentManager,
				this.binding as PlayerDetailBinding,
				this.tag as (PlayerDetailBinding) -> Unit
			)
		}
	}
}
