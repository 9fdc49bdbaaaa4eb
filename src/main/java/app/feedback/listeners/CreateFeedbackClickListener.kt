package app.feedback.listeners

import unnamed.showSnackbar

import android.view.View
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.feedback.FeedbackAttachmentDto
import co.torvotro.cinema.view.fragments.feedback.CreateFeedbackFragment
import com.github.dhaval2404.imagepicker.ImagePicker

class CreateFeedbackClickListener(
	val fragment : CreateFeedbackFragment,
	val index : Int
) : View.OnClickListener {
	override fun onClick ( v : View? ) {
		when ( index ) {
			// Add attachment: open the gallery unless three attachments are already there
			0 -> {
				val size = fragment.viewModel.existingAttachments.size
				// existingAttachments and newAttachments are counted together against the limit of 3. At 3
				// or more, only a warning is shown and the picker does not open.
				if ( fragment.viewModel.newAttachments.size + size >= 3 )
					fragment.view?.showSnackbar(
						text = fragment.resources.getQuantityString(R.plurals.attachment_limit, 3, 3),
						color = R.color.colorWarningSnack
					)
				else
					ImagePicker.with(fragment)
						.galleryOnly()
						.galleryMimeTypes(arrayOf("image/png", "image/jpeg", "image/jpg"))
						.compress(1024)
						.maxResultSize(1600, 1600)
						.createIntent(CreateFeedbackResultHandler(fragment, 3))
			}
			
			// Submit the form
			else -> {
				
				// Both fields are trimmed, so surrounding whitespace does not count toward the
				// title length.
				val description = fragment.binding?.descriptionInput?.text?.toString().orEmpty().trim()
				val title = fragment.binding?.titleInput?.text?.toString().orEmpty().trim()
				
				// When isSubmitting is set, kept items come first, then removed ones, then new
				// uploads. Otherwise only new uploads are included.
				val attachmentList = buildList {
					
					if ( fragment.viewModel.isSubmitting )
					{
						// Existing attachments that stay
						fragment.viewModel.existingAttachments.forEach { add(FeedbackAttachmentDto.keep(it)) }
						// Existing attachments that were removed
						fragment.viewModel.removedAttachments.forEach { add(FeedbackAttachmentDto.markRemoved(it)) }
					}
					
					fragment.viewModel.newAttachments.forEach {
						add(FeedbackAttachmentDto.newUpload(it.fileName, it.contentType, it.content))
					}
					
				}
				
				// Client-side title length guard before hitting the API
				if ( title.length !in 10 .. 100 ) {
					fragment.binding?.titleInput?.error = fragment.getString(
						R.string.subject_length_error,
						10
					)
					return
				}
				
				// Edit mode updates the existing post, otherwise a new one is created
				if ( fragment.viewModel.isSubmitting )
					// The update call gets no tags. Only the create call sends the selected tag,
					// as a list of at most one.
					fragment.viewModel.submitUpdate(
						title = title,
						attachments = attachmentList,
						description = description
					)
				else
					fragment.viewModel.submitCreate(
						subject = title,
						description = description,
						tags = fragment.viewModel.selectedTag?.let { listOf(it) } ?: emptyList(),
						attachments = attachmentList
					)
				
			}
		}
	}
}
