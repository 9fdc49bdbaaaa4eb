/*
 * Builds one PosterCardView per row and binds it with a Data item, converting Result items first.
 * Both response kinds therefore share the same card and click path.
 */
package co.torvotro.cinema.view.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.PosterCardView
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.Result
import co.torvotro.cinema.utilities.toBaseClick
import co.torvotro.cinema.utilities.toData

/**
 * Poster grid of a collection or a see-more list: each item (a Data, or a Result mapped to one)
 * shows on a PosterCardView, and a tap reaches the listener as a BaseClick with its position.
 */
class PostersAdapter(val context: Context, val listener: ItemActionListener) : AbstractListAdapter() {

    /** Appends a page of items. */
    fun addItems(newItems: List<Any?>?) = setItems(newItems?.let { ArrayList(it) })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PosterViewHolder(PosterCardView(parent.context, 0))
    }

    inner class PosterViewHolder(private val card: PosterCardView) : BindableViewHolder(card) {
        override fun bind(item: Any) {
            // Any item that is neither a Result nor a Data fails the cast with a
            // ClassCastException.
            val data = if (item is Result) item.toData() else item as Data
            card.bind(data)
            // adapterPosition is read when the tap happens, so it reflects any moves since the
            // bind.
            card.setOnClickListener { listener.onItemAction(adapterPosition, data.toBaseClick()) }
        }
    }
}
