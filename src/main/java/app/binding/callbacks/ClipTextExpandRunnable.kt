/*
 * Posted so that it runs after layout. Kind 0 expects a TextView and throws ClassCastException for
 * any other view; every other kind asks the input method manager to show the keyboard with no
 * flags.
 */
package app.binding.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * Posted on a text view after layout: kind 0 expands a collapsed clip text to all its lines,
 * kind 1 opens the keyboard on a freshly focused input.
 */
class ClipTextExpandRunnable(val view: View, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (view as TextView).maxLines = Int.MAX_VALUE
            else -> {
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, 0)
            }
        }
    }
}
