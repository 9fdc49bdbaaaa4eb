/*
 * Maps a feedback tag to its chip text and colour, falling back to a default instead of failing.
 */
package app.feedback

import android.graphics.Color
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackTag
import java.util.Locale

/**
 * Text and colour of a feedback tag chip.
 */
object TagStyles {
    /** The name in the device language when the tag carries one, else its name, else its slug. */
    fun label(tag: FeedbackTag): String =
        tag.nameTranslations?.get(Locale.getDefault().language) ?: tag.name ?: tag.slug ?: ""

    /** The tag's "#rrggbb" colour; a missing or malformed one gives grey. */
    fun parseColor(color: String?): Int =
        try {
            // Color.parseColor accepts #rrggbb, #aarrggbb and a few colour names; anything else
            // throws IllegalArgumentException, which the catch below turns into grey.
            if (color.isNullOrBlank()) Color.GRAY else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Color.GRAY
        }
}
