/*
 * Shows the chosen shows as image tiles, each with a remove icon that hands the show to the
 * listener. Nothing here changes the items, so removing a show is left to the listener.
 */
package co.torvotro.cinema.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.torvotro.cinema.R
import co.torvotro.cinema.databinding.ItemSelectedShowBinding
import co.torvotro.cinema.model.data_models.response_models.Result
import unnamed.loadImage as load

class SelectedShowsAdapter(private val listener: SelectedShowsInteractionListener) :
    BaseAdapter<Result, SelectedShowsAdapter.SelectedShowsViewHolder>() {


    /**
     * Despite its name, the second parameter is the view type, not a position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): SelectedShowsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_selected_show, parent, false)
        return SelectedShowsViewHolder(view)
    }

    private fun bindShows(show: Result, holder: SelectedShowsViewHolder) {
        with(holder.binding) {
            // Passes the style's image, which is null when the show has no style, together with a
            // placeholder drawable.
            imageShow.load(
                show.style?.image,
                R.drawable.place_holder_1
            )

            iconRemoveShow.setOnClickListener { listener.onRemoveClipFromList(show) }
        }
    }

    inner class SelectedShowsViewHolder(view: View) : BaseViewHolder<Result>(view) {
        /**
         * The binding is made once per holder and reused each time the holder is recycled.
         */
        val binding = ItemSelectedShowBinding.bind(view)
        override fun bindData(data: Result) {
            bindShows(data, this)
        }
    }

}
