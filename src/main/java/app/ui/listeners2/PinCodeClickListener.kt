/*
 * Submits the kid-profile PIN form on click. In change mode it needs both textCorreo and
 * textPassword to be valid and calls resetKidProfilePinCode with both texts. Otherwise it needs
 * only textCorreo to be valid and calls createPinCodeForKidProfile. A null binding makes the click
 * do nothing.
 */
package app.ui.listeners2

import android.view.View
import app.ui.binding.InputFormBinding
import co.torvotro.cinema.view.dialogs.PinCodeBottomSheet
import unnamed.validateInput

class PinCodeClickListener(
    private val isChangeMode: Boolean,
    private val sheet: PinCodeBottomSheet,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when {
            isChangeMode -> {
                (sheet.binding as InputFormBinding?)?.also { target ->
                    val firstValid = target.textCorreo.validateInput(false)
                    // The second check validates textPassword, whose text is sent as the second
                    // value.
                    val secondValid = target.textPassword.validateInput(false)
                    // Both validations run before this test, so each field is checked even when
                    // the other fails; nothing is sent unless both pass.
                    if (firstValid and secondValid) {
                        sheet.viewModel.resetKidProfilePinCode(
                            target.textCorreo.editText?.text.toString(),
                            target.textPassword.editText?.text.toString()
                        )
                    }
                }
            }

            else -> {
                (sheet.binding as InputFormBinding?)?.also { target ->
                    if (target.textCorreo.validateInput(false)
                    ) {
                        sheet.viewModel.createPinCodeForKidProfile(target.textCorreo.editText?.text.toString())
                    }
                }
            }
        }
    }
}
