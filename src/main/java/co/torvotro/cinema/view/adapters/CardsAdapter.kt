/*
 * Shows Data items as cards, choosing each card's view class from the item's cardType through
 * ViewParser, and reports clicks as BaseClick values to an optional listener.
 */
package co.torvotro.cinema.view.adapters

import android.view.View
import android.view.ViewGroup

import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.PostInfo
import co.torvotro.cinema.utilities.ViewParser
import co.torvotro.cinema.utilities.toBaseClick
import co.torvotro.cinema.view.cards.BaseCard
import co.torvotro.cinema.view.cards.ContinueWatchingCard

class CardsAdapter(
    val baseListener: BaseAdapterListener<BaseClick>? = null
) : BaseAdapter<Data, CardsAdapter.ViewHolder>() {


    /**
     * viewType is the card id from getItemViewType, so the view class matches the item's cardType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ViewParser.getCardView(parent.context, viewType)
        return ViewHolder(view)
    }

    inner class ViewHolder(val view: View) : BaseViewHolder<Data>(view) {
        override fun bindData(data: Data) {
            if (view is BaseCard) {
                view.bind(data)
            }
            // A continue-watching card reports two kinds of click. The card itself sends the plain
            // BaseClick. Its more action sends clickType continueWatchingMore with a PostInfo
            // holding the first entry's id, which is null when items is null or empty.
            if (view is ContinueWatchingCard) {
                itemView.setOnClickListener {
                    baseListener?.onItemClick(data.toBaseClick(), adapterPosition)
                }
                (view as ContinueWatchingCard).more {
                    baseListener?.onItemClick(data.toBaseClick().apply {
                        this.clickType = "continueWatchingMore"
                        this.postInfo = PostInfo(id = data.items?.firstOrNull()?.id)
                    }, adapterPosition)
                }
            } else {
                itemView.setOnClickListener {
                    baseListener?.onItemClick(data.toBaseClick(), adapterPosition)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null cardType is looked up as an empty string, and any name missing from cardsMap gets
        // NORMAL_POSTER_CARD.
        return ViewParser.getCardId(items[position].cardType.orEmpty())
    }

}
