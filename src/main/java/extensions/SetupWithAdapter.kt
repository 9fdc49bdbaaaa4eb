/*
 * Replaces any existing layout manager with a vertical linear one, then attaches the adapter.
 */
package extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Gives the list a vertical layout manager and the adapter. */
fun RecyclerView.setupWithAdapter(adapter: RecyclerView.Adapter<*>) {
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
}
