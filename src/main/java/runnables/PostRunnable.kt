/*
 * With success false, run changes nothing, so any earlier failure text stays in sendStatus.
 */
package runnables

import co.torvotro.cinema.view_model.WatchPartyChatViewModel

/**
 * Runs on the main thread once the server answered a chat send: a message that went through
 * clears the last failure text; a failed one leaves it to the chat's error observer.
 */
class PostRunnable(val success: Boolean, val viewModel: WatchPartyChatViewModel) : Runnable {
    override fun run() {
        if (success) viewModel.sendStatus.value = null
    }
}
