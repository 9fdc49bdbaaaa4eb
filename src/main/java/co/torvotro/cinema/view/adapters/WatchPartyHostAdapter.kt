package co.torvotro.cinema.view.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.binding.MemberItemBinding
import app.ui.listeners2.WatchPartyInfoCallback
import E2.ItemDiffCallback
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyMemberInfo
import co.torvotro.cinema.model.networking.WatchPartyManager

class WatchPartyHostAdapter(
    val hostUserId: Int?,
    val onMemberClick: WatchPartyInfoCallback,
    val onFollowClick: WatchPartyInfoCallback,
    val onManageClick: WatchPartyInfoCallback
) : ListAdapter<WatchPartyMemberInfo, MemberViewHolder>(ItemDiffCallback(6)) {

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.let {
            val member = getItem(position)
            it.binding.let { binding ->
                binding.titleView.text = member.name ?: member.username ?: binding.root.context.getString(R.string.unknown_user_x, member.userId)
                if (member.isHost) binding.hostBadge.makeVisible() else binding.hostBadge.makeGone()
                binding.memberImage.loadImage(member.image, R.drawable.user_placeholder)
                binding.root.setOnClickListener(MemberActionClickListener(it.adapter, member, 0))
                // The host's own row has no follow button whatever its follow flag says.
                if (member.userId == it.adapter.hostUserId) {
                    binding.followButton.makeGone()
                } else if (member.isFollowingHim == true) {
                    binding.followButton.makeVisible()
                    binding.followButton.text = binding.followButton.context.getString(R.string.following)
                    binding.followButton.backgroundTintList = ColorStateList.valueOf(ColorCompat.getColor(binding.followButton.context, R.color.colorTransparent))
                    binding.followButton.setOnClickListener(MemberActionClickListener(it.adapter, member, 1))
                } else if (member.isFollowingHim == false) {
                    binding.followButton.makeVisible()
                    binding.followButton.text = binding.followButton.context.getString(R.string.follow)
                    binding.followButton.backgroundTintList = ColorStateList.valueOf(ColorCompat.getColor(binding.followButton.context, R.color.colorPrimary))
                    binding.followButton.setOnClickListener(MemberActionClickListener(it.adapter, member, 2))
                } else {
                    binding.followButton.makeGone()
                }
                // The more button is set on every bind, because recycled rows keep the previous
                // member's state.
                if (WatchPartyManager.canManage(member.userId)) {
                    binding.moreButton.makeVisible()
                    binding.moreButton.setOnClickListener(MemberActionClickListener(it.adapter, member, 3))
                } else {
                    binding.moreButton.makeGone()
                    // Clearing the listener stops a hidden, recycled button from acting on an
                    // earlier member.
                    binding.moreButton.setOnClickListener(null)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        return MemberViewHolder(this, DataBindingUtil.inflate<MemberItemBinding>(LayoutInflater.from(parent.context), R.layout.member_item, parent, false))
    }

}
