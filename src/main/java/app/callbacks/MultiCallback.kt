package app.callbacks

import android.view.View

import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import co.torvotro.cinema.utilities.AppUtils

import com.google.android.material.slider.LabelFormatter

/**
 * Each instance picks its behaviour by type, so one class serves many single-method interfaces; a
 * type a method does not list falls to that method's else branch.
 */
class MultiCallback(val type: Int) : OnApplyWindowInsetsListener, LabelFormatter {

    /**
     * Slider labels show the value as a duration, truncated toward zero to whole units first.
     */
    override fun getFormattedValue(f: Float): String = AppUtils.formatDuration(3, f.toLong())

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (type) {
        2 ->  {
            // Type 2 keeps the left, top and right insets of type mask 7 and zeroes only the
            // bottom.
            val topInsets = insets.getInsets(7)
            WindowInsetsCompat.Builder(insets)
                .setInsets(7, Insets.of(topInsets.left, topInsets.top, topInsets.right, 0))
                .build()
        }
        else ->  {
            val leftInsets = insets.getInsets(7).bottom
            val bottomInsets = insets.getInsets(8).bottom
            // The bottom padding is the difference between the two bottom insets, never below
            // zero; for example 300 minus 48 gives 252, while 20 minus 48 gives 0.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, (bottomInsets - leftInsets).coerceAtLeast(0))
            // The insets are passed on unchanged, so child views still receive them.
            insets
        }
    }
}
