/*
 * Shows a list of Result items as image tiles that the user can tick on and off. The adapter keeps
 * one shared selectedShows list. Each bind reads that list to show or hide the checkmark. Each tap
 * adds or removes the row's show and then passes the whole list to the optional listener.
 * Membership is matched by id through isShowSelected.
 */
package co.torvotro.cinema.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.torvotro.cinema.R
import co.torvotro.cinema.databinding.ItemShowRelatedToUploadedClipBinding
import co.torvotro.cinema.model.data_models.response_models.Result

import unnamed.makeGone as gone
import unnamed.loadImage as load
import unnamed.makeVisible as visible

class ShowsAdapter(private val listener: ShowsInteractionListener? = null) :
    BaseAdapter<Result, ShowsAdapter.ShowsViewHolder>() {

    /**
     * Every row reads and changes this same list, and the listener receives this list itself on
     * every toggle.
     */
    val selectedShows = ArrayList<Result>()
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ShowsViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_show_related_to_uploaded_clip, viewGroup, false)
        return ShowsViewHolder(view)
    }

    private fun bindShows(
        show: Result,
        holder: ShowsViewHolder
    ) {
        holder.binding.apply {
            // style may be null, so a null image can be passed here together with place_holder_1.
            imageShow.load(show.style?.image, R.drawable.place_holder_1)
            // The checkmark is set again on every bind because a recycled row may have shown a
            // different show before.
            if (isShowSelected(selectedShows, show)) {
                iconShowChecked.visible()
            } else {
                iconShowChecked.gone()
            }
            // Tapping A and then B reports [A] and then [A, B]. Tapping A again afterwards reports
            // [B].
            root.setOnClickListener {
                if (isShowSelected(selectedShows, show)) {
                    selectedShows.remove(show)
                    iconShowChecked.gone()
                } else {
                    selectedShows.add(show)
                    iconShowChecked.visible()
                }
                listener?.onSelectShow(selectedShows)
            }
        }
    }

    inner class ShowsViewHolder(view: View) :
        BaseViewHolder<Result>(view) {
        /**
         * The binding is made once per holder and reused on every bind.
         */
        val binding = ItemShowRelatedToUploadedClipBinding.bind(view)
        override fun bindData(data: Result) {
            bindShows(data, this)
        }
    }
}

// A show counts as selected when a show with the same id is in the list
private fun isShowSelected(shows: ArrayList<Result>, show: Result): Boolean {
    return shows.any { it.id == show.id }
}
