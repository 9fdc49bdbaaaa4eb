/*
 * Shows posts as compact two-line rows: the title, plus one formatted line of number, votes and
 * comments. Taps go to onPostClick through the adapter held by each SimilarPostViewHolder. Diffing
 * uses ItemDiffCallback kind 2, which compares posts the same way as kind 1.
 */
package E2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPost
import app.ui.binding.TwoTextBinding

// --- Similar posts ---

class FeedbackSimilarPostsAdapter(
	@JvmField val onPostClick: (FeedbackPost) -> Unit
) : ListAdapter<FeedbackPost, SimilarPostViewHolder>(diffCallback) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarPostViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = DataBindingUtil.inflate<TwoTextBinding>(inflater, R.layout.item_feedback_similar_post, parent, false)
		return SimilarPostViewHolder(this, binding)
	}

	override fun onBindViewHolder(holder: SimilarPostViewHolder, position: Int) {
		val post = getItem(position)
		val binding = holder.binding
		val context = binding.root.context
		binding.secondLabel.text = post.title.orEmpty()
		// A post without a number is shown as 0 instead of passing null as the format argument.
		binding.firstLabel.text = context.getString(
			R.string.feedback_post_meta,
			post.number ?: 0,
			post.votesCount,
			post.commentsCount
		)
		val adapter = holder.adapter
		binding.root.setOnClickListener { adapter.onPostClick(post) }
	}

	companion object {
		@JvmField
		val diffCallback = ItemDiffCallback<FeedbackPost>(2)
	}
}

class SimilarPostViewHolder(@JvmField val adapter: FeedbackSimilarPostsAdapter, @JvmField val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root)
