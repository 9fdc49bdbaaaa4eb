/*
 * Applies a list's layout manager, shared pool, fixed-size and nested-scrolling settings in one
 * call, with viewType choosing the orientation unless isHorizontal or verticalOrientation is
 * passed.
 */
package co.torvotro.cinema.utilities

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives a list its adapter and layout: viewType 0 scrolls horizontally, 1 vertically; a spanSize
 * above 0 makes it a grid of that many rows/columns; a shared pool recycles cards across lists.
 */
fun RecyclerView.setup(
    adapter: RecyclerView.Adapter<*>?,
    viewType: Int = 1,
    recycledViewPool: RecyclerView.RecycledViewPool? = null,
    spanSize: Int = 0,
    hasFixedSize: Boolean = false,
    isHorizontal: Boolean = viewType == 0,
    verticalOrientation: Boolean = !isHorizontal,
    reverseLayout: Boolean = false,
    isNestedScrollingEnabled: Boolean = true,
) {
    // The defaults chain: viewType 1 gives isHorizontal false and a vertical list, and viewType 0
    // gives a horizontal one. An explicit verticalOrientation wins over both.
    val orientation = if (verticalOrientation) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
    layoutManager = if (spanSize > 0) {
        GridLayoutManager(context, spanSize, orientation, reverseLayout)
    } else {
        LinearLayoutManager(context, orientation, reverseLayout)
    }
    // Without a shared pool, the list keeps its own.
    recycledViewPool?.let { setRecycledViewPool(it) }
    setHasFixedSize(hasFixedSize)
    this.isNestedScrollingEnabled = isNestedScrollingEnabled
    this.adapter = adapter
}
