/*
 * Shows the users who voted, each row with a name, a formatted vote date and an avatar image. The
 * caller supplies the diff callback, and the holder keeps no adapter because rows have no click
 * handling.
 */
package E2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackVote
import app.ui.binding.ShapeImageBaseBinding
import util.FeedbackTextFormatter
import unnamed.loadImage

// --- Voters list ---

class FeedbackVotersAdapter(
	callback: DiffUtil.ItemCallback<FeedbackVote>
) : ListAdapter<FeedbackVote, VoterViewHolder>(callback) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoterViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = DataBindingUtil.inflate<ShapeImageBaseBinding>(inflater, R.layout.item_feedback_voter, parent, false)
		return VoterViewHolder(binding)
	}

	override fun onBindViewHolder(holder: VoterViewHolder, position: Int) {
		val vote = getItem(position)
		val binding = holder.binding
		binding.nameLabel.text = vote.user?.name.orEmpty()
		binding.detailLabel.text = FeedbackTextFormatter.formatDate(vote.createdAt)
		binding.avatar.loadImage(vote.user?.avatarUrl)
	}

	/**
	 * Kind 3 matches votes by user id plus creation time, so this callback suits FeedbackVote when
	 * the adapter is constructed.
	 */
	companion object {
		@JvmField
		val diffCallback = ItemDiffCallback<FeedbackVote>(3)
	}
}

class VoterViewHolder(@JvmField val binding: ShapeImageBaseBinding) : RecyclerView.ViewHolder(binding.root)
