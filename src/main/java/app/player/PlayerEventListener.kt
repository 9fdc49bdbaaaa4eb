package app.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.player.callbacks.PlayerActivityAction
import app.player.callbacks.PlayerDataCallback
import app.player.callbacks.PlayerLambda
import app.player.callbacks.PlayerStateCallback
import app.player.callbacks.PlayerStateHandler
import u0.B_2
import u0.D_2
import u0.E_2
import u0.F_2
import u0.G_2
import u0.H_2
import u0.S_2
import u0.U_2
import u0.Y_2
import u0.w_2
import w0.c_2

/** Forwards player events to the player screen's callbacks. */
class PlayerEventListener(
    val onError: PlayerDataCallback,
    val onBuffering: PlayerStateCallback,
    val playerManager: PlayerController2,
    val onEnded: PlayerActivityAction,
    val playlist: PlayerLambda,
    val onPlayWhenReadyChanged: PlayerStateHandler,
) : G_2 {

    override fun A(error: PlaybackException?) =
        run {}

    override fun C(value: E_2?) =
        run {}

    override fun D(value: U_2?) =
        run {}

    override fun E(error: PlaybackException) {
        // A playback error reports the error and always clears the buffering indicator, so a stuck
        // spinner is not left showing.
        onError(true)
        onBuffering(false)
    }

    override fun F(first: Int, second: Int) =
        run {}

    override fun H(value: Boolean) =
        run {}

    override fun a(value: Y_2?) =
        run {}

    override fun b(value: Int) =
        run {}

    override fun e(reason: Int, from: H_2?, to: H_2?) =
        run {}

    override fun f(value: c_2?) =
        run {}

    override fun h(value: S_2?) =
        run {}

    override fun j(value: Boolean) =
        run {}

    override fun k(value: B_2?) =
        run {}

    /**
     * When playWhenReady changes, enabling schedules a retry; disabling removes any pending hint
     * callback and clears it, so it never fires while paused.
     */
    override fun l(reason: Int, enabled: Boolean) {
        val manager = playerManager
        // The retry callback is set before scheduling so that scheduleRetry uses this playlist.
        manager.retryCallback = playlist
        if (enabled) manager.scheduleRetry()
        else {
            manager.hintRunnable?.let { manager.mainHandler?.removeCallbacks(it) }
            manager.hintRunnable = null
        }
        onPlayWhenReadyChanged(enabled)
    }

    override fun m(volume: Float) =
        run {}

    override fun n(value: Int) =
        run {}

    override fun o(state: Int) {
        val manager = playerManager
        val playWhenReady = manager.player?.H() ?: false
        // Buffering only raises the indicator; every other state clears it.
        if (state == Player.STATE_BUFFERING) onBuffering(true)
        else if (state == Player.STATE_ENDED) {
            onBuffering(false)
            // Ended playback hands control to onEnded and skips the retry handling below.
            onEnded()
        } else {
            onBuffering(false)
            manager.retryCallback = playlist
            if (playWhenReady) manager.scheduleRetry()
            else {
                manager.hintRunnable?.let { manager.mainHandler?.removeCallbacks(it) }
                manager.hintRunnable = null
            }
            onPlayWhenReadyChanged(playWhenReady)
        }
    }

    override fun p(value: F_2?) =
        run {}

    override fun q(value: Boolean) =
        run {}

    override fun r(value: D_2?) =
        run {}

    override fun s(value: Int) =
        run {}

    override fun t(value: w_2?, reason: Int) =
        run {}

    override fun u(value: Int) =
        run {}

    override fun v() =
        run {}

    override fun w(value: Boolean) =
        run {}

    override fun x(values: List<*>?) =
        run {}

    override fun y(reason: Int, value: Boolean) =
        run {}

    override fun z(value: u0.z_2?) =
        run {}
}
