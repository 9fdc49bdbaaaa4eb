/*
 * Creates every row from the selected-show layout, whatever the view type, and wraps it in a
 * ShowViewHolder that keeps a reference to this adapter.
 */
package co.torvotro.cinema.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.torvotro.cinema.R

import app.catalog.ShowViewHolder

class SectionHeaderAdapter(val listener: ListPayloadMarker)  : AbstractListAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        // attachToRoot is false so that RecyclerView attaches the inflated row itself.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_selected_show, parent, false)
        return ShowViewHolder(this,layout)
    }

}
