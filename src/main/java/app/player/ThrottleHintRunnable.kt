/*
 * Both kinds hide the throttle hint; any kind other than 0 also resets its text to the slow-mode
 * string.
 */
package app.player

import co.torvotro.cinema.R
import co.torvotro.cinema.view.player.WatchPartyChatPanel
import unnamed.makeGone

class ThrottleHintRunnable(val panel: WatchPartyChatPanel, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                panel.binding.throttleHint.makeGone()

            }

            else -> {
                panel.binding.throttleHint.makeGone()
                panel.binding.throttleHint.setText(R.string.chat_slow_mode)
            }
        }
    }
}
