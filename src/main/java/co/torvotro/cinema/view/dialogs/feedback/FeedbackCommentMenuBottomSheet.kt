/*
 * Shows a two-action menu for a feedback comment: the first text row edits, the second deletes,
 * and the third row is hidden. Each row forwards its click to a callback the host assigns after
 * creating the sheet, and the sheet does not dismiss itself on a click.
 */
package co.torvotro.cinema.view.dialogs.feedback

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.feedback.listeners.FeedbackDetailTask
import co.torvotro.cinema.R
import co.torvotro.cinema.view.dialogs.BaseDialogFragment
import app.ui.binding.TripleTextBindingBase

/**
 * Bottom sheet with edit and delete actions for a feedback comment.
 */
class FeedbackCommentMenuBottomSheet : BaseDialogFragment<TripleTextBindingBase>(R.layout.bottom_sheet_feedback_action_menu) {
    var editCallback: FeedbackDetailTask? = null
    var deleteCallback: FeedbackDetailTask? = null

    /**
     * Callbacks are dropped before the view goes away, so the sheet no longer holds the host's
     * lambdas. A later click finds null and does nothing.
     */
    override fun onDestroyView() {
        editCallback = null
        deleteCallback = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        binding?.run {
            val editV   = firstText
            val deleteV = secondText

            deleteV.text = getString(R.string.feedback_delete_comment)
            deleteV.isVisible = true
            thirdText.isVisible = false

            editV.text = getString(R.string.feedback_edit_comment)
            editV.isVisible = true

            deleteV.setOnClickListener { _ -> deleteCallback?.let { it() } }
            editV.setOnClickListener   { _ -> editCallback?.let   { it() } }
        }
    }
}
