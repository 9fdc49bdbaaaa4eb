/*
 * Handles every outcome of the feedback form in one callback, choosing the branch by the integer
 * index: create and update results, the image picker intent, filling the form from a loaded post,
 * building tag chips and showing similar posts. The result arrives as Any and each branch casts it
 * to the type it expects, so a mismatched index and payload throws ClassCastException. Create and
 * update branches finish by posting null back to createResult or updateResult. Tag chips built
 * here carry a TagClickListener, and both classes share fragment.tagViewBindings and
 * viewModel.selectedTag.
 */
package app.feedback.listeners

import unnamed.showSnackbar

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import app.feedback.TagStyles
import app.ui.FragmentKey
import app.ui.binding.SingleTextItemBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.feedback.CreateFeedbackResponse
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPost
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackTag
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.feedback.CreateFeedbackFragment

class CreateFeedbackResultHandler(
	val fragment : CreateFeedbackFragment,
	val index : Int
) : (Any) -> Unit {
	override fun invoke ( result : Any ) {
		when ( index ) {
			// Create failed

			0 -> {
				fragment.view?.apply {
					showSnackbar(
						text = fragment.getString(R.string.something_went_wrong),
						color = R.color.colorErrorSnack
					)
				}
				// Setting createResult back to null marks this outcome as handled; the
				// create-finished branch ends with the same reset.
				fragment.viewModel.createResult.postValue(null)
			}
			
			// Update succeeded

			1 -> {
				fragment.view?.showSnackbar(
					text = fragment.getString(R.string.feedback_update_success),
					color = R.color.colorSuccessSnack
				)
				( fragment.callback as BaseActivity? )?.goBack()
				// The reset is posted after navigating back; postValue hands the null to observers
				// later on the main thread.
				fragment.viewModel.updateResult.postValue(null)
			}
			
			// Update failed

			2 -> {
				fragment.view?.apply {
					showSnackbar(
						text = fragment.getString(R.string.something_went_wrong),
						color = R.color.colorErrorSnack
					)
				}
				fragment.viewModel.updateResult.postValue(null)
			}
			
			// Image picker intent is ready, launch it

			3 -> {
				// The payload is the Intent built by the image picker; CreateFeedbackClickListener
				// passes index 3, so its createIntent result arrives here.
				fragment.imagePickLauncher.launch(result as Intent)
			}
			
			// Edit mode: fill the form with the loaded post

			4 -> {
				val post = result as FeedbackPost
				
				fragment.binding?.titleInput?.setText(
					post.title ?: ""
				)
				
				fragment.binding?.descriptionInput?.setText(
					post.description ?: ""
				)
				
				// Existing attachments of the post; the removed ones start empty.
				
				fragment.viewModel.existingAttachments.clear()
				// A post with null attachments fills the list with nothing rather than failing.
				fragment.viewModel.existingAttachments.addAll(
					post.attachments ?: emptyList()
				)
				fragment.viewModel.removedAttachments.clear()
				
				// Rendering reads the refilled lists, so it has to come after they are cleared and
				// loaded.
				fragment.renderAttachments()
			}
			
			// Tags loaded: one chip per tag that has a slug

			5 -> {
				@Suppress("UNCHECKED_CAST")
				val tags = result as List<FeedbackTag>
				fragment.tags = tags
				// Tags are stored on the fragment before this check, so they are kept even when
				// the binding is gone and no chips are drawn.
				val tagsContainer = fragment.binding?.tagsLayout ?: return
				
				val validSlugs = tags.mapNotNull { tag -> tag.slug }.toSet()
				
				// A selected slug that no loaded tag carries is cleared, so no selection remains
				// without a chip to show it.
				if ( fragment.viewModel.selectedTag != null && ! validSlugs.contains(fragment.viewModel.selectedTag) )
					fragment.viewModel.selectedTag = null
				
				tagsContainer.apply {
					// Views and tagViewBindings are cleared together, so the map only holds
					// bindings of chips currently in the container.
					removeAllViews()
					fragment.tagViewBindings.clear()
					val layoutInflater = LayoutInflater.from(context)
					
					// Tags with a null slug are skipped and get no chip, since the slug is both
					// the selection value and the map key.
					tags.forEach { tag ->
						val slug = tag.slug ?: return@forEach
						val binding = SingleTextItemBinding.inflateItem(
							layoutInflater,
							tagsContainer
						)
						binding.title.apply {
							text = TagStyles.label(tag)
							val color = TagStyles.parseColor(tag.color)
							background?.mutate()?.let { DrawableCompat.setTint(it, color) }
							// The weighted sum measures brightness: for white (255, 255, 255) it
							// is 255, above 186, so the text is black; for pure red (255, 0, 0) it
							// is about 76.2, so the text is white.
							val red = Color.red(color)
							val green = Color.green(color)
							// Dark text on light chip colors, light text on dark ones
							setTextColor(
								if ( Color.blue(color) * 0.114 + ( green * 0.587 + red * 0.299 ) > 186.0 )
									Color.BLACK
								else
									Color.WHITE
							)
						}
						fragment.applyTagChipStyle(
							binding = binding,
							tag = tag,
							selected = fragment.viewModel.selectedTag == slug
						)
						// Every chip gets index 0, the branch that toggles selection and restyles
						// the previously selected chip through tagViewBindings.
						binding.title.setOnClickListener(
							TagClickListener(
								fragment = fragment,
								slug = slug,
								tags = tags,
								binding = binding,
								tag = tag,
								index = 0
							)
						)
						fragment.tagViewBindings[slug] = binding
						addView(binding.root)
					}
				}
			}
			
			// Similar posts returned from the title search

			6 -> {
				@Suppress("UNCHECKED_CAST")
				val allItems = result as List<FeedbackPost>
				val label = fragment.binding?.captionText
				if ( allItems.isEmpty() ) {
					label?.isGone = true
					fragment.similarAdapter.submitList(emptyList())
				} else {
					// With five results the caption is shown and only the first three posts reach
					// the adapter.
					label?.isGone = false
					// Only the first three are shown
					fragment.similarAdapter.submitList(allItems.take(3))
				}
			}
			
			// Create finished

			else -> {
				val response = result as CreateFeedbackResponse
				// Only an explicit false counts as not approved; a null isApproved takes the
				// success path.
				if ( response.isApproved == false ) {
					// Post was not approved
					fragment.view?.showSnackbar(
						text = fragment.getString(R.string.feedback_duplicate),
						color = R.color.colorWarningSnack
					)
					( fragment.callback as BaseActivity? )?.goBack()
				} else {
					fragment.view?.showSnackbar(
						text = fragment.getString(R.string.feedback_created),
						color = R.color.colorSuccessSnack
					)
					// When number is null the form simply goes back and no result screen is
					// opened.
					val postNumber = response.number?.toInt()
					
					if ( postNumber != null ) {
						val activity = fragment.callback as BaseActivity?
						if ( activity != null ) {
							activity.goBack()
							val resultFragment = BaseFragment.getFragment(FragmentKey.FEEDBACK_RESULT)
							// Arguments already on the fragment are reused, so values it holds are
							// kept and the post number is added under FEEDBACK_POST_NUMBER.
							val arguments = resultFragment.arguments ?: Bundle()
							arguments.putInt("FEEDBACK_POST_NUMBER", postNumber)
							resultFragment.arguments = arguments
							activity.showFragment(resultFragment)
						}
					} else
						( fragment.callback as BaseActivity? )?.goBack()
				}
				
				fragment.viewModel.createResult.postValue(null)
			}
		}
	}
}
