package app.ui.listeners

import android.content.DialogInterface

/**
 * Dialog button listener that only closes the dialog; [kind] tells the call sites apart.
 */
class DialogActionListener(@JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
