/*
 * List adapter whose every row is a new ContentCardView, built from the parent's context, wrapped
 * in a PublicCastViewHolder imported as CustomListHost.
 */
package app.catalog

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.ContentCardView
import app.catalog.PublicCastViewHolder as CustomListHost
import co.torvotro.cinema.view.adapters.AbstractListAdapter

class PosterAdapter : AbstractListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val card = ContentCardView(parent.context, 0)
        return CustomListHost(card)
    }
}
