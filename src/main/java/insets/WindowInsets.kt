/*
 * Installs a listener that, on every insets pass, overwrites the view's padding with the system
 * bars' sizes, replacing any padding set in its layout.
 */
package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Edge-to-edge padding for an activity's root: the view is padded by the system bars' insets.
 * [kind] is the insets listener's kind in the build's merged lambdas (28: pad by the system bars).
 */
fun applyWindowInsets(kind: Int, view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // Returned unconsumed, so child views still receive the same insets.
        insets
    }
}
