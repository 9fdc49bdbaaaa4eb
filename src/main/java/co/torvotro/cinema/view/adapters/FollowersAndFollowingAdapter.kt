/*
 * Shows a list of users with name, bio and avatar, and gives each row a follow or unfollow button
 * whose label and colour depend on the row's following flag. onCreateViewHolder inflates the row
 * layout. The holder's bindData passes to the adapter's private binder, which fills the views and
 * sends button and row taps to the listener given at construction.
 */
package co.torvotro.cinema.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.torvotro.cinema.R
import app.ui.binding.TextCardBinding
import co.torvotro.cinema.model.data_models.response_models.FollowersAndFollowingInfo
import co.torvotro.cinema.utilities.UserUtils
import com.bumptech.glide.Glide

class FollowersAndFollowingAdapter(private val listener: FollowersAndFollowingInteractionListener)
    : BaseAdapter<FollowersAndFollowingInfo, FollowersAndFollowingAdapter.FollowersAndFollowingViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowersAndFollowingViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_followers_and_following, parent, false)
        return FollowersAndFollowingViewHolder(view)
    }

    private fun bindFollowersAndFollowingUsersData(data: FollowersAndFollowingInfo, holder: FollowersAndFollowingViewHolder) {
        with(holder.binding) {
            primaryLabel.text = data.name
            secondaryLabel.text = data.bio
            // The placeholder icon shows until the user's image has loaded.
            Glide.with(root)
                    .load(data.image)
                    .placeholder(R.drawable.ic_user_male)
                    .into(image)

            actionButton.apply {
                // The current user cannot follow themselves
                if (data.id == UserUtils.user?.id) {
                    // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE

                    // isFollowingHim is nullable, and a null value is treated as not following, so
                    // the row shows the follow label.
                    if (data.isFollowingHim == true) {
                        text = context.getString(R.string.unfollow)
                        setBackgroundColor(ContextCompat.getColor(root.context, R.color.colorPrimary))
                    } else {
                        text = context.getString(R.string.follow)
                        setBackgroundColor(ContextCompat.getColor(root.context, R.color.colorAccent))
                    }
                }
                // The position is read from adapterPosition when the tap happens, not when the row
                // is bound, so the listener gets the row's current index. The click handler is set
                // even when the button is hidden.
                setOnClickListener { listener.onClickFollowButton(data, holder.adapterPosition) }
            }

            root.setOnClickListener { listener.onItemClick(data) }
        }
    }

    inner class FollowersAndFollowingViewHolder(val view: View) : BaseViewHolder<FollowersAndFollowingInfo>(view) {

        val binding = TextCardBinding(view)
        override fun bindData(data: FollowersAndFollowingInfo) {
            bindFollowersAndFollowingUsersData(data, this)
        }
    }

}
