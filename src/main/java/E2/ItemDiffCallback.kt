/*
 * Gives DiffUtil identity and content checks for several list item types, picking the type by kind
 * and casting both items to it. The casts depend on kind matching T; a mismatch throws
 * ClassCastException during diffing.
 */
package E2

import androidx.recyclerview.widget.DiffUtil
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackComment
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPost
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackVote
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatMessage
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyMemberInfo

// kind picks the item type: 0 comments, 1 and 2 posts, 3 votes, 4 chat messages, anything else party members
class ItemDiffCallback<T : Any>(@JvmField val kind: Int) : DiffUtil.ItemCallback<T>() {
	override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
		return when (kind) {
			0 -> (oldItem as FeedbackComment).id == (newItem as FeedbackComment).id
			1, 2 -> (oldItem as FeedbackPost).id == (newItem as FeedbackPost).id
			// Votes are compared without an id of their own: two votes are the same item when both
			// have user ids, those ids match and createdAt matches. If either user id is missing,
			// only the very same object counts.
			3 -> {
				val a = oldItem as FeedbackVote
				val b = newItem as FeedbackVote
				val ida = a.user?.id
				val idb = b.user?.id
				(if (ida != null && idb != null) {
					ida == idb && a.createdAt == b.createdAt
				} else {
					a === b
				})
			}
			4 -> (oldItem as WatchPartyChatMessage).id == (newItem as WatchPartyChatMessage).id
			// Kind 5 and every other value compare party members by userId.
			5 -> (oldItem as WatchPartyMemberInfo).userId == (newItem as WatchPartyMemberInfo).userId
			else -> (oldItem as WatchPartyMemberInfo).userId == (newItem as WatchPartyMemberInfo).userId
		}
	}

	override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
		when (kind) {
			// Content checks rely on each type's equals; when it reports a difference, DiffUtil
			// rebinds that row.
			0 -> (oldItem as FeedbackComment) == (newItem as FeedbackComment)
			1, 2 -> (oldItem as FeedbackPost) == (newItem as FeedbackPost)
			3 -> (oldItem as FeedbackVote) == (newItem as FeedbackVote)
			4 -> (oldItem as WatchPartyChatMessage) == (newItem as WatchPartyChatMessage)
			5 -> (oldItem as WatchPartyMemberInfo) == (newItem as WatchPartyMemberInfo)
			else -> (oldItem as WatchPartyMemberInfo) == (newItem as WatchPartyMemberInfo)
		}
}
