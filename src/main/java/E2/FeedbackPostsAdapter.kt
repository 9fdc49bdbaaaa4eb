/*
 * Shows feedback board posts as tappable rows with a status badge, title, description, vote and
 * comment counts, and tag labels. Each bind looks up the post's status style in
 * FeedbackStatusFilters. Taps reach onPostClick through the adapter the holder keeps, and updates
 * are diffed with ItemDiffCallback kind 1.
 */
package E2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPost
import app.ui.binding.InfoRowBinding
import app.ui.binding.SingleTextItemBinding
import androidx.core.graphics.drawable.DrawableCompat as DrawableTint
import feedback.FeedbackStatusFilters

// --- Feedback board ---

class FeedbackPostsAdapter(
	@JvmField val onPostClick: (FeedbackPost) -> Unit
) : ListAdapter<FeedbackPost, PostViewHolder>(diffCallback) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding: InfoRowBinding = DataBindingUtil.inflate(inflater, R.layout.item_feedback_post, parent, false)
		return PostViewHolder(this, binding)
	}

	override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
		val post = getItem(position)
		val binding = holder.binding
		val context = binding.root.context
		val statusStyle = FeedbackStatusFilters.getInfo(post.status)

		binding.iconView.text = context.getString(statusStyle.labelRes)
		// mutate gives this badge its own drawable state, so tinting it leaves the badges of other
		// rows alone.
		DrawableTint.setTint(binding.iconView.background.mutate(), statusStyle.colorRes)
		binding.leftView.text = post.title.orEmpty()
		binding.valueView.text = post.description.orEmpty()
		binding.rightView.text = post.votesCount.toString()
		binding.titleView.text = post.commentsCount.toString()

		// The tags are cleared first because the holder is reused. Each label comes from tagNames
		// at the same index and falls back to the slug, so tags [ui, bug] with names [Interface]
		// show Interface and bug.
		binding.tagsLayout.removeAllViews()
		post.tags?.forEachIndexed { index, slug ->
			val item = SingleTextItemBinding.inflateItem(LayoutInflater.from(binding.tagsLayout.context), binding.tagsLayout)
			item.title.text = post.tagNames?.getOrNull(index) ?: slug
			binding.tagsLayout.addView(item.root)
		}

		val adapter = holder.adapter
		binding.root.setOnClickListener { adapter.onPostClick(post) }
	}

	companion object {
		@JvmField
		val diffCallback = ItemDiffCallback<FeedbackPost>(1)
	}
}

class PostViewHolder(@JvmField val adapter: FeedbackPostsAdapter, @JvmField val binding: InfoRowBinding) : RecyclerView.ViewHolder(binding.root)
