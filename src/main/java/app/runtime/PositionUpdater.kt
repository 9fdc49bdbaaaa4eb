package app.runtime

import app.player.WatchPartySyncController

import co.torvotro.cinema.model.networking.WatchPartyManager

/**
 * One Runnable serves many targets, chosen by kind. The target must be the type that its kind
 * casts to, or run throws ClassCastException.
 */
class PositionUpdater(val target: Any, val kind: Int) : Runnable {

    override fun run() {

        when(kind) {
            2 ->{
                val videoPlayer = target as WatchPartySyncController
                if (videoPlayer.active && videoPlayer.playerManager.isPlaying()) {
                    val time = videoPlayer.playerManager.getPosition()
                    if (time >= 0 && Math.abs(time - videoPlayer.lastPosition) > 2000L) { // 时间差大于2秒
                        // Milliseconds become seconds here. For example, last sync at 10000 and
                        // position 11500 is skipped, but 12500 is sent as 12.5.
                        WatchPartyManager.videoPlay(time / 1000.0)
                        videoPlayer.lastPosition = time
                    }
                }
                // 15秒同步一次
                videoPlayer.handler.postDelayed(this, 15000L)
            }
        }

    }
}
