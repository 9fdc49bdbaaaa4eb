/*
 * Eight fixed strings written as Unicode escapes, exposed through @JvmField as a static field for
 * Java.
 */
package feedback

/** The emoji a feedback comment can be reacted with, in the order the picker shows them. */
object FeedbackReactions {
    @JvmField
    val REACTIONS = listOf(
        "\ud83d\udc4d", "\ud83d\udc4e", "\u2764\ufe0f", "\ud83c\udf89",
        "\ud83d\ude80", "\ud83d\ude04", "\ud83d\udc40", "\ud83d\ude15"
    )
}
