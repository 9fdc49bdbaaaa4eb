/*
 * Turns media3 player callbacks into calls to the screen's lambdas and keeps the controller's
 * retry scheduling in step with whether playback should run.
 */
package app.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/** Forwards player events to the player screen's callbacks. */
class PlayerEventListener(
    val onError: (Boolean) -> Any?,
    val onBuffering: (Boolean) -> Any?,
    val playerManager: PlayerController2,
    val onEnded: () -> Any?,
    val playlist: (Long, Long) -> Any?,
    val onPlayWhenReadyChanged: (Boolean) -> Any?,
) : Player.Listener {

    /**
     * An error also clears buffering.
     */
    override fun onPlayerError(error: PlaybackException) {
        onError(true)
        onBuffering(false)
    }

    /**
     * Each change stores playlist as retryCallback again; enabling schedules a retry, and
     * disabling removes any pending hintRunnable from mainHandler.
     */
    override fun onPlayWhenReadyChanged(enabled: Boolean, reason: Int) {
        val manager = playerManager
        manager.retryCallback = playlist
        if (enabled) manager.scheduleRetry()
        else {
            manager.hintRunnable?.let { manager.mainHandler.removeCallbacks(it) }
            manager.hintRunnable = null
        }
        onPlayWhenReadyChanged(enabled)
    }

    /**
     * Buffering only sets the indicator, and ended only clears it and reports the end; every other
     * state repeats the play-when-ready handling, reading playWhenReady as false when no player
     * exists.
     */
    override fun onPlaybackStateChanged(state: Int) {
        val manager = playerManager
        val playWhenReady = manager.player?.playWhenReady ?: false
        if (state == Player.STATE_BUFFERING) onBuffering(true)
        else if (state == Player.STATE_ENDED) {
            onBuffering(false)
            onEnded()
        } else {
            onBuffering(false)
            manager.retryCallback = playlist
            if (playWhenReady) manager.scheduleRetry()
            else {
                manager.hintRunnable?.let { manager.mainHandler.removeCallbacks(it) }
                manager.hintRunnable = null
            }
            onPlayWhenReadyChanged(playWhenReady)
        }
    }
}
