/*
 * Builds one tappable emoji view for each entry in FeedbackReactions.REACTIONS and passes the
 * tapped emoji string to reactionCallback, which the host sets after creating the sheet. The sheet
 * does not dismiss itself on a tap.
 */
package co.torvotro.cinema.view.dialogs.feedback

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.feedback.listeners.FeedbackDetailAction
import co.torvotro.cinema.R
import co.torvotro.cinema.view.dialogs.BaseDialogFragment
import app.ui.binding.FlexRowBinding
import feedback.FeedbackReactions

/**
 * Bottom sheet showing the fixed set of feedback reactions as clickable emojis.
 */
class FeedbackReactionPickerBottomSheet : BaseDialogFragment<FlexRowBinding>(R.layout.bottom_sheet_feedback_reactions) {
    var reactionCallback: FeedbackDetailAction? = null

    /**
     * The callback is cleared before the view is destroyed, so a late click finds null and does
     * nothing.
     */
    override fun onDestroyView() {
        reactionCallback = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind<FlexRowBinding>(view)
        binding?.tagsLayout?.run {
            // Clearing first means repeated setup cannot stack duplicate reactions.
            removeAllViews()

            val ctx = requireContext()
            // Padding comes from dimension resources already in pixels, while text size is 28sp,
            // so it scales with the user's font setting.
            val hPadding = ctx.resources.getDimensionPixelSize(R.dimen.layout_padding_medium)
            val vPadding = ctx.resources.getDimensionPixelSize(R.dimen.layout_padding_small)

            for (emoji in FeedbackReactions.REACTIONS) {
                // Known reactions get a localized screen reader description; any other string uses
                // the emoji itself as its description.
                val emojiDesc = when (emoji) {
                    "\ud83d\udc4d" -> getString(R.string.content_desc_thumbs_up)
                    "\ud83d\udc4e" -> getString(R.string.content_desc_thumbs_down)
                    "\u2764\ufe0f" -> getString(R.string.content_desc_heart)
                    "\ud83c\udf89" -> getString(R.string.content_desc_hooray)
                    "\ud83d\ude80" -> getString(R.string.content_desc_rocket)
                    "\ud83d\ude04" -> getString(R.string.content_desc_smile)
                    "\ud83d\udc40" -> getString(R.string.content_desc_eyes)
                    "\ud83d\ude15" -> getString(R.string.content_desc_confused)
                    else -> emoji
                }
                val tv = TextView(ctx).apply {
                    text = emoji
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                    setPadding(hPadding, vPadding, hPadding, vPadding)
                    isClickable = true
                    // Clickable and focusable, so keyboard and accessibility users can reach each
                    // reaction.
                    isFocusable = true
                    contentDescription = emojiDesc
                    // Each listener captures its own loop value, so it reports the reaction it
                    // shows.
                    setOnClickListener { _ ->
                        reactionCallback?.let { it(emoji) }
                    }
                }
                addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
        }
    }
}
