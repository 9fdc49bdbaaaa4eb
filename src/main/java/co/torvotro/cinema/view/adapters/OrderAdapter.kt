/*
 * Lists orders in OrderCard views and passes row taps, with the row position, to an optional
 * listener.
 */
package co.torvotro.cinema.view.adapters

import android.view.ViewGroup
import co.torvotro.cinema.model.data_models.response_models.Order
import co.torvotro.cinema.view.cards.OrderCard

class OrderAdapter(
    val listener: BaseAdapter.BaseAdapterListener<Order>? = null
) : BaseAdapter<Order, OrderAdapter.ViewHolder>() {

    /**
     * Appends rather than replaces. For example, two calls with three orders each leave six rows.
     * Null does nothing.
     */
    fun setNewItems(newItems: ArrayList<Order>?) {
        newItems?.let { items.addAll(it); notifyDataSetChanged() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderAdapter.ViewHolder {
        val view = OrderCard(parent.context)
        return ViewHolder(view)
    }

    inner class ViewHolder(
        val view: OrderCard
    ) : BaseAdapter.BaseViewHolder<Order>(view) {

        override fun bindData(data: Order) {
            // The handler is set again on every bind, because a recycled holder may now show a
            // different order.
            itemView.setOnClickListener {
                listener?.onItemClick(data, adapterPosition)
            }
            view.bind(data)
        }
    }

}
