/*
 * Shows search results as ShowIconChip rows with the fixed holder type 4, and lets one result keep
 * its icon while the others hide theirs.
 */
package co.torvotro.cinema.view.adapters

import app.player.callbacks.ActionDispatcher
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.ShowIconChip
import co.torvotro.cinema.model.data_models.response_models.SearchData
import app.catalog.ShowViewHolder

class SearchResultsAdapter(val listener: ActionDispatcher) :
    AbstractListAdapter() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, n: Int): RecyclerView.ViewHolder {
        return ShowViewHolder(this, ShowIconChip(viewGroup.context), 4)
    }

    /**
     * Items are cast to SearchData; every entry whose value differs from search loses its icon,
     * matching entries keep their flag as is, and the whole list is redrawn.
     */
    fun clearIconsExcept(search: String) {
        for (search1 in items as ArrayList<SearchData>) {
            if (search1.value != search) {
                search1.isIconShown = false
            }
        }
        notifyDataSetChanged()
    }
}
