/*
 * Runs one of several player-screen operations picked by the integer given at construction, each
 * with no arguments. Some branches only act on the activity and return Unit: closing the screen,
 * toggling play and pause, clearing a hint, opening a watch party sheet, leaving a room, or
 * handling the end of a video. Others build and return an object or an intent extra, such as a
 * controller, a layout binding, an adapter or a seek controller. All branches share state through
 * the activity's fields, including castPlayer, watchPartySync, mediaInfo and currentIndex.
 */
package app.player.callbacks

import android.content.pm.ActivityInfo
import android.os.Build
import app.ui.binding.PlayerBinding2
import app.player.PlayerController2
import app.ui.OneSignalTriggers
import app.ui.ResultCallback2
import app.player.callbacks.ActionDispatcher
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.utilities.OneSignalManager
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.adapters.SectionItemAdapter
import co.torvotro.cinema.view.dialogs.CreateWatchPartyBottomSheet
import co.torvotro.cinema.view.dialogs.WatchPartyInfoBottomSheet
import unnamed.bindActivityLayout
import unnamed.showSnackbar

class PlayerActivityAction(
    private val actionId: Int,
    private val activity: PlayerActivity
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (actionId) {
            0 -> {
    // On API levels 26 and 27 the orientation is set to portrait before closing.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
        Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
        ) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The activity finishes only when the cast player is not loading media. While it is
        // loading, this action at most changes the orientation.
        if (!activity.castPlayer.isLoadingMedia()) {
            activity.finish()
        }
                Unit
            }
            1 -> {
                // The player is initialized before local playback resumes.
                activity.initPlayer()
                activity.resumeLocalPlayback()
                Unit
            }
            2 -> {
                activity.releaseLocalPlayer()
                Unit
            }
            3 -> {
    // The play state is read before it is toggled. This captured value decides whether a play or a
    // pause message goes to the watch party.
    val playing = activity.getController2().isPlaying()
    val wps = activity.watchPartySync

    // The tap does anything only when there is no watch party sync or the sync is active. An
    // inactive sync, which the data callback treats as the guest lock, makes it a no-op.
    if (wps == null || wps.isActive) {

        // ================= CAST MODE =================
        if (activity.castPlayer.didLoaded) {

            // While cast media is loaded, the toggle goes through the cast player with a
            // PlayerStateHandler callback instead of the local controller.
            activity.castPlayer.isPlaying(PlayerStateHandler(9, activity))

        // ================= LOADING STATE =================
        } else if (activity.playerViewModel.isLoadingLiveData.value == true) {
            // A tap during loading cancels it. The flag is cleared, and the null token removes
            // every pending callback and message on the activity handler.
            activity.playerViewModel.isLoadingLiveData.postValue(false)
            activity.handler.removeCallbacksAndMessages(null)

        // ================= NORMAL PLAYBACK =================
        } else {
            activity.setPlayState(!playing)

            val sync = activity.watchPartySync
            if (sync != null) {
                if (!playing) {
                    // ---------
                    // WAS PAUSED -> NOW PLAYING
                    // ---------
                    val pos = activity.getController2().getPosition()
                    if (sync.isActive) {
                        // The position is converted from milliseconds to seconds, so 83500 ms is
                        // sent as 83.5.
                        WatchPartyManager.videoPlay(pos.toDouble() / 1000.0)
                        sync.lastPosition = pos
                        // Any pending sync runnable is removed before a new one is posted, so only
                        // one periodic sync waits, firing 15000 ms later.
                        sync.handler.removeCallbacks(sync.syncRunnable)
                        sync.handler.postDelayed(
                            sync.syncRunnable,
                            15000L
                        )
                    }
                } else {
                    // ---------
                    // WAS PLAYING -> NOW PAUSED
                    // ---------
                    val pos = activity.getController2().getPosition()

                    if (sync.isActive) {
                        WatchPartyManager.videoPause(pos.toDouble() / 1000.0)
                    }
                }
            }
        }
    }
                Unit
            }
            4 -> {
    val hc = activity.getController2()
    // The hint runnable is removed from the main handler and then set to null, so repeating this
    // action finds nothing and does nothing.
    hc.hintRunnable?.let { r ->
        hc.mainHandler?.removeCallbacks(r)
    }
    hc.hintRunnable = null
                Unit
            }
            5 -> {
    PlayerController2(activity)
            }
            6 -> {
    activity.bindActivityLayout(2131558431) as PlayerBinding2
            }
            7 -> {
    // Returns null when there is no intent and 0 when the extra is absent, while the boolean
    // extras below fall back to false.
    activity.intent?.getIntExtra("POST_ID", 0)
            }
            8 -> {
    activity.intent?.getBooleanExtra("IS_OFFLINE_PLAYER", false) ?: false
            }
            9 -> {
    activity.intent?.getBooleanExtra("WATCH_PARTY_MODE", false) ?: false
            }
            10 -> {
    activity.intent?.getBooleanExtra("WATCH_PARTY_IS_HOST", false) ?: false
            }
            11 -> {
    SectionItemAdapter(activity)
            }
            12 -> {
    app.player.FastSeekController(activity, activity.binding, activity.getController2(), activity.seekHost)
            }
            13 -> {
                // Inside a room the info sheet is shown. Otherwise a create sheet is prepared with
                // the current media's details.
                if (WatchPartyManager.isInRoom.value == true) {
    val infoSheet = WatchPartyInfoBottomSheet()
    infoSheet.showDialog(activity.supportFragmentManager)
} else {
    val sheet = CreateWatchPartyBottomSheet()
    sheet.nameWatcher = ActionDispatcher(0, activity, sheet)

    val media = activity.mediaInfo
    if (media != null) {
        // The content id falls back from the current episode id to the media id to 0. For example,
        // a null episode id and media id 42 give 42.
        val contentId = activity.currentEpisodeId ?: media.id ?: 0
        val showId = media.showId ?: 0
        // A missing show type defaults to "MOVIE".
        val mediaType = media.showType ?: "MOVIE"
        val seasonId = media.seasonId
        val title = media.showTitle
        val episodeTitle = media.episodes?.find { it.id == activity.currentEpisodeId }?.title

        sheet.pendingRoomId = contentId
        sheet.postId = showId
        sheet.memberCountHint = contentId
        sheet.mediaType = mediaType
        sheet.initialName = title
    }
        // The sheet is shown even when mediaInfo is null, with its fields left unset.
        sheet.showDialog(activity.supportFragmentManager)
    }
                Unit
            }
            14 -> {
    activity.binding.playerController.enableControls()
    activity.binding.playerController.setPlaybackSpeedLabel(activity.getController2().getPlaybackSpeed())
    activity.binding.container.showSnackbar(activity.getString(2132018149), 2131099815)
                Unit
            }
            15 -> {
    val vm = activity.watchPartyVM
    // The result of leaving the room is forwarded to ResultCallback2(20).
    WatchPartyManager.leaveRoom { ResultCallback2(20)(it) }
                Unit
            }
            else -> {
    // The end-of-video path first finds the index of the current episode. currentIndex keeps its
    // previous value when no episode id matches.
    activity.mediaInfo?.episodes.toString()
    activity.mediaInfo?.episodes?.forEachIndexed { idx, ep -> if (ep.id == activity.currentEpisodeId) activity.currentIndex = idx }
    OneSignalTriggers.addTrigger2(OneSignalManager.Trigger.VideoFinished, "true")
    if (!((activity.currentIndex) == -1)) {
        // EpisodeFinished is added only when a following episode exists. With 10 episodes, index 3
        // qualifies because 10 > 4, but index 9 does not because 10 <= 10.
        if (!((activity.mediaInfo?.episodes?.size ?: 0) <= activity.currentIndex + 1)) {
            OneSignalTriggers.addTrigger2(OneSignalManager.Trigger.EpisodeFinished, "true")
        }
    }

    if (activity.currentIndex != -1) {
        // A known index puts the player into its loading state for the next item.
        activity.playerViewModel.isLoadingLiveData.postValue(true)
    }
                Unit
            }
        }
    }
}
