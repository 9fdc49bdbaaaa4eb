package app.ui

/**
 * Marks the host of comment cards; the cards and their click listeners cast it to the comments
 * screen.
 */
interface CommentListener
