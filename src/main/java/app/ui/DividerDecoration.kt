/*
 * Draws the divider drawable below every attached child after the items are drawn, so it sits on
 * top of them. Each line spans from an inset of 72 to 16 short of the parent's right edge, both
 * passed through AppUtils.dpToPxInt.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.utilities.AppUtils

class DividerDecoration(val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val leftInDp = AppUtils.dpToPxInt(parent.context, 72)
        val rightInDp = parent.width - AppUtils.dpToPxInt(parent.context, 16)

        // Every child currently attached is visited, the last one included, so the bottom row also
        // gets a line beneath it.
        for ( i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            // The line starts just past the child's bottom margin and is exactly as tall as the
            // drawable's intrinsic height.
            val top = view.bottom + layoutParams.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(leftInDp, top, rightInDp, bottom)
            divider.draw(canvas)
        }
    }
}
