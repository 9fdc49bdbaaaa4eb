package E2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPost
import app.ui.binding.InfoRowBinding
import app.ui.binding.SingleTextItemBinding
import graphics.DrawableTint
import util.PostStatuses

// --- Feedback board ---

class FeedbackPostsAdapter(
	@JvmField val onPostClick: (FeedbackPost) -> Unit
) : ListAdapter<FeedbackPost, PostViewHolder>(diffCallback) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding: InfoRowBinding = InfoRowBinding.inflate(inflater, parent, false)
		return PostViewHolder(this, binding)
	}

	override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
		val post = getItem(position)
		val binding = holder.binding
		val context = binding.root.context
		val statusStyle = PostStatuses.styleFor(post.status)

		binding.iconView.text = context.getString(statusStyle.labelRes)
		// The mutated background keeps one row's status tint from spreading to other rows.
		DrawableTint.setTint(binding.iconView.background.mutate(), statusStyle.colorRes)
		binding.leftView.text = post.title.orEmpty()
		binding.valueView.text = post.description.orEmpty()
		// The vote count goes in rightView and the comment count in titleView.
		binding.rightView.text = post.votesCount.toString()
		binding.titleView.text = post.commentsCount.toString()

		// The holder may be reused, so old tag views are dropped before adding this post's tags.
		binding.feedbackPostTagsRow.removeAllViews()
		// Tag names line up with slugs by index. A missing or shorter name list falls back to the
		// slug.
		post.tags?.forEachIndexed { index, slug ->
			val item = SingleTextItemBinding.inflateItem(LayoutInflater.from(binding.feedbackPostTagsRow.context), binding.feedbackPostTagsRow)
			item.title.text = post.tagNames?.getOrNull(index) ?: slug
			binding.feedbackPostTagsRow.addView(item.root)
		}

		val adapter = holder.adapter
		binding.root.setOnClickListener { adapter.onPostClick(post) }
	}

	companion object {
		@JvmField
		val diffCallback = ItemDiffCallback<FeedbackPost>(1)
	}
}
