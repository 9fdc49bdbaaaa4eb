/*
 * Renders each Result as a SingleCollectionCard, converting it with toData before binding. Taps go
 * to an optional listener together with the item's position.
 */
package co.torvotro.cinema.view.adapters

import android.view.ViewGroup

import co.torvotro.cinema.model.data_models.response_models.Result
import co.torvotro.cinema.utilities.toData
import co.torvotro.cinema.view.cards.SingleCollectionCard

class CollectionsAdapter(
    val listener: BaseAdapter.BaseAdapterListener<Result>? = null
) : BaseAdapter<Result, CollectionsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(SingleCollectionCard(parent.context))
    }

    inner class ViewHolder(val view: SingleCollectionCard) : BaseViewHolder<Result>(view) {
        override fun bindData(data: Result) {
            with(itemView) {
                setOnClickListener {
                    // With no listener, taps do nothing. The position is read at tap time.
                    listener?.onItemClick(data, adapterPosition)
                }
                view.bind(data.toData())
            }
        }
    }
}
