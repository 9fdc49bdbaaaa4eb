/*
 * Inflates every row from the related-show layout and keeps a selection list, items2, that is
 * separate from the base items.
 */
package co.torvotro.cinema.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.torvotro.cinema.R

import app.catalog.ShowViewHolder

class SelectableListAdapter(
    val listener: ItemMarker
) : AbstractListAdapter() {
    val items2 = ArrayList<Any>()

    fun clearSelection() {
        // Clears without notifying, so rows keep the old selection until setSelection or some
        // other notify redraws them.
        items2.clear()
    }

    fun setSelection(selection: List<Any>) {
        // Appends instead of replacing, so clearSelection must come first to avoid duplicates.
        // notifyDataSetChanged then redraws every row.
        items2.addAll(selection)
        notifyDataSetChanged()
    }
    /**
     * Every row inflates the show-related-to-uploaded-clip layout, whatever the view type.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(p0.context).inflate(R.layout.item_show_related_to_uploaded_clip, p0, false)
        return ShowViewHolder(this,layout)


    }
}
