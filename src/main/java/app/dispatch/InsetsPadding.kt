/*
 * Serves two roles. As a player event it reports minimumInset and offset to onSurfaceSizeChanged,
 * and as an insets listener it pushes a view below the system bars.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player.Listener as PlayerListener
import androidx.media3.common.util.ListenerSet

class InsetsPadding(val minimumInset: Int, val offset: Int) : ListenerSet.Event<Any>, OnApplyWindowInsetsListener {
    override fun invoke(receiver: Any) {
        (receiver as PlayerListener).onSurfaceSizeChanged(minimumInset, offset)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The top margin is the larger of the bar inset and minimumInset, plus offset. For
        // example, bar 24, minimum 16 and offset 8 give 32. Views without margin params are left
        // alone, and the insets are returned unconsumed.
        val top = maxOf(insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, minimumInset)
        when (val layoutParams = view.layoutParams) {
            is ViewGroup.MarginLayoutParams -> {
                layoutParams.topMargin = top + offset
                view.layoutParams = layoutParams
            }
        }
        return insets
    }
}
