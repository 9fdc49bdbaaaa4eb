/*
 * A Runnable whose job is chosen by kind. Kind 0 runs as a list-commit callback and scrolls the
 * chat panel to its last message when scrollToLast is set. Any other kind passes the flag, a
 * content change and a callback on to WatchPartyManager.applyContentChange.
 */
package app.player

import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.view.player.WatchPartyChatPanel
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyContentInfo

class ChatScrollTask(val kind: Int, val value: Any?, val target: Any?, val scrollToLast: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val messages = value as List<*>?
                val panel = target as WatchPartyChatPanel
                // Null or empty lists are skipped, because size - 1 would be -1 and not a valid
                // position.
                if (scrollToLast && messages != null && messages.size > 0) {
                    val view: RecyclerView = panel.binding.resultList
                    view.scrollToPosition(messages.size - 1)
                }
            }
            else -> {
                val content = value as WatchPartyContentInfo
                // For this kind, target must be the callback and value must be the content info,
                // or the casts throw.
                val onVideoStateChanged = target as Function1<Any?, Unit>
                WatchPartyManager.applyContentChange(scrollToLast, content, onVideoStateChanged)
            }
        }
    }
}
