/*
 * Builds the view holders for a horizontal section list, each wrapping a new card view in a
 * ShowViewHolder tied back to this adapter, while binding is inherited from AbstractListAdapter.
 */
package co.torvotro.cinema.view.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.CardItemView
import app.ui.cards.PosterCardView
import app.catalog.ShowViewHolder

class HorizontalSectionAdapter(val listener: ItemActionListener?) :
    AbstractListAdapter() {

    private val useGrid = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (useGrid) {
            val card = CardItemView(parent.context, 1)
            ShowViewHolder(this, card, 9)
        } else {
            val card = PosterCardView(parent.context, 0)
            ShowViewHolder(this, card, 9)
        }
    }
}
