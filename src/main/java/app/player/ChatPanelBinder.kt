/*
 * Binds watch-party data to the chat panel, with the job chosen by kind. Kind 0 shows or hides the
 * reply draft row for a message. Kind 1 submits a new message list and keeps the view pinned to
 * the bottom. Kind 2 updates the typing indicator, and kind 3 scrolls to a message by id or shows
 * a hint when it is absent. Any other kind forwards a message to the panel's chatListener.
 */
package app.player

import co.torvotro.cinema.R
import androidx.recyclerview.widget.LinearLayoutManager
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatMessage
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatTypingUser
import co.torvotro.cinema.view.player.WatchPartyChatPanel

class ChatPanelBinder(val panel: WatchPartyChatPanel, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val message = p as WatchPartyChatMessage?

                if (message == null) {
                    // A null message clears the draft, so only the row is hidden and its texts
                    // keep their last values.
                    panel.binding.replyDraftRow.makeGone()
                } else {
                    // The sender falls back from name to username, and then to a string built from
                    // userId, so the label always has a value.
                    val sender = message.name ?: message.username ?: panel.context.getString(R.string.unknown_user, message.userId)
                    panel.binding.errorText.text = panel.context.getString(R.string.confirm_delete_x, sender)
                    panel.binding.emptyText.text = message.content.ellipsize(80)
                    panel.binding.replyDraftRow.makeVisible()
                    panel.binding.searchInput.requestFocus()
                }
            }
            1 -> {
                val messages = p as List<WatchPartyChatMessage>?
                if (messages.isNullOrEmpty()) {
                    panel.binding.emptyHistoryText.makeVisible()
                } else {
                    panel.binding.emptyHistoryText.makeGone()
                }
                val layoutManager = panel.binding.resultList.layoutManager as? LinearLayoutManager
                // With no LinearLayoutManager the last visible position falls back to 0.
                val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: 0
                val total = (panel.messageAdapter?.itemCount ?: 0) - 1
                // Measured before submitList swaps the data. With 10 items, total is 9, so the
                // list counts as at the bottom only when item 9 is visible. An empty adapter gives
                // total -1, which even the -1 that findLastVisibleItemPosition returns for no
                // items satisfies.
                val wasAtBottom = lastVisible >= total
                // ListAdapter runs the commit callback after the new list is applied.
                // ChatScrollTask then jumps to the new last item only if the user was at the
                // bottom beforehand.
                panel.messageAdapter?.submitList(messages, ChatScrollTask(0, messages, panel, wasAtBottom))
            }
            2 -> {
                val typing = p as List<WatchPartyChatTypingUser>?
                if (typing.isNullOrEmpty()) {
                    panel.binding.typingIndicator.makeGone()
                } else if (typing.size == 1) {
                    val name = typing[0].name ?: typing[0].username ?: panel.context.getString(R.string.someone)
                    panel.binding.typingIndicator.text = panel.context.getString(R.string.person_typing, name)
                    panel.binding.typingIndicator.makeVisible()
                } else {
                    panel.binding.typingIndicator.text = panel.resources.getQuantityString(R.plurals.people_typing, typing.size, typing.size)
                    panel.binding.typingIndicator.makeVisible()
                }
            }
            3 -> {
                val id = p as Long
                val mainHandler = panel.mainHandler
                val scrollRunnable = panel.scrollRunnable
                val vm = panel.viewModel
                // With no view model or no message value, the search runs over an empty list and
                // ends in the not-found branch.
                val current = (vm?.messages?.value as List<WatchPartyChatMessage>?).orEmpty()
                var destinationIndex = -1
                // A linear scan that stops at the first message whose id matches.
                for (index in current.indices) {
                    if (current[index].id == id) {
                        destinationIndex = index
                        break
                    }
                }
                if (destinationIndex >= 0) {
                    panel.binding.resultList.smoothScrollToPosition(destinationIndex)
                } else {
                    panel.binding.throttleHint.setText(R.string.invite_prompt)
                    panel.binding.throttleHint.makeVisible()
                    mainHandler.removeCallbacks(scrollRunnable)
                    // Cancels any pending scroll runnable and posts a ThrottleHintRunnable of kind
                    // 1 to run 2000 ms later instead.
                    mainHandler.postDelayed(ThrottleHintRunnable(panel, 1), 2000L)
                }
            }
            else -> {
                // The cast is non-null, so this kind expects a message on every call.
                val message = p as WatchPartyChatMessage
                panel.chatListener?.invoke(message)
            }
        }
    }
}
