/*
 * Callbacks that a comment card calls on its listing screen. Every member except openProfile must
 * be implemented, because only openProfile has a default body.
 */
package co.torvotro.cinema.utilities

import co.torvotro.cinema.model.data_models.response_models.Comment

/** Clicks on a comment card, handled by the screen that lists the comments. */
interface CommentsClicksListener {
    fun editCallback(comment: Comment, position: Int)
    fun replyCallback(comment: Comment, position: Int)
    /** Asks for the next page of replies of the comment; returns the comment id. */
    fun showMoreRepliesCallback(commentId: Int): Int
    /**
     * Gets the same comment and position as the other card callbacks.
     */
    fun longPressCallback(data: Comment, position: Int)
    /** Opens the profile of the comment's author; a screen that shows no profiles ignores it. */
    fun openProfile(userId: Int?) {}
}
