package co.torvotro.cinema.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.R
import app.catalog.ShowViewHolder

class CardListAdapter(val host: AdapterMarker) : AbstractListAdapter() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, n: Int): RecyclerView.ViewHolder {
        // Each row inflates card_friends_favorite without attaching it to the parent, and the view type n is
        // ignored.
        return ShowViewHolder(this, LayoutInflater.from(viewGroup.context).inflate(R.layout.card_friends_favorite, viewGroup, false))
    }
}
