/*
 * Shows Result items as poster cards, with or without titles depending on a flag fixed at
 * construction. Each item is converted to Data for display and to BaseClick when it is tapped.
 */
package co.torvotro.cinema.view.adapters

import android.view.ViewGroup
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Result
import co.torvotro.cinema.utilities.toBaseClick
import co.torvotro.cinema.utilities.toData
import co.torvotro.cinema.view.cards.BaseCard
import co.torvotro.cinema.view.cards.NormalPosterCard
import co.torvotro.cinema.view.cards.NormalPosterWithTitleCard
import unnamed.hideKeyboard

class ResultsAdapter(
    val baseListener: BaseAdapter.BaseAdapterListener<BaseClick>? = null,
    private val showCardTitle: Boolean = false
) : BaseAdapter<Result, ResultsAdapter.ViewHolder>() {

    /**
     * Appends to the current items. A null list is ignored without a refresh.
     */
    fun setNewItems(newItems: ArrayList<Result>?) {
        newItems?.let { items.addAll(it); notifyDataSetChanged() }
    }

    /**
     * The flag is read each time a holder is made, so every row in one adapter uses the same card
     * kind. Both cards are cast to BaseCard so one holder type fits both.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (showCardTitle)
            ViewHolder(NormalPosterWithTitleCard(parent.context) as BaseCard)
        else ViewHolder(NormalPosterCard(parent.context) as BaseCard)

    inner class ViewHolder(val view: BaseCard) : BaseViewHolder<Result>(view) {
        override fun bindData(data: Result) {
            view.bind(data.toData())
            itemView.setOnClickListener {
                // Hides the keyboard first, then reports the tap as a BaseClick along with the
                // row's current position.
                it.hideKeyboard()
                baseListener?.onItemClick(data.toBaseClick(), adapterPosition)
            }
        }
    }

}
