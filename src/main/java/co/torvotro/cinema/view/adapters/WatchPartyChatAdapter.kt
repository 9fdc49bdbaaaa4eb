/*
 * Renders watch-party chat messages in a diffed list, binding each message into one inflated
 * layout whose look depends on whether the sender is the current user. Submitted lists are matched
 * by message id and then compared by equality, so only rows whose message changed are rebound.
 * Binding fills the text, an optional quoted reply and a local time stamp. It also wires the
 * sender, reply-preview and long-press callbacks given to the constructor.
 */
package co.torvotro.cinema.view.adapters

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShapeableImageBinding
import co.torvotro.cinema.R
import unnamed.loadImage
import unnamed.makeVisible
import unnamed.makeGone
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatMessage
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatReplyPreview
import co.torvotro.cinema.utilities.AppUtils
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * Flat list of chat messages (text + reply embedded). `currentUserId` toggles
 * the bubble's gravity/background so own messages hug the end edge.
 */
class WatchPartyChatAdapter(
    private val currentUserId: Int?,
    private val onLongPressReply: (WatchPartyChatMessage) -> Unit,
    private val onReplyPreviewClicked: (WatchPartyChatReplyPreview) -> Unit,
    private val onSenderClick: (WatchPartyChatMessage) -> Unit,
) : ListAdapter<WatchPartyChatMessage, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Same id means same row, so an edited message is rebound in place rather than removed and
         * inserted.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WatchPartyChatMessage>() {
            override fun areItemsTheSame(oldItem: WatchPartyChatMessage, newItem: WatchPartyChatMessage): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: WatchPartyChatMessage, newItem: WatchPartyChatMessage): Boolean =
                oldItem == newItem
        }

        /** Resolves the author display name, falling back to a localized placeholder. */
        fun displayNameFor(fullName: String?, username: String?, id: Int, context: Context): String {
            // For example, name null, username null and id 7 gives the guest_name string formatted
            // with 7; a blank but non-null fullName still wins over username.
            return fullName ?: username ?: context.getString(R.string.guest_name, id)
        }
    }

    /**
     * Every message uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ShapeableImageBinding>(LayoutInflater.from(parent.context), R.layout.item_watch_party_chat_message, parent, false)
        return WidgetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as WidgetViewHolder
        val item = getItem(position)
        holder.apply {
            val binding = this.binding
            val onLongPress = onLongPressReply
            val onReplyPreview = onReplyPreviewClicked
            val onSender = onSenderClick
            val currentUserId = currentUserId

            // With a null currentUserId no message counts as the user's own, so every row shows a
            // name and avatar.
            val isMine = currentUserId != null && item.userId == currentUserId
            binding.nameText.text = item.content

            val row = binding.root
            val replyContainer = binding.footerLayout
            val bubble = binding.headerLayout
            val avatar = binding.avatarImage
            val header = binding.titleText
            val rowContainer = binding.bodyLayout
            // Own messages hide name and avatar and use the mine bubble. Others show both, load
            // the avatar with a profile placeholder, and make both open the sender.
            if (isMine) {
                header.makeGone()
                avatar.makeGone()
                bubble.setBackgroundResource(R.drawable.chat_bubble_mine)
            } else {
                header.makeVisible()
                header.text = displayNameFor(item.name, item.username, item.userId, row.context)
                avatar.makeVisible()
                avatar.loadImage(item.image, R.drawable.ic_profile)
                bubble.setBackgroundResource(R.drawable.chat_bubble_other)
                avatar.setOnClickListener { onSender(item) }
                header.setOnClickListener { onSender(item) }
            }

            rowContainer.gravity = if (isMine) Gravity.END else Gravity.START

            val replyPreview = item.replyTo
            val context = row.context
            // Recycled rows may still carry a previous message's reply, so both branches set
            // visibility, click listener and the bubble's minimum width; the wider minimum gives
            // the quoted block room.
            if (replyPreview != null) {
                replyContainer.makeVisible()
                binding.phoneText.text =
                    displayNameFor(replyPreview.name, replyPreview.username, replyPreview.userId, context)
                binding.statusText.text = replyPreview.snippet.orEmpty()
                replyContainer.setOnClickListener { onReplyPreview(replyPreview) }
                bubble.minimumWidth = context.resources.getDimensionPixelSize(R.dimen._128ssp)
            } else {
                replyContainer.makeGone()
                replyContainer.setOnClickListener(null)
                bubble.minimumWidth = context.resources.getDimensionPixelSize(R.dimen._64ssp)
            }

            // A null or blank createdAt shows nothing. On API 26 and above, an ISO offset time is
            // parsed and converted to the device zone. Older devices strip a trailing Z and the
            // offset pattern and parse the rest with the UTC format. Any parse failure also yields
            // an empty label.
            binding.emailText.text = item.createdAt?.takeIf { it.isNotBlank() }
                ?.let { raw ->
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            OffsetDateTime.parse(raw)
                                .atZoneSameInstant(ZoneId.systemDefault())
                                .format(AppUtils.lazyHolder.value)
                        } else {
                            val utcString = AppUtils.offsetPattern.replace(raw.removeSuffix("Z"), "")
                            AppUtils.isoUtcFormat.parse(utcString)?.let { AppUtils.timeFormat.format(it) }.orEmpty()
                        }
                    } catch (e: Exception) {
                        ""
                    }
                }
                .orEmpty()

            // Returning true consumes the long press so it is not also handled as a tap.
            row.setOnLongClickListener {
                onLongPress(item)
                true
            }
        }
    }
}
