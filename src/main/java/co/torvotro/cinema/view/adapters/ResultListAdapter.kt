/*
 * Shows results as PosterCardView cards with argument 1, each in a ShowViewHolder given this
 * adapter and 2. There is one view type.
 */
package co.torvotro.cinema.view.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.ShowViewHolder
import app.ui.cards.PosterCardView

class ResultListAdapter(val listener: ItemActionListener) : AbstractListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ShowViewHolder(this, PosterCardView(parent.context, 1), 2)
    }

}
