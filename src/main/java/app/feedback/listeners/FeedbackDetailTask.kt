/*
 * Runs one of two comment actions for the feedback detail screen, chosen by mode. Mode 0 enters
 * edit mode for a comment: it records the position and original text on the fragment, shows the
 * note container, swaps the button icon, and fills and focuses the input. Mode 1 comes from the
 * secondary constructor and asks for confirmation before deleting the comment at position.
 */
package app.feedback.listeners

import app.ui.binding.ListBaseBinding
import app.binding.callbacks.ClipTextExpandRunnable
import app.ui.listeners.ClickListener
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackComment
import co.torvotro.cinema.view.dialogs.feedback.FeedbackCommentMenuBottomSheet
import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class FeedbackDetailTask(
    private val first: Any?,
    private val position: Int,
    private val second: Any?,
    private val mode: Int
) : () -> Any {
    /**
     * The fragment goes in as first and the sheet as second, which matches the casts in the
     * non-zero branch.
     */
    constructor(sheet: FeedbackCommentMenuBottomSheet, fragment: FeedbackDetailFragment, position: Int) : this(
        fragment,
        position,
        sheet,
        1
    )

    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val fragment = first as FeedbackDetailFragment
                val comment = second as FeedbackComment
                // Null content is stored as an empty original, and the click listener later
                // compares the input against it.
                val content = comment.content.orEmpty()
                fragment.editingCommentId = position
                fragment.editingOriginalContent = content
                (fragment.binding as ListBaseBinding?)?.noteContainer?.visibility = 0
                (fragment.binding as ListBaseBinding?)?.button?.setImageResource(R.drawable.ic_clear_edit)
                (fragment.binding as ListBaseBinding?)?.input?.apply {
                    setText(content)
                    // Puts the cursor at the end, for example after index 3 for "abc".
                    setSelection(text?.length ?: 0)
                    requestFocus()
                    post(ClipTextExpandRunnable(this, 1))
                }
                Unit
            }
            else -> {
                val fragment = first as FeedbackDetailFragment
                val sheet = second as FeedbackCommentMenuBottomSheet
                MaterialAlertDialogBuilder(sheet.requireContext()).setMessage(R.string.feedback_delete_comment_prompt).setNegativeButton(R.string.common_cancel, ClickListener(10)).setPositiveButton(R.string.common_delete, DeleteCommentListener(fragment, position)).show()
                Unit
            }
        }
    }
}
