package co.torvotro.cinema.view.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.SectionHeaderView2
import app.catalog.ShowViewHolder

class HeaderListAdapter(val listener: ItemActionListener) :
    AbstractListAdapter() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, n: Int): RecyclerView.ViewHolder {
        // Every row is a SectionHeaderView2, and the ShowViewHolder gets the fixed type 6 whatever n is.
        return ShowViewHolder(this, SectionHeaderView2(viewGroup.context), 6)
    }
}
