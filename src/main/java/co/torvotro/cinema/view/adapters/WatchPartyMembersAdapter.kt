/*
 * Renders watch-party members with a host marker, a follow button and a manage icon, all set again
 * on each bind. Each click is a MemberActionClickListener carrying the adapter, the member and a
 * kind number: 0 for the row, 1 on a following row's button, 2 on a not-following row's button,
 * and 3 for the manage icon. currentUserId hides the follow button on the viewer's own row, and
 * WatchPartyManager.canManage decides for each member whether the manage icon shows.
 */
package co.torvotro.cinema.view.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.binding.BaseProfileHeaderBinding
import E2.ItemDiffCallback
import co.torvotro.cinema.R
import unnamed.loadImage
import unnamed.makeVisible
import unnamed.makeGone
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyMemberInfo
import co.torvotro.cinema.model.networking.WatchPartyManager

class WatchPartyMembersAdapter(
    val currentUserId: Int?,
    val onFollowClicked: (WatchPartyMemberInfo) -> Unit,
    val onUnfollowClicked: (WatchPartyMemberInfo) -> Unit,
    val onKickClicked: (WatchPartyMemberInfo) -> Unit,
    val onMemberClick: (WatchPartyMemberInfo) -> Unit = {},
) : ListAdapter<WatchPartyMemberInfo, MemberViewHolder>(ItemDiffCallback(6)) {

    // submitList diffs in the background, and passing the same list instance again is ignored, so
    // changes need a new list.
    fun updateMembers(members: List<WatchPartyMemberInfo>) = submitList(members)

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.let {
            val member = getItem(position)
            it.binding.let { binding ->
                binding.titleView.text = member.name ?: member.username ?: binding.root.context.getString(R.string.unknown_user_x, member.userId)
                // Set both ways on every bind, so a recycled host row does not leave the marker on
                // another member.
                if (member.isHost) binding.subtitleView.makeVisible() else binding.subtitleView.makeGone()
                binding.avatarView.loadImage(member.image, R.drawable.user_placeholder)
                // Row taps use kind 0 for every member, the viewer's own row included.
                binding.root.setOnClickListener(MemberActionClickListener(it.adapter, member, 0))
                // The viewer's own row has no follow button whatever its follow flag says.
                if (member.userId == it.adapter.currentUserId) {
                    binding.actionButton.makeGone()
                } else if (member.isFollowingHim == true) {
                    binding.actionButton.makeVisible()
                    binding.actionButton.text = binding.actionButton.context.getString(R.string.following)
                    binding.actionButton.backgroundTintList = ColorStateList.valueOf(ColorCompat.getColor(binding.actionButton.context, R.color.colorTransparent))
                    binding.actionButton.setOnClickListener(MemberActionClickListener(it.adapter, member, 1))
                } else if (member.isFollowingHim == false) {
                    binding.actionButton.makeVisible()
                    binding.actionButton.text = binding.actionButton.context.getString(R.string.follow)
                    binding.actionButton.backgroundTintList = ColorStateList.valueOf(ColorCompat.getColor(binding.actionButton.context, R.color.colorPrimary))
                    binding.actionButton.setOnClickListener(MemberActionClickListener(it.adapter, member, 2))
                } else {
                    binding.actionButton.makeGone()
                }
                // The more button is set on every bind, because recycled rows keep the previous
                // member's state.
                if (WatchPartyManager.canManage(member.userId)) {
                    binding.iconView.makeVisible()
                    // Kind 3 is attached only while the icon is visible.
                    binding.iconView.setOnClickListener(MemberActionClickListener(it.adapter, member, 3))
                } else {
                    binding.iconView.makeGone()
                    // Clearing the listener stops a hidden, recycled button from acting on an
                    // earlier member.
                    binding.iconView.setOnClickListener(null)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        // Rows are inflated with attachToRoot false, because RecyclerView attaches them itself.
        return MemberViewHolder(this, DataBindingUtil.inflate<BaseProfileHeaderBinding>(LayoutInflater.from(parent.context), R.layout.item_watch_party_member, parent, false))
    }

}
