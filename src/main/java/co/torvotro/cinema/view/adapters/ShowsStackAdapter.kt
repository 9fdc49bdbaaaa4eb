/*
 * Feeds a stack of Show cards to a widget BaseAdapter. Each position gets its own ShowStackCard
 * bound to that show, and taps on a card are forwarded to the click callback.
 */
package co.torvotro.cinema.view.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import co.torvotro.cinema.model.data_models.response_models.Show
import co.torvotro.cinema.view.cards.ShowStackCard

class ShowsStackAdapter(
    private var shows: ArrayList<Show>,
    val click: (Show) -> Unit
) : BaseAdapter() {
    override fun getCount(): Int {
        return shows.size
    }

    override fun getItem(position: Int): Any {
        return shows[position]
    }

    override fun getItemId(position: Int): Long {
        // The position is used as the id, so an item's id changes when the list shifts.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is ignored, so a new card is built on every call. A null parent makes the !!
        // throw.
        val view = ShowStackCard(parent?.context!!)
        val item = shows[position]
        view.bind(item) {
            click(it)
        }
        return view
    }
}
