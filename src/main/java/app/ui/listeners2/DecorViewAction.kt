/*
 * Any kind other than 0 does nothing; kind 0 calls hideKeyboard on the view given at construction.
 */
package app.ui.listeners2

import android.view.View
import unnamed.hideKeyboard

/**
 * Runs on a dialog's decor view once its error snackbar is gone; kind 0 hides the keyboard.
 */
class DecorViewAction(private val view: View, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> view.hideKeyboard()
        }
    }
}
