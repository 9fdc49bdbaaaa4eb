/*
 * Shows SearchData items as pill cards with a check icon, where tapping a pill toggles its
 * isIconShown flag and reports the item to clickListener. reset clears the flag on every item
 * whose value differs from the given one and redraws the whole list, so the caller can keep a
 * single checked item.
 */
package co.torvotro.cinema.view.adapters

import android.view.ViewGroup
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.SearchData
import co.torvotro.cinema.view.cards.PillCard

class FilterAdapter (
    val clickListener: (SearchData) -> Unit,
) : BaseAdapter<SearchData, FilterAdapter.ViewHolder>() {

    /**
     * For example, reset("a") with items a and b both checked leaves only a checked; a keeps
     * whatever state it already had.
     */
    fun reset(value: String) {
        items.forEach { if (it.value != value) it.isIconShown = false }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(PillCard(parent.context))
    }

    inner class ViewHolder(val view: PillCard) :
        BaseViewHolder<SearchData>(view) {
        override fun bindData(data: SearchData) {
            with(view) {
                setTitle(data.title)
                setIcon(R.drawable.ic_check)
                if (data.isIconShown) showIcon()
                else hideIcon()
            }
            // The card's icon is switched directly, then the flag is flipped, so clickListener
            // receives the new state.
            itemView.setOnClickListener {
                if (data.isIconShown) view.hideIcon()
                else view.showIcon()

                data.isIconShown = !data.isIconShown
                clickListener(data)
            }
        }
    }
}
