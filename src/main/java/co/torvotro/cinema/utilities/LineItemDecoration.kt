/*
 * Draws the given drawable as a divider under every visible RecyclerView child, over the items,
 * spanning from dpToPx(72) on the left to dpToPx(16) short of the parent's right edge.
 */
package co.torvotro.cinema.utilities

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class LineItemDecoration(private val drawableDivider: Drawable) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        val left = parent.context.dpToPx(72)
        val right = parent.width - parent.context.dpToPx(16)

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // Each divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height. One drawable is re-bounded and drawn once per child.
            val top = child.bottom + params.bottomMargin
            val bottom = top + drawableDivider.intrinsicHeight

            drawableDivider.setBounds(left, top, right, bottom)
            drawableDivider.draw(canvas)
        }
    }
}
