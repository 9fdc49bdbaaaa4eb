package E2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackVote
import app.ui.binding.ShapeImageBaseBinding
import util.FeedbackTextFormatter

// --- Voters list ---

class FeedbackVotersAdapter(
	callback: DiffUtil.ItemCallback<FeedbackVote>
) : ListAdapter<FeedbackVote, VoterViewHolder>(callback) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoterViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = ShapeImageBaseBinding.inflate(inflater, parent, false)
		return VoterViewHolder(binding)
	}

	override fun onBindViewHolder(holder: VoterViewHolder, position: Int) {
		val vote = getItem(position)
		val binding = holder.binding
		binding.nameLabel.text = vote.user?.name.orEmpty()
		// createdAt is shown here and also forms part of a vote's identity in the diff.
		binding.detailLabel.text = FeedbackTextFormatter.formatDate(vote.createdAt)
		binding.feedbackVoterAvatar.loadImage(vote.user?.avatarUrl)
	}

	companion object {
		/**
		 * Kind 3 matches votes by voter id plus creation time. The constructor still accepts any
		 * callback.
		 */
		@JvmField
		val diffCallback = ItemDiffCallback<FeedbackVote>(3)
	}
}
