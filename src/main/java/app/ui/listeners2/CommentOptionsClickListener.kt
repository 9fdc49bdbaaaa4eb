/*
 * Handles taps on a comment sheet's option views. Kind 0, kind 1 and any kind other than 0, 1 or 2
 * open a confirmation dialog whose buttons are CommentDialogClickListener instances, so the chosen
 * action runs only on the positive button. Kind 2 runs its action at once. Every path ends with
 * the sheet being cancelled, either here or in the dialog listener.
 */
package app.ui.listeners2

import co.torvotro.cinema.R
import co.torvotro.cinema.view.dialogs.CommentBottomSheet
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CommentOptionsClickListener(
    private val sheet: CommentBottomSheet,
    private val kind: Int
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        val sheet = sheet
        when (kind) {
            0 -> {
                // Delete confirmation: Cancel maps to dialog kind 3, which only cancels, and Yes
                // maps to kind 4, which calls the delete handler.
                MaterialAlertDialogBuilder(sheet.requireContext())
                    .setTitle(sheet.resources.getString(R.string.title_dialog_confirm))
                    .setMessage(sheet.getString(R.string.message_ask_delete_comment))
                    .setNegativeButton(
                        sheet.resources.getString(R.string.button_text_cancel),
                        CommentDialogClickListener(sheet, 3))
                    .setPositiveButton(
                        sheet.getString(R.string.button_text_yes),
                        CommentDialogClickListener(sheet, 4))
                    .show()
            }
            1 -> {
                // Report confirmation: the Report button maps to dialog kind 0, which calls
                // actionsHandler rather than a separate handler.
                MaterialAlertDialogBuilder(sheet.requireContext())
                    .setTitle(sheet.resources.getString(R.string.title_dialog_confirm))
                    .setMessage(sheet.getString(R.string.message_ask_report_comment))
                    .setNegativeButton(
                        sheet.resources.getString(R.string.button_text_cancel),
                        CommentDialogClickListener(sheet, 1))
                    .setPositiveButton(
                        sheet.getString(R.string.button_text_report),
                        CommentDialogClickListener(sheet, 0))
                    .show()
            }
            2 -> {
                // No confirmation for this kind; the effect is the same as confirming a report.
                sheet.actionsHandler?.invoke(sheet.comment.id)
                sheet.cancelDialog()
            }
            else -> {
                // Fallback confirmation: Cancel maps to dialog kind 5, which falls into that
                // listener's else branch and only cancels the sheet.
                MaterialAlertDialogBuilder(sheet.requireContext())
                    .setTitle(sheet.resources.getString(R.string.title_dialog_confirm))
                    .setMessage(sheet.getString(R.string.message_ask_confirm_action))
                    .setNegativeButton(
                        sheet.resources.getString(R.string.button_text_cancel),
                        CommentDialogClickListener(sheet, 5))
                    .setPositiveButton(
                        sheet.getString(R.string.button_text_confirm),
                        CommentDialogClickListener(sheet, 0))
                    .show()
            }
        }
    }
}
