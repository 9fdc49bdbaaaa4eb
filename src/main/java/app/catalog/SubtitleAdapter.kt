/*
 * Builds row holders for a list adapter whose layout is fixed by the type given at construction
 * rather than by the per-row viewType.
 */
package app.catalog

import unnamed.inflateBinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InfoRowBinding2
import app.ui.cards.PosterCardView
import co.torvotro.cinema.R
import co.torvotro.cinema.view.adapters.AbstractListAdapter

class SubtitleAdapter(
    val list: Any,
    val type: Int
) : AbstractListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (type) {
            0 -> {
                // Type 0 inflates item_public into an InfoRowBinding2, unattached to the parent.
                val binding = parent.inflateBinding(R.layout.item_public, false) as InfoRowBinding2
                return ShowViewHolder(this, binding)
            }
            1 -> {
                // Type 1 builds a PosterCardView in code and passes 8 to the holder.
                val view = PosterCardView(parent.context, 0)
                return ShowViewHolder(this, view, 8)
            }
            else -> {
                // Every other type inflates l_unique_category_type with the parent for layout
                // params, unattached, and passes 12.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.l_unique_category_type, parent, false)
                return ShowViewHolder(this, view, 12)
            }
        }
    }
}
