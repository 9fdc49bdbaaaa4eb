package app.ui

import android.graphics.Rect
import android.view.View

import androidx.core.view.M0_2
import androidx.core.view.y_2

/**
 * Pads a view by its base padding plus the system bar insets, and optionally the keyboard inset.
 */
class WindowInsetsPaddingListener(
    val includeImeInset: Boolean,
    val basePadding: Rect,
    val includeTopInset: Boolean
) : y_2 {
    override fun onApplyWindowInsets(view: View, windowInsets: M0_2): M0_2 {
        val insets = windowInsets.a
        val systemBars = insets.f(7)
        val imeBottom = when {
            // The keyboard usually covers the navigation bar, so the larger of the two bottoms is
            // used rather than their sum.
            includeImeInset -> maxOf(systemBars.d, insets.f(8).d)
            else -> systemBars.d
        }
        val base = basePadding
        view.setPadding(
            base.left,
            base.top + (if (includeTopInset) systemBars.b else 0),
            base.right,
            base.bottom + imeBottom
        )
        // The insets are returned unconsumed so child views still receive them.
        return windowInsets
    }
}
