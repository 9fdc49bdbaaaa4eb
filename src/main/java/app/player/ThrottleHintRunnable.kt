package app.player

import co.torvotro.cinema.R
import co.torvotro.cinema.view.player.WatchPartyChatPanel

class ThrottleHintRunnable(val panel: WatchPartyChatPanel, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                hideView(panel.binding.throttleHint)

            }

            else -> {
                // In this branch the hint is hidden first, then its text is reset to the slow-mode
                // message so it is ready the next time it is shown.
                hideView(panel.binding.throttleHint)
                panel.binding.throttleHint.setText(R.string.chat_slow_mode)
            }
        }
    }
}
