/*
 * Binds feedback comments into recycled rows with the author's name, an initials avatar, rich
 * content, attachment images and reaction chips. Taps go to the three constructor callbacks
 * through the adapter that each CommentViewHolder carries. List updates are diffed by
 * ItemDiffCallback kind 0.
 */
package E2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackComment
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackUser
import co.torvotro.cinema.model.networking.feedback.FeedbackTokenManager
import app.ui.binding.ActionRowBinding
import androidx.core.graphics.drawable.DrawableCompat as DrawableTint
import java.util.Locale
import util.AvatarColors
import util.FeedbackTextFormatter
import unnamed.loadImage

// --- Comment adapter ---

class FeedbackCommentsAdapter(
	@JvmField val onUserClick: (FeedbackComment) -> Unit,
	@JvmField val onReplyClick: (FeedbackComment) -> Unit,
	@JvmField val onReactionClick: (FeedbackComment, String) -> Unit
) : ListAdapter<FeedbackComment, CommentViewHolder>(diffCallback) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding: ActionRowBinding = DataBindingUtil.inflate(inflater, R.layout.item_feedback_comment, parent, false)
		return CommentViewHolder(this, binding)
	}

	override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
		val comment = getItem(position)
		val adapter = holder.adapter
		val binding = holder.binding

		binding.titleView.text = comment.user?.name.orEmpty()
		// The badge shows only for the exact role string administrator; any other role, or a
		// missing user, hides it.
		binding.iconView.visibility = if (comment.user?.role == "administrator") View.VISIBLE else View.GONE

		val avatarPalette = AvatarColors.palette
		val userName = comment.user?.name.orEmpty()
		val userId = comment.user?.id
		// Initials take the first letters of the first and last words, so Mary Ann Smith gives MS,
		// ada gives A, and a blank or missing name gives ?.
		val initial = userName.trim().takeIf { it.isNotEmpty() }?.let {
			val parts = it.split(Regex("\\s+")).filter { p -> p.isNotBlank() }
			if (parts.size >= 2) {
				"${parts.first().first()}${parts.last().first()}".uppercase(Locale.ROOT)
			} else {
				parts.first().first().toString().uppercase(Locale.ROOT)
			}
		} ?: "?"
		binding.subtitleView.text = initial
		binding.subtitleView.setTextColor(Color.WHITE)
		// Stable colour per user: the masked id when known, otherwise the name's hash
		val color = avatarPalette[((userId?.let { (it and 0xfffffffL).toInt() } ?: userName.hashCode()).mod(avatarPalette.size))]
		// The masked id is never negative, and mod keeps a negative name hash in range: with a
		// palette of 8, an id of 42 picks index 2 and a hash of -3 picks index 5. The drawable is
		// mutated first so that the tint stays in this row's own drawable state.
		binding.subtitleView.background?.mutate()?.let { DrawableTint.setTint(it, color) }

		FeedbackTextFormatter.bindContent(binding.captionView, comment.content)
		// Holders are reused, so the images and chips from the previous bind are cleared before
		// new ones are added; otherwise they would pile up.
		binding.tagsLayout.removeAllViews()
		val attachInflater = LayoutInflater.from(binding.tagsLayout.context)
		comment.attachments.orEmpty().forEach { url ->
			val img = attachInflater.inflate(R.layout.item_comment_image, binding.tagsLayout, false) as ImageView
			img.loadImage(url)
			binding.tagsLayout.addView(img)
		}
		binding.chipsLayout.removeAllViews()
		val reactionInflater = LayoutInflater.from(binding.chipsLayout.context)
		comment.reactionCounts.orEmpty().forEach { reaction ->
			val emoji = reaction.emoji ?: return@forEach
			val chip = reactionInflater.inflate(R.layout.item_filter_chip, binding.chipsLayout, false) as TextView
			chip.text = binding.chipsLayout.context.getString(R.string.feedback_reaction_count, emoji, reaction.count)
			// Reactions that the current user already gave are drawn fully opaque; the others are
			// faded.
			chip.alpha = if (reaction.includesMe) 1f else 0.55f
			chip.setOnClickListener { adapter.onReactionClick(comment, emoji) }
			binding.chipsLayout.addView(chip)
		}

		// The null check stops a comment with no user id from matching when the current user id is
		// also null.
		val isMine = comment.user?.id != null && comment.user?.id == FeedbackTokenManager.currentUserId()
		binding.buttonSecondary.visibility = if (isMine) View.VISIBLE else View.GONE
		// The button shows only on the current user's own comments, and a tap is ignored when the
		// comment has no user.
		binding.buttonSecondary.setOnClickListener { comment.user ?: return@setOnClickListener; adapter.onUserClick(comment) }
		binding.buttonPrimary.setOnClickListener { adapter.onReplyClick(comment) }
	}

	companion object {
		@JvmField
		val diffCallback = ItemDiffCallback<FeedbackComment>(0)
	}
}

class CommentViewHolder(@JvmField val adapter: FeedbackCommentsAdapter, @JvmField val binding: ActionRowBinding) : RecyclerView.ViewHolder(binding.root)
