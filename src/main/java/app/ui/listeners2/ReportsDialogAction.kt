/*
 * Performs one of six UI steps on the report sheet, selected by the code given at construction and
 * named by the companion constants. Steps that touch the form go through a nullable cast of the
 * sheet's binding and do nothing when it is absent. EXIT_MODAL, DISMISS_MODAL and any unknown code
 * all dismiss the sheet.
 */
package app.ui.listeners2

import unnamed.hideKeyboard
import unnamed.makeGone
import unnamed.makeInvisible
import unnamed.makeVisible

import app.ui.binding.LoginFormBinding
import co.torvotro.cinema.view.dialogs.ReportsBottomSheet

class ReportsDialogAction(
    private val sheet: ReportsBottomSheet,
    private val methodType: Int,
) : () -> Unit {
    companion object {
        const val ENABLE_FORM = 0
        const val END_LOADING = 1

        const val EXIT_MODAL = 2
        const val START_LOADING = 3
        const val SEND_REQUEST = 4
        const val DISMISS_MODAL = 5
    }

    override fun invoke() {
        when (methodType) {
            ENABLE_FORM -> {
                (sheet.binding as LoginFormBinding?)?.submitButton?.isEnabled = true
            }

            // END_LOADING hides only the keyboard and progress bar; after SEND_REQUEST, the submit
            // button stays disabled until ENABLE_FORM runs.
            END_LOADING -> {
                (sheet.binding as LoginFormBinding?)?.also {
                    it.root.hideKeyboard()
                    it.progressBar.makeGone()
                }
            }

            EXIT_MODAL -> {
                sheet.dismiss()
            }

            START_LOADING -> {
                (sheet.binding as LoginFormBinding?)?.also {
                    it.rootLayout.makeInvisible()
                    it.progressBar.makeVisible()
                }
            }

            SEND_REQUEST -> {
                (sheet.binding as LoginFormBinding?)?.also {
                    it.submitButton.isEnabled = false
                    it.progressBar.makeVisible()
                }
            }

            else -> {
                sheet.dismiss()
            }
        }
    }
}
