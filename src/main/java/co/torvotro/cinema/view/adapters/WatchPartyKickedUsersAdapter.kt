/*
 * Lists watch-party members, each row showing a name, an avatar and one action button. ListAdapter
 * diffs the list, and ChatViewHolder carries the adapter so the button's ClickDispatcher can reach
 * it.
 */
package co.torvotro.cinema.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.databinding.DataBindingUtil
import app.ui.binding.IconButtonBinding
import E2.ItemDiffCallback
import co.torvotro.cinema.R
import unnamed.loadImage
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyMemberInfo

class WatchPartyKickedUsersAdapter(val onMemberClick: (WatchPartyMemberInfo) -> Unit) : ListAdapter<WatchPartyMemberInfo, ChatViewHolder>(ItemDiffCallback(5)) {

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.let {
            val chatItem = getItem(position)
            // The shown name falls back from name to username, and then to the unknown-user text
            // with the userId.
            it.binding.let { binding ->
                binding.labelText.text = chatItem.name ?: chatItem.username ?: binding.root.context.getString(R.string.unknown_user_x, chatItem.userId)
                binding.iconImage.loadImage(chatItem.image, R.drawable.user_placeholder)
                // A new listener each bind, so the button always acts on the member now in this
                // row.
                binding.actionButton.setOnClickListener(ClickDispatcher(3, it.adapter, chatItem))
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val itemBinding = DataBindingUtil.inflate<IconButtonBinding>(LayoutInflater.from(parent.context), R.layout.item_watch_party_kicked_user, parent, false)
        return ChatViewHolder(this, itemBinding)
    }

}
