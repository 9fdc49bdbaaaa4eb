/*
 * Serves as one TextWatcher for several screens, with kind choosing both the target's type and the
 * reaction. After a change, kind 6 calls its lambda and kind 0 hides the helper text. During a
 * change, kinds 1 to 3 turn a chosen gender label into a stored value, and kind 5 checks a
 * feedback description. A target of the wrong type for its kind throws ClassCastException at the
 * first callback that casts it.
 */
package app.ui.listeners2

import android.text.Editable
import android.text.TextWatcher
import co.torvotro.cinema.R
import co.torvotro.cinema.view.fragments.ManageKidProfileFragment
import co.torvotro.cinema.view.fragments.RegisterFragment
import co.torvotro.cinema.view.fragments.UpdateProfileFragment
import co.torvotro.cinema.view.fragments.UploadClipFragment
import co.torvotro.cinema.view.fragments.feedback.CreateFeedbackFragment
import app.ui.binding.ToggleInputBinding
import app.player.callbacks.ActionLambda
import unnamed.makeGone

/**
 * target's type depends on kind: 0 ToggleInputBinding, 1/2/3 profile fragments, 4
 * UploadClipFragment, 5 CreateFeedbackFragment, 6 ActionLambda.
 */
class TextChangeWatcher(
    private val target: Any,
    private val kind: Int
) : TextWatcher {
    override fun afterTextChanged(e: Editable?) {
        when (kind) {
            6 -> (target as ActionLambda).invoke()
            0 -> (target as ToggleInputBinding).helperText.makeGone()
            else -> return
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {}
            1 -> {
                val text = s.toString()
                val frag = target as ManageKidProfileFragment
                // Text matching neither localized label leaves the stored gender unchanged; only
                // the exact strings "male" and "female" are ever stored.
                if (text == frag.getString(R.string.text_male)) frag.gender = "male"
                else if (text == frag.getString(R.string.text_female)) frag.gender = "female"
            }
            2 -> {
                val text = s.toString()
                val frag = target as RegisterFragment
                if (text == frag.getString(R.string.text_male)) frag.gender = "male"
                else if (text == frag.getString(R.string.text_female)) frag.gender = "female"
            }
            3 -> {
                val text = s.toString()
                val frag = target as UpdateProfileFragment
                if (text == frag.getString(R.string.text_male)) frag.selectedGender = "male"
                else if (text == frag.getString(R.string.text_female)) frag.selectedGender = "female"
            }
            4 -> {
                val frag = target as UploadClipFragment
                s.toString()
            }
            5 -> {
                val frag = target as CreateFeedbackFragment
                // the trimmed description must be 10..100 characters long
                val length = s?.toString()?.trim()?.length ?: 0
                val isValidLength = length in 10..100
                frag.binding?.actionButton?.isEnabled = isValidLength
                val desLayout = frag.binding?.descriptionLayout
                // The error appears only for 1 to 9 characters. Empty text disables the button
                // without an error; "  hello  " trims to 5 and shows the error; 50 characters
                // enable the button; 101 disable it with no error.
                desLayout?.error = if (length in 1 until 10) {
                    frag.getString(R.string.error_min_max_description, 10)
                } else {
                    null
                }
                // The trimmed text, or an empty string when the text is null, is also pushed to
                // the view model's searchQuery on every change.
                frag.viewModel.searchQuery.value = s?.toString()?.trim() ?: ""
            }
            else -> {}
        }
    }
}
