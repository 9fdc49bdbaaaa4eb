package co.torvotro.cinema.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.UserSession

class ProfilesAdapter(val listener: ListItemMarker?) : AbstractListAdapter() {

    // Decided for the session the sheet opened in: a switch to a kid while the list is shown must
    // not change the count under the list.
    private val addsProfile = UserSession.currentUser()?.isKid == false

    /**
     * A null current user counts the same as a kid, so no extra "add profile" item is added; with
     * 3 profiles and a non-kid user the count is 4.
     */
    override fun getItemCount(): Int = (items.size +
            if (addsProfile) 1 else 0)

    // Non-kid users get a trailing "add profile" item (view type 1).
    override fun getItemViewType(position: Int): Int {
        // Must agree with getItemCount: the extra item sits at index items.size only when
        // that count included it.
        return if (addsProfile && position == items.size) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindProfile(holder as ProfileViewHolder, position)
    }

    override fun bindItem(
        holder: BindableViewHolder, position: Int
    ) {
        bindProfile(holder as ProfileViewHolder, position)
    }

    fun bindProfile(holder: ProfileViewHolder, position: Int) {
        // The "add profile" position has no entry in items, so it binds an empty User to
        // avoid indexing past the end.
        if (getItemViewType(position) == 1) holder.bindUser(User()) else {
            holder.bindUser(items[position] as User)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val view = inflater.inflate(R.layout.view_profile_add, parent, false)
            // View type 1 uses a different holder class, while bindProfile casts every holder to
            // ProfileViewHolder.
            UserViewHolder(this, view)
        } else {
            val view = inflater.inflate(R.layout.item_profile, parent, false)
            ProfileViewHolder(this, view)
        }
    }

    companion object
}
