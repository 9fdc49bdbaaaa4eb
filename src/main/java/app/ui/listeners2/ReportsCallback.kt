/*
 * Applies the results of the report sheet's requests to its LoginFormBinding, with the methodType
 * chosen at construction deciding how invoke reads its argument. Code 0 takes a ReportsChoices,
 * stores it on the sheet and builds one radio button per choice. Code 1 and the default code take
 * an ErrorObj and show its first message, or a fallback string, in an error-coloured snackbar; the
 * default branch attaches it to the binding root. Code 2 shows a success snackbar. Each snackbar's
 * dismissal hands control to ReportsDialogAction, which closes the sheet or restores the form.
 */
package app.ui.listeners2

import unnamed.hideKeyboard
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showSnackbar

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import app.player.callbacks.CallbackDispatcher
import app.animation.ActionClickListener as ReportsOptionClickListener
import app.ui.binding.LoginFormBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.ReportsChoices
import co.torvotro.cinema.view.dialogs.ReportsBottomSheet

class ReportsCallback(
    private val sheet: ReportsBottomSheet,
    private val methodType: Int,
) : (Any?) -> Unit {
    override operator fun invoke(obj: Any?) {
        when (methodType) {
            0 -> {
                (obj as ReportsChoices).also {
                    sheet.choices = it
                    // With an empty list no button is added and neither rootLayout nor progressBar
                    // changes, since both updates happen inside this loop.
                    it.forEach { target ->
                        (sheet.binding as LoginFormBinding?)?.run {
                            rootLayout?.makeVisible()
                            optionGroup?.addView(RadioButton(sheet.context).apply {
                                text = target.name
                                // The tag holds the choice id, so each button records which choice
                                // it stands for; every button gets the same
                                // ReportsOptionClickListener with code 18.
                                tag = target.id
                                // The first row matches any unchecked state and the second any
                                // checked one, so each button is dark grey when unchecked and
                                // accent-coloured when checked.
                                val states = arrayOf(
                                    intArrayOf(-android.R.attr.state_checked),
                                    intArrayOf(android.R.attr.state_checked)
                                )
                                val colors = intArrayOf(
                                    Color.DKGRAY,
                                    ContextCompat.getColor(sheet.context ?: sheet.requireContext(), R.color.colorAccent)
                                )
                                buttonTintList = ColorStateList(states, colors)
                                setOnClickListener(ReportsOptionClickListener(sheet, 18))
                            })
                            progressBar?.makeGone()
                        }
                    }
                }
            }

            1 -> {
                (obj as ErrorObj).also { target ->
                    sheet.dialog?.window?.decorView?.also { targetView ->
                        (sheet.binding as LoginFormBinding?)?.run {
                            rootLayout.makeGone()
                            progressBar.makeGone()
                        }
                        targetView.hideKeyboard()
                        val errorMessage =
                            target.errors?.firstOrNull()?.message ?: sheet.getString(R.string.error_message_extra)
                        // The snackbar is attached to the window's decor view, unlike the default
                        // branch, which uses the binding root.
                        targetView.showSnackbar(
                            errorMessage,
                            R.color.colorErrorSnack,
                            // The snackbar carries no action button: both callbacks run when it
                            // goes away.
                            dismissed = {
                                ReportsDialogAction(sheet, ReportsDialogAction.DISMISS_MODAL).invoke()
                                app.ui.listeners2.DecorViewAction(targetView, 0).invoke()
                            }
                        )
                    }
                }
            }

            // The argument is not read. The submit button is re-enabled before the success
            // snackbar shows, and no snackbar appears without a binding or coordinatorLayout. On
            // dismissal, CallbackDispatcher receives the coordinator layout.
            2 -> {
                (sheet.binding as LoginFormBinding?)?.submitButton?.isEnabled = true
                (sheet.binding as LoginFormBinding?)?.coordinatorLayout?.also { target ->
                    val successMessage =
                        sheet.getString(R.string.global_report_info_message)
                    // Once the success snackbar goes, the sheet closes via EXIT_MODAL.
                    target.showSnackbar(
                        successMessage,
                        R.color.colorSuccessSnack,
                        dismissed = {
                            ReportsDialogAction(sheet, ReportsDialogAction.EXIT_MODAL).invoke()
                            CallbackDispatcher(4, sheet, target).invoke()
                        }
                    )
                }
            }

            else -> {
                (obj as ErrorObj).also { target ->
                    target.toString()
                    (sheet.binding as LoginFormBinding?)?.root?.also { targetView ->
                        val errorMessage =
                            target.errors?.firstOrNull()?.message ?: sheet.getString(R.string.error_message_extra)
                        // After a failed submit, dismissal re-enables the form and clears the
                        // loading state, so the user can retry.
                        targetView.showSnackbar(
                            errorMessage,
                            R.color.colorErrorSnack,
                            dismissed = {
                                ReportsDialogAction(sheet, ReportsDialogAction.ENABLE_FORM).invoke()
                                ReportsDialogAction(sheet, ReportsDialogAction.END_LOADING).invoke()
                            }
                        )
                    }
                }
            }
        }
    }
}
