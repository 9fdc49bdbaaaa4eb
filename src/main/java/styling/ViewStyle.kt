/*
 * Views whose layout params are not margin params are left untouched. Reassigning layoutParams
 * makes the view request a new layout.
 */
package styling

import android.view.View
import android.view.ViewGroup

/** Places a control drawn over full-screen content at [topMargin] pixels (AppConfig.defaultStyle), below the status bar. */
fun View.applyStyle(topMargin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = topMargin
    layoutParams = params
}
