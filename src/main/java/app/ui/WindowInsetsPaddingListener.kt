/*
 * Pads a view by a fixed base rectangle plus the current window insets and returns the insets
 * unchanged, so child views still receive them. The flags decide whether the top inset is added
 * and whether the bottom uses the larger of two inset types.
 */
package app.ui

import android.graphics.Rect
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsPaddingListener(
    val includeImeInset: Boolean,
    val basePadding: Rect,
    val includeTopInset: Boolean
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(7)
        val imeBottom = when {
            // Example: base bottom 16, mask 7 bottom 48 and mask 8 bottom 300 give a bottom
            // padding of 316.
            includeImeInset -> maxOf(systemBars.bottom, windowInsets.getInsets(8).bottom)
            else -> systemBars.bottom
        }
        val base = basePadding
        // The padding is recomputed from the base every time, so repeated inset passes do not
        // stack up.
        view.setPadding(
            base.left,
            base.top + (if (includeTopInset) systemBars.top else 0),
            base.right,
            base.bottom + imeBottom
        )
        return windowInsets
    }
}
