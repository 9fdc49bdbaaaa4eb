/*
 * Shows every item as a WatchPartyCardView with argument 0 in a ShowViewHolder given this adapter
 * and 13. There is one view type.
 */
package co.torvotro.cinema.view.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.ShowViewHolder
import app.ui.cards.WatchPartyCardView

class WatchPartyAdapter(val listener: ItemActionListener) : AbstractListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ShowViewHolder(this, WatchPartyCardView(parent.context, 0), 13)
    }

}
