/*
 * Handles a button press in one of the comment confirmation dialogs. Kinds 0, 2 and 4 pass the
 * comment's id to the sheet's actions, mute or delete handler, and every kind then cancels the
 * sheet.
 */
package app.ui.listeners2

import android.content.DialogInterface
import co.torvotro.cinema.view.dialogs.CommentBottomSheet

class CommentDialogClickListener(
    private val sheet: CommentBottomSheet,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        val sheet = sheet
        when (kind) {
            0 -> {
                // A null handler is skipped, but the sheet is still cancelled; the pressed button
                // index is not used.
                sheet.actionsHandler?.invoke(sheet.comment.id)
                sheet.cancelDialog()
            }
            1 -> sheet.cancelDialog()
            2 -> {
                sheet.muteHandler?.invoke(sheet.comment.id)
                sheet.cancelDialog()
            }
            3 -> sheet.cancelDialog()
            4 -> {
                sheet.deleteHandler?.invoke(sheet.comment.id)
                sheet.cancelDialog()
            }
            else -> sheet.cancelDialog()
        }
    }
}
