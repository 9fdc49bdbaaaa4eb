/*
 * Lists notifications in NotificationCard views that are built in code, not inflated from a
 * layout. Each bind fills the card and reports row taps to an optional listener.
 */
package co.torvotro.cinema.view.adapters

import android.view.ViewGroup
import co.torvotro.cinema.model.data_models.response_models.Notification
import co.torvotro.cinema.view.cards.NotificationCard

class NotificationsAdapter(
    val baseListener: BaseAdapter.BaseAdapterListener<Notification>? = null
) : BaseAdapter<Notification, NotificationsAdapter.ViewHolder>() {

    /**
     * Appends to the current items instead of replacing them. A null list is ignored and does not
     * refresh the list.
     */
    fun setNewItems(newItems: ArrayList<Notification>?) {
        newItems?.let { items.addAll(it); notifyDataSetChanged() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsAdapter.ViewHolder {
        val view = NotificationCard(parent.context)
        return ViewHolder(view)
    }

    inner class ViewHolder(val view: NotificationCard)
        : BaseViewHolder<Notification>(view) {
        override fun bindData(data: Notification) {
            view.bind(data)
            // With no listener, a tap does nothing.
            itemView.setOnClickListener { baseListener?.onItemClick(data, adapterPosition) }
        }
    }

}
