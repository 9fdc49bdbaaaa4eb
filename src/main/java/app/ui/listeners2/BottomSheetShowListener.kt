/*
 * Styles a bottom sheet dialog each time it is shown so that it matches the hosting activity. The
 * sheet container is made transparent, and the activity window's system UI visibility and
 * fullscreen flag are copied onto the dialog window. An insets listener is then attached to the
 * dialog's decor view and the window is made focusable. The dialog must be a BottomSheetDialog;
 * the fragment is read only for its activity's window.
 */
package app.ui.listeners2

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.view.dialogs.BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.callbacks.MultiCallback

class BottomSheetShowListener(
    private val fragment: BaseDialogFragment<*>
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // Throws ClassCastException if this listener is attached to any other dialog type; d and
        // dialog below are the same object.
        val d = di as BottomSheetDialog
        d.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(0x00000000)
        val dialog = di as Dialog
        val parentAct = fragment.activity
        val parentWindow = parentAct?.window
        // Without an attached activity or a dialog window, the flag copying is skipped, but the
        // insets and focus steps below still run.
        if (parentWindow != null) {
            val window = dialog.window
            if (window != null) {
                // mirror the activity's system ui and fullscreen flags on the dialog window
                val parFlags = parentWindow.decorView.systemUiVisibility
                val parHideNav = parFlags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0
                // The parent's flags are kept unchanged; when the parent hides the navigation bar,
                // LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION are added on top.
                window.decorView.systemUiVisibility =
                    (if (parHideNav) View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION else 0) or
                        parFlags
                val parFull = parentWindow.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
                if (parFull) {
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }
        }
        val decorView = dialog.window?.decorView
        decorView?.let {
            val insetsListener = MultiCallback(2)
            // Requesting insets right after installing the listener makes the listener receive the
            // current insets without waiting for the next change.
            ViewCompat.setOnApplyWindowInsetsListener(it, insetsListener)
            ViewCompat.requestApplyInsets(it)
        }
        // Cleared last so that the dialog window can take focus and key input.
        d.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
