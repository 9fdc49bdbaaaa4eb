package app.player

import androidx.media3.common.Player
import co.torvotro.cinema.R
import co.torvotro.cinema.view.activities.PlayerActivity

/**
 * Repeating task of a hold-to-seek session: mode 0 steps the position
 * back while rewinding, any other mode refreshes the indicator label.
 */
class SeekProgressTask(
    val controller: FastSeekController,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val playerManager = controller.playerManager
                // Stepping runs only during a rewind hold; a stop or a direction change ends the
                // loop, because nothing reposts.
                if (!controller.seeking || controller.direction != -1) return

                val position = playerManager.getPosition()
                // Steps grow with stepIndex: entry 2 gives (2 + 1) * 100 = 300 ms, and 10 gives
                // 1100 ms per tick.
                val step = (controller.seekSteps[controller.stepIndex] + 1) * 100L
                val activity = controller.context as PlayerActivity
                // The target is measured back from the current position and clamped at zero so a large
                // step never yields a negative position.
                var target = position - step
                if (target <= 0) target = 0L

                // A target inside a cut of the selected level skips back over the cut.
                val level = activity.level
                if (level != null && level.type != "NO_FILTER") {
                    val cuts = level.cuts
                    if (cuts != null) {
                        for (cut in cuts) {
                            if (cut.start != null && cut.end != null &&
                                target >= cut.start!! && target <= cut.end!!
                            ) {
                                // Subtracts the cut's length, for example target 5000 in a cut of
                                // 4000..6000 becomes 3000; only the first matching cut applies.
                                target -= cut.end!! - cut.start!!
                                if (target <= 0) target = 0L
                                break
                            }
                        }
                    }
                }

                playerManager.player?.seekTo(target)

                val dur = playerManager.getDuration()
                activity.binding.playerController.updateProgress(target, dur)
                // Reaching zero ends the hold instead of reposting, so the rewind cannot loop at
                // the start.
                if (target <= 0) {
                    controller.stopSeek()
                    return
                }
                // Reposts itself every 100 ms; stopSeek removes the pending callback to end the
                // loop.
                controller.handler.postDelayed(this, 100)
            }
            else -> {
                val playerManager = controller.playerManager
                // Refreshing runs for either direction but stops once seeking is cleared.
                if (!controller.seeking) return

                // A forward hold stops once playback has ended or is within a second of the end.
                if (controller.direction == 1) {
                    val pos = playerManager.getPosition()
                    val dur = playerManager.getDuration()
                    val ended = (playerManager.player?.playbackState ?: Player.STATE_IDLE) ==
                        Player.STATE_ENDED ||
                        (dur > 0L && pos + 1000L >= dur)
                    if (ended) { controller.stopSeek(); return }
                }

                // Label shows the offset from the start of the hold, with "…" while buffering.
                val binding = controller.binding
                val ctx = controller.context
                // Integer division truncates toward zero, so an offset of -1500 ms shows as 1s
                // with the minus sign.
                val deltaSec = (playerManager.getPosition() - controller.seekStartMs) / 1000
                // A typographic minus is used because abs() strips the sign from the number
                // itself.
                val sign = if (deltaSec >= 0) "+" else "\u2212"
                val abs = kotlin.math.abs(deltaSec)
                val bufHint =
                    if ((playerManager.player?.playbackState ?: Player.STATE_IDLE) ==
                        Player.STATE_BUFFERING) " \u2026" else ""
                val text = " $sign${abs}s"

                when (controller.direction) {
                    1 -> binding.text.text =
                        ctx.getString(R.string.fast_forwarding) + text + bufHint
                    -1 -> binding.text2.text =
                        ctx.getString(R.string.fast_rewinding) + text + bufHint
                }

                // The label refreshes every 200 ms, half the stepping rate.
                controller.handler.postDelayed(this, 200)
            }
        }
    }
}
