/*
 * Keeps the local player and the watch-party room in step on the main thread. While active is set,
 * local seeks and speed changes are sent to WatchPartyManager, and a periodic task is scheduled.
 * Incoming room state and episode changes are applied to the player and the activity. The active
 * flag gates both directions, and release undoes the schedule and the LiveData observers.
 */
package app.player

import android.os.Handler
import android.os.Looper
import app.player.callbacks.PlayerStateHandler
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.view.activities.PlayerActivity
import app.runtime.PositionUpdater
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyContentInfo
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyVideoState
import co.torvotro.cinema.utilities.AppUtils

class WatchPartySyncController(val playerManager: PlayerController2, val activity: PlayerActivity) {
    var active = false
    val isActive get() = active
    var stateHandler: PlayerStateHandler? = null
    var lastPosition = -1L
    val handler = Handler(Looper.getMainLooper())

    // Periodic sync task, rescheduled every 15 seconds while sync is active
    val syncRunnable = PositionUpdater(this, 2)

    fun release() {
        // Stops the periodic task and then drops the three WatchPartyManager observers.
        // removeObservers(activity) removes only observers registered with that lifecycle owner.
        handler.removeCallbacks(syncRunnable)
        stateHandler = null
        lastPosition = -1L
        WatchPartyManager.videoState.removeObservers(activity)
        WatchPartyManager.contentChanged.removeObservers(activity)
        WatchPartyManager.isHost.removeObservers(activity)
    }

    fun seekTo(position: Long) {
        if (!active) return
        // Milliseconds become seconds as a Double, so 90500 ms is sent as 90.5 along with the
        // current play state.
        WatchPartyManager.videoSeek(position / 1000.0, playerManager.isPlaying())
    }

    fun setSpeed(speed: Float) {
        if (!active) return
        // The speed change carries the current position, converted to seconds the same way as in
        // seekTo.
        WatchPartyManager.videoSpeed(playerManager.getPosition() / 1000.0, speed)
    }

    fun setSyncActive(enabled: Boolean) {
        val wasActive = active
        active = enabled
        // Only the off-to-on and on-to-off transitions act. Enabling twice does not restart the 15
        // s delay, and removing before posting leaves at most one pending task.
        if (enabled && !wasActive) {
            handler.removeCallbacks(syncRunnable)
            handler.postDelayed(syncRunnable, 15000L)
        } else if (!enabled && wasActive) handler.removeCallbacks(syncRunnable)
    }

    /** Runs after each seek taken from the room's state. */
    var onSeek: () -> Unit = {}

    /** A guest follows the room: its position (seconds) and play state. */
    fun applyVideoState(state: WatchPartyVideoState?) {
        state ?: return
        // The room position is in seconds and is converted to milliseconds. For example, 12.3456
        // becomes 12345.6, which toLong truncates to 12345.
        playerManager.seekTo((WatchPartyManager.calculateCurrentPosition(state) * 1000).toLong())
        playerManager.setPlayWhenReady(state.isPlaying)
        onSeek()
    }

    /** A guest switches to the episode the host changed to; the host already plays it. */
    fun applyContentChange(info: WatchPartyContentInfo?) {
        // Returns while sync is active or when info is null. An episodeId that is not among the
        // activity's episodes also returns, leaving the episode unchanged.
        if (active || info == null) return
        val ep = activity.mediaInfo?.episodes?.firstOrNull { it.id == info.episodeId } ?: return
        activity.episodeId = ep.id
        activity.episode = ep
        // Loads the episode's first video URL from position 0 with its subtitles. The URL is null
        // when the episode has no videos.
        playerManager.loadMedia(ep.videos?.firstOrNull()?.url, 0, ep.subtitles)
    }

    fun onChangeContentResult(ok: Boolean) {
        // Only a failed change gives feedback, in the form of an error toast.
        if (!ok) AppUtils.showToast(activity, activity.getString(R.string.text_error))
    }
}
