/*
 * Lists clips as material_card_base rows. Passing this adapter into ClipRowViewHolder makes the
 * holder pick the clip binding and clip bind path.
 */
package co.torvotro.cinema.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.R

class ClipAdapter(val listener: ClipSelectionListener) : AbstractListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ClipRowViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.material_card_base, parent, false))
    }

}
