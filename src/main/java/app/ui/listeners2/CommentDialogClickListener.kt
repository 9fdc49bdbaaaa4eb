package app.ui.listeners2

import android.content.DialogInterface
import co.torvotro.cinema.view.dialogs.CommentBottomSheet

class CommentDialogClickListener(
    private val sheet: CommentBottomSheet,
    private val kind: Int
) : DialogInterface.OnClickListener {

    /**
     * Every kind ends by cancelling the sheet, whether or not a handler is set.
     */
    override fun onClick(di: DialogInterface, which: Int) {
        val sheet = sheet
        when (kind) {
            0 -> {
                sheet.confirmActionHandler?.invoke(sheet.comment.id)
                sheet.cancelDialog()
            }
            1 -> sheet.cancelDialog()
            2 -> {
                sheet.muteHandler?.invoke(sheet.comment.id)
                sheet.cancelDialog()
            }
            3 -> sheet.cancelDialog()
            4 -> {
                // replyToId is passed too, so the handler can tell a reply from a top-level
                // comment.
                sheet.deleteHandler?.invoke(sheet.comment.id, sheet.comment.replyToId)
                sheet.cancelDialog()
            }
            else -> sheet.cancelDialog()
        }
    }
}
