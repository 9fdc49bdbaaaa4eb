/*
 * Toggles one slug in the sheet's shared selectedTags collection and restyles the tapped chip to
 * match its new membership.
 */
package feedback

import android.view.View
import app.ui.binding.SingleTextItemBinding
import co.torvotro.cinema.view.dialogs.feedback.FeedbackFiltersBottomSheet

/**
 * A tag chip of the feedback filters sheet: a tap adds [slug] to or removes it from the sheet's
 * selected tags and restyles only this chip.
 */
class FilterChipClickListener(
    val sheet: FeedbackFiltersBottomSheet,
    val slug: String,
    val binding: SingleTextItemBinding,
    val color: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // remove returns false when the slug was absent, so a single call either drops the slug or
        // falls through to add it.
        if (!sheet.selectedTags.remove(slug)) sheet.selectedTags.add(slug)
        sheet.styleFilterChip(binding.title, color, slug in sheet.selectedTags)
    }
}
