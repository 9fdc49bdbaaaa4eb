/*
 * Supplies a list of subtitle strings to an AdapterView. Each item id equals its position, and
 * filtering is delegated to a CursorAdapterFilter built over this adapter.
 */
package app.ui.listeners2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import co.torvotro.cinema.R

class SubtitleAdapter(
    context: Context,
    val items: ArrayList<String>
) : BaseAdapter(), Filterable {
    private val inflater = LayoutInflater.from(context)
    private val filter = CursorAdapterFilter(this)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // A recycled row is reused as is. The item layout's root must be a TextView, or the cast
        // fails.
        val reused = view ?: inflater.inflate(R.layout.item_subtitle_dialog, parent, false)
        (reused as TextView).text = items[position]
        return reused
    }

    override fun getFilter(): Filter = filter
}
