/*
 * Sets all four margins at once, so sides left out go back to 0; a view whose layout params carry
 * no margins is left unchanged.
 */
package views

import android.view.View
import android.view.ViewGroup

/** Sets the view's margins in pixels (MainActivity passes the status-bar height in pixels). */
fun View.setupMargins(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(start, top, end, bottom)
    layoutParams = params
}
