package co.torvotro.cinema.view.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cards.FooterCard
import app.catalog.ShowViewHolder

class FooterListAdapter(val listener: ItemActionListener) :
    AbstractListAdapter() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, n: Int): RecyclerView.ViewHolder {
        // Every row is a FooterCard, and the ShowViewHolder gets the fixed type 7 whatever n is.
        return ShowViewHolder(this, FooterCard(viewGroup.context), 7)
    }
}
