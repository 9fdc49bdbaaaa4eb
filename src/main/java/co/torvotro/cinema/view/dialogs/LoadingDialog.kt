/*
 * Shows a one-line progress message with a spinner inside an AlertDialog, using the layout itself
 * as the dialog's content view. Construction builds the row and the dialog. showDialog then makes
 * the dialog non-cancelable while it is visible, dismissDialog restores cancelability and hides
 * it, and setCancelable can change that in between.
 */
package co.torvotro.cinema.view.dialogs

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import unnamed.applyMargins as margin
import unnamed.setTextSafe as set

class LoadingDialog(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    private val materialAlertDialogBuilder = MaterialAlertDialogBuilder(context)

    /**
     * Assigned in init, so it is set before any public method can run.
     */
    private lateinit var dialog: androidx.appcompat.app.AlertDialog

    companion object {
        fun instance(context: Context): LoadingDialog {
            return LoadingDialog(context)
        }
    }

    /**
     * Keep these above init: property initializers run in declaration order, so the spinner and
     * label must exist before init adds them.
     */
    private val progressBar = ProgressBar(context)

    private val titleLabel = TextView(context)

    init {
        addView(progressBar)
        addView(titleLabel)
        val padding = context.dpToPx(16)
        setPadding(padding, padding, padding, padding)
        clipToPadding = false
        orientation = HORIZONTAL
        dialog = materialAlertDialogBuilder.create()
        dialog.setView(this)
        // The dialog starts out cancelable. showDialog turns this off only while the dialog is on
        // screen.
        dialog.setCancelable(true)

        titleLabel.textSize = 16F
        titleLabel.maxLines = 1
        titleLabel.set(context.getString(R.string.plase_wait))
        titleLabel.setTextColor(context.color(R.color.white_alpha_75))
        titleLabel.ellipsize = TextUtils.TruncateAt.END
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        titleLabel.layoutParams = params
        titleLabel.margin(24, 0, 0, 0)
    }

    fun showDialog() {
        // Blocks back-press and outside-tap dismissal, so the dialog stays up until dismissDialog
        // or setCancelable(true) is called.
        dialog.setCancelable(false)
        dialog.show()
    }

    fun dismissDialog() {
        dialog.setCancelable(true)
        dialog.dismiss()
    }

    /**
     * Calling this after showDialog lets the user cancel a wait that is already in progress.
     */
    fun setCancelable(isCancelable: Boolean){
        dialog.setCancelable(isCancelable)
    }

}
