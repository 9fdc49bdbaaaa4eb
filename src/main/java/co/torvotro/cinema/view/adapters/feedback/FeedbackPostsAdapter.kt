/*
 * Declares an empty class with only an empty companion object.
 */
package co.torvotro.cinema.view.adapters.feedback

class FeedbackPostsAdapter {

    companion object
}
