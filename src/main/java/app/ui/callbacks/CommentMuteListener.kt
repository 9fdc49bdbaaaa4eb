/*
 * Called with an adapter position. It stores that position on the fragment, asks the view model to
 * mute or unmute it, and flips isMuted on the first adapter item equal to the captured comment.
 */
package app.ui.callbacks

import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.view.fragments.CommentsFragment

// Mode 0 mutes, any other mode unmutes, and marks the matching comment in the list accordingly.
class CommentMuteListener(
    val fragment: CommentsFragment,
    val comment: Comment,
    val mode: Int,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        when (mode) {
            0 -> {
                fragment.position = p1
                // The view model gets both the position and whether the comments belong to a clip.
                fragment.viewModel.muteComment(p1, fragment.isClipComment())
                (fragment.commentsAdapter.items.firstOrNull { it == comment } as Comment?)?.isMuted = true
            }
            else -> {
                // Like mode 0, but it unmutes. If no item equals comment, the list is left
                // unchanged.
                fragment.position = p1
                fragment.viewModel.unmuteComment(p1, fragment.isClipComment())
                (fragment.commentsAdapter.items.firstOrNull { it == comment } as Comment?)?.isMuted = false
            }
        }
    }
}
