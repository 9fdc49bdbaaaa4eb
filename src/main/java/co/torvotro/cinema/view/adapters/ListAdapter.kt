/*
 * Builds follower rows: each holder is a ClipRowViewHolder over a row_followers layout inflated
 * without attaching it to the parent, whatever the view type.
 */
package co.torvotro.cinema.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.R

class ListAdapter(val host: FollowersAdapterListener) : AbstractListAdapter() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, n: Int): RecyclerView.ViewHolder {
        return ClipRowViewHolder(this, LayoutInflater.from(viewGroup.context).inflate(R.layout.row_followers, viewGroup, false))
    }
}
