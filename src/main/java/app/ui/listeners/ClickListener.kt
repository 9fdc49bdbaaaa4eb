/*
 * Every press, whatever the kind and whichever button was pressed, just dismisses the dialog it
 * belongs to.
 */
package app.ui.listeners

import android.content.DialogInterface

/**
 * Dialog button listener for the cancel buttons; every kind the screens build (2, 3, 4, 7, 8, 10)
 * only closes the dialog.
 */
class ClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
