/*
 * Base for bottom-sheet dialogs: it inflates the layout given by id, opens the sheet fully
 * expanded and leaves binding to subclasses, which assign it in onViewCreated. The dialog
 * reference set in onCreateDialog is dropped in onDestroyView, and so is the binding. Outside that
 * window, showMessage and cancelDialog do nothing.
 */
package co.torvotro.cinema.view.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.databinding.ViewDataBinding as BaseBinding
import co.torvotro.cinema.R
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showSnackbar

open class BaseDialogFragment<T : BaseBinding>(private val layoutResId: Int) :
    BottomSheetDialogFragment() {

    var bottomSheetDialog: BottomSheetDialog? = null
    var binding: T? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            bottomSheetDialog = this
            dismissWithAnimation = true
            behavior?.apply {
                // With skipCollapsed, dragging the sheet down takes it from expanded straight to
                // hidden.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            // A not-focusable window never takes key input focus.
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            setOnShowListener {
                // Expand once the sheet is on screen.
                bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both references are cleared so the destroyed view and dialog are not held; later uses
        // through ?. become no-ops.
        binding = null
        bottomSheetDialog = null
    }

    override fun onDetach() {
        // Dismisses a dialog that is still showing when the fragment leaves its host.
        bottomSheetDialog?.let { if (it.isShowing) it.dismiss() }
        super.onDetach()
    }

    fun showMessage(@ColorRes color: Int, text: String) {
        // The snackbar is anchored on R.id.message_container in the dialog and tinted with color;
        // before onCreateDialog or after onDestroyView nothing is shown.
        bottomSheetDialog?.run { findViewById<View>(R.id.message_container) }?.showSnackbar(text, color)
    }

    fun showDialog(manager: FragmentManager) {
        // Skips the call when this instance is already added, so the same sheet is not shown
        // twice; tag is this fragment's own tag.
        if (!isAdded) show(manager, tag)
    }

    fun show(view: View) = view.makeVisible()

    fun hide(view: View) = view.makeGone()

    fun cancelDialog() {
        // cancel, unlike dismiss, also runs the dialog's cancel listener before closing it.
        bottomSheetDialog?.cancel()
    }
}
