package app.binding.callbacks

import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import app.player.PlayerController2

/**
 * Player listener shared by several owners; the event type tells which owner it serves. Only
 * type 1 (a PlayerController2) is built by project code; the clip (0) and player-control-view
 * owners of the other types reached library internals and are left out.
 */
class PlayerEventListener(val owner: Any, val eventType: Int) : Player.Listener {

    override fun onCues(cueGroup: CueGroup) {
        when (eventType) {
            1 -> {
                // Event type 1 requires a PlayerController2 owner. pendingCues already holds this
                // group when applySubtitleStyle runs.
                val c = owner as PlayerController2
                c.pendingCues = cueGroup
                c.applySubtitleStyle(cueGroup)
            }

            else -> {}
        }
    }
}
