/*
 * Forwards cast player status changes to a callback as AllCast.PlayerState values; every other
 * media client event is ignored.
 */
package app.cast

import allcast.AllCast
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class PlayerStateListener(
    private val chromeCast: ChromeCast,
    private val callback: (AllCast.PlayerState) -> Unit
) : RemoteMediaClient.Listener {
    override fun onStatusUpdated() {
        // Reads the client from mCastSession, not from ChromeCast.remoteMediaClient, so
        // mCastSession must be set or this throws. A null client, or a state outside these
        // branches, calls nothing.
        when (chromeCast.run { mCastSession }.remoteMediaClient?.playerState) {
            MediaStatus.PLAYER_STATE_IDLE -> callback(AllCast.PlayerState.Idle)
            MediaStatus.PLAYER_STATE_PLAYING -> callback(AllCast.PlayerState.Playing)
            MediaStatus.PLAYER_STATE_PAUSED -> callback(AllCast.PlayerState.Paused)
            // Loading and buffering both report Buffering.
            MediaStatus.PLAYER_STATE_BUFFERING,
            MediaStatus.PLAYER_STATE_LOADING -> callback(AllCast.PlayerState.Buffering)
            MediaStatus.PLAYER_STATE_UNKNOWN -> callback(AllCast.PlayerState.Unknown)
        }
    }

    override fun onMetadataUpdated() {

    }

    override fun onQueueStatusUpdated() {

    }

    override fun onPreloadStatusUpdated() {

    }

    override fun onSendingRemoteMediaRequest() {

    }

    override fun onAdBreakStatusUpdated() {

    }
}
