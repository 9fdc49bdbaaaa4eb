package co.torvotro.cinema.view.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.FeedItemView
import app.catalog.ShowViewHolder

class FooterListAdapter(val listener: ItemActionListener) :
    AbstractListAdapter() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, n: Int): RecyclerView.ViewHolder {
        // Every row is a FeedItemView, and the ShowViewHolder gets the fixed type 7 whatever n is.
        return ShowViewHolder(this, FeedItemView(viewGroup.context, 0), 7)
    }
}
