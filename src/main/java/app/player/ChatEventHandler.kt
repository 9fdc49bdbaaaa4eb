/*
 * Routes chat-panel callbacks by the kind fixed at construction. Kind 0 takes a Boolean flag: when
 * it is true, it shows the throttle hint, reschedules the panel's scroll runnable for 1200 ms
 * later and sets the view model's connected state to false. Any other kind takes an adapter
 * position, looks up that message and stores it in the view model's typing-users state.
 */
package app.player

import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatMessage
import co.torvotro.cinema.view.player.WatchPartyChatPanel
import co.torvotro.cinema.view_model.WatchPartyChatViewModel
import unnamed.makeVisible

class ChatEventHandler(val panel: WatchPartyChatPanel, val viewModel: WatchPartyChatViewModel, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // The flag is nullable, and only true acts: null and false leave the panel and the
                // view model unchanged.
                val connecting = p as Boolean?
                val scrollRunnable = panel.scrollRunnable
                val mainHandler = panel.mainHandler
                if (connecting == true) {
                    panel.binding.throttleHint.makeVisible()
                    // Removing the runnable before posting keeps a single pending copy, so each
                    // true flag restarts the 1200 ms delay instead of stacking scrolls.
                    mainHandler.removeCallbacks(scrollRunnable)
                    mainHandler.postDelayed(scrollRunnable, 1200L)
                    viewModel.connectedState.value = false
                }
            }
            else -> {
                val position = p as Int
                // getOrNull returns null for a missing adapter or an out-of-range position, such
                // as -1, and the state is then left as it was.
                val item = panel.messageAdapter?.currentList?.getOrNull(position) as WatchPartyChatMessage?
                if (item != null) {
                    viewModel.typingUsersState.value = item
                }
            }
        }
    }
}
