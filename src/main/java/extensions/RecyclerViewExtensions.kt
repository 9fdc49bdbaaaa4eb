/*
 * Configures a RecyclerView in one call; the file's functions compile into the
 * RecyclerViewExtensions class for Java callers.
 */
@file:JvmName("RecyclerViewExtensions")

package extensions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets the list up with [adapter]: the given [layoutManager], else a grid of [numColumns] (a plain
 * list for one column) laid out in [orientation].
 */
fun RecyclerView.setupList(
    adapter: RecyclerView.Adapter<*>,
    orientation: Int = RecyclerView.VERTICAL,
    layoutManager: RecyclerView.LayoutManager? = null,
    numColumns: Int = 1,
    hasFixedSize: Boolean = false,
) {
    // An explicit manager wins. Otherwise numColumns 3 gives a three-span grid, and 1, 0 or any
    // negative value gives a linear list.
    this.layoutManager = layoutManager
        ?: if (numColumns > 1) GridLayoutManager(context, numColumns, orientation, false)
        else LinearLayoutManager(context, orientation, false)
    setHasFixedSize(hasFixedSize)
    this.adapter = adapter
}
