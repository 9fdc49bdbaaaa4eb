/*
 * Shows Data items as poster cards and hands the tapped item to the lambda given at construction.
 */
package co.torvotro.cinema.view.adapters

import android.view.ViewGroup
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.view.cards.NormalPosterCard

class OrderResultsAdapter(
    private val clickListener: (Data) -> Unit
) : BaseAdapter<Data, OrderResultsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = NormalPosterCard(parent.context)
        return ViewHolder(view)
    }

    inner class ViewHolder(val view: NormalPosterCard) : BaseViewHolder<Data>(view) {
        override fun bindData(data: Data) {
            // Set again on each bind, so a recycled card reports the item it shows now and not the
            // one it held before.
            itemView.setOnClickListener {
                clickListener.invoke(data)
            }
            view.bind(data)
        }
    }
}
