/*
 * Handles values passed to it by id: an end-of-playback flag, a cast connection flag, a seek
 * position, a notice flag, a media info result, an error and an episode list. The media info
 * branch stores mediaInfo, currentEpisodeId and mediaFlag, starts playback and requests season
 * episodes. The final branch receives those episodes and fills the episode adapter. The
 * end-of-playback branch reads mediaInfo.episodes and currentIndex to move to the next episode,
 * and the cast branch plays mediaFlag. Most branches return Unit, but the cast branch returns
 * whether the activity is finishing or destroyed.
 */
package app.player.callbacks

import app.ui.binding.PlayerBinding2
import app.extensions.attachAdapter
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.Episodes
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.MediaInfo
import co.torvotro.cinema.model.data_models.response_models.Style
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.ModelMappers
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.view.activities.PlayerActivity
import unnamed.showSnackbar

class PlayerDataCallback : Function1<Any?, Any> {
    private val binding: PlayerBinding2
    private val activity: PlayerActivity
    private val actionId: Int

    constructor(
        activity: PlayerActivity,
        binding: PlayerBinding2,
        actionId: Int,
    ) {
        this.activity = activity
        this.binding = binding
        this.actionId = actionId
    }

    /**
     * Sets the same three fields as the first constructor, with binding and activity in swapped
     * order in the argument list.
     */
    constructor(
        binding: PlayerBinding2,
        activity: PlayerActivity,
        actionId: Int,
    ) {
        this.binding = binding
        this.activity = activity
        this.actionId = actionId
    }

    override fun invoke(o: Any?): Any {
        return when (actionId) {
            0 -> {
                // The payload is nullable. A null value matches neither the true check nor the
                // false check below, so nothing happens.
                val isEnded = o as Boolean?
                val playerController = binding.playerController
                val episodes = activity.mediaInfo?.episodes
                if (episodes != null) {
                    val size = episodes.size
                    if (isEnded == true) {
                        val index = activity.currentIndex
                        // Next-episode loading starts only when the current index is known and a
                        // following episode exists. With 5 episodes, index 3 qualifies because 4 <
                        // 5, but index 4 does not.
                        if (index != -1 && index + 1 < size) {
                            playerController.setNextEpisodeLoading(true)

                            // Reset position and ensure screen stays on
                            if (playerController.userAwake == true) {
                                activity.seekPosition = 0
                                activity.binding.container.keepScreenOn = true
                            } else {
                                activity.binding.container.keepScreenOn = false
                            }
                        }
                    }
                }
                if (isEnded == false) {
                    activity.mediaInfo?.episodes.toString()
                    val nextEpisodes = activity.mediaInfo?.episodes
                    // The request needs more than one episode and an entry at currentIndex + 1.
                    // With currentIndex -1 and 3 episodes, the episode at index 0 is loaded.
                    if (nextEpisodes != null && nextEpisodes.size > activity.currentIndex + 1 && nextEpisodes.size > 1) {
                        activity.playerViewModel.loadMediaInfo(
                            nextEpisodes[activity.currentIndex + 1].id, sourceTag = activity.sourceTag())
                        // The next-episode indicator is cleared right after the request is issued,
                        // not when its result arrives.
                        activity.binding.playerController.setNextEpisodeLoading(false)
                    }
                }
                Unit
            }
            1 -> {
                // Unlike the first branch, this is a non-null cast, so a null payload throws.
                val isConnected = o as Boolean
                if (!binding.playerController.episodesCollapsed) {
    binding.playerController.binding.castButton.refreshState()
                }

    activity.refreshProgress()
    // Start the media when casting is connected
    if (activity.castPlayer.isLoadMediaAllowed() && activity.mediaInfo != null) {
        activity.binding.player.setControllerHideOnTouch(false)
        activity.binding.player.showController()
        activity.playMedia(activity.mediaFlag)
    }
    // Hide-on-touch is restored after a disconnect only if it had been turned off.
    if (!isConnected && !activity.binding.player.controllerHideOnTouch) {
        activity.binding.player.setControllerHideOnTouch(true)
    }

    activity.isFinishing || activity.isDestroyed
            }
            2 -> {
                val position = o as Long
// ==================================================
// GUEST LOCK (SYNC FIRST)
// ==================================================
val wps = activity.watchPartySync
// Under the guest lock the seek is ignored, and only the progress display is refreshed if the
// player is playing.
if (wps != null && !wps.isActive) {

    val controller = activity.getController2()
    val wasPlaying = controller.player?.isPlaying == true

    if (wasPlaying) {

        controller.updateProgress()
    }
} else {

    // ================= VALIDATION =================
    if (position >= 0L && position <= activity.getController2().duration) {

        val seekPos = activity.adjustSeekPosition(position, allowExceedDuration = true)


        if (activity.castPlayer.didLoaded) {
            activity.castPlayer.seek(seekPos)
        } else {
            // Locally the player is initialized before seekTo, so there is a player to seek.
            activity.initPlayer()
            activity.getController2().player?.seekTo(seekPos)
        }

        binding.playerController.updateSeekPosition(seekPos, activity.getController2().duration)

        // HOST to SEEK
        activity.watchPartySync?.seekTo(seekPos)
    }

    val controller = activity.getController2()
    val wasPlaying = controller.player?.isPlaying == true

    if (wasPlaying) {
        controller.updateProgress()
    }
}
                Unit
            }
            3 -> {
                // Only the payload's type is checked. Its value does not affect the snackbar.
                o as Boolean
                binding.container.showSnackbar(activity.getString(2132017448), 2131099818)
                Unit
            }
            4 -> {
    val info = o as MediaInfo
activity.mediaInfo = info
// The media and episode id are stored first, because later steps and other callbacks read them
// from the activity.
activity.currentEpisodeId = info.id
    // Load media using controller
    val url = info
        .videos
        ?.firstOrNull()
        ?.url
// startPosition is reset only when a URL exists. loadMedia is called even with a null URL.
if (url != null) {
    activity.startPosition = 0
}

    activity.getController2().loadMedia(
        url = url,
        startMillis = info.continueWatchingProgress_2,
        subtitles = info.subtitles
    )

    // Update UI details
    activity.updateUi()

    val playerController = binding.playerController
    // The user-awake flag is reset for each newly loaded media.
    playerController.setIsUserAwake(false)

    // Meta + track info
    activity.setMetaInfo(ModelMappers.toPlayerMedia(info))
    activity.setTrackInfo(ModelMappers.toPlayerMedia(info))

    // Parental access
    val parentalAccess =
        info.parentalAccess
            ?: info.episodes
                ?.find { it.id == info.id }
                ?.parentalAccess

    activity.applyParentalAccess(parentalAccess)

    activity.mediaFlag = ModelMappers.toPlayerMedia(info)

    // Episodes UI sync
    playerController.updateEpisodes(
        activity.episodeAdapterLazy.value,
        info,
        info.id
    )

    // Load season episodes if series
    if (info.showType == "SERIES") {
        // Season episodes are requested only for a series that has a season id. A retry action for
        // that season is attached to the episodes loading view.
        val seasonId = info.seasonId
        if (seasonId != null) {
            activity.playerViewModel.loadSeasonEpisodes(seasonId, sourceTag = activity.sourceTag())
            val retryAction = PlayerSeasonAction(activity, seasonId, 1)
            LoadingView.setRetryAction(
                playerController.binding.episodesLoadingView,
                LoadingRetryListener(retryAction, 27)
            )
        }
    }
                Unit
            }
            5 -> {
                val error = o as ErrorObj
                // The host resume seed is consumed before the first error's message, or a fallback
                // string, is shown.
                WatchPartyManager.consumeHostResumeSeed()
                binding.container.showSnackbar(
                    error.errors?.getOrNull(0)?.message ?: activity.getString(2132017656),
                    2131099818,
                )
                Unit
            }
            else -> {
                val episodes = o as Episodes
                val info = activity.mediaInfo
                if (info != null) {
    // The episode list replaces the one on the current media. The payload is ignored when
    // mediaInfo is null.
    info.episodes = episodes.episodes
    activity.mediaInfo = info
    info.toString()
    episodes.episodes?.toList().toString()
    val playerController = binding.playerController
    val adapter = activity.episodeAdapterLazy.value
    // Episodes are shown as preview items
    val list = info.episodes?.map { episode ->
        Data(
            id = episode.id ?: 0,
            type = "preview",
            label = episode.episodeNumber.toString(),
            style = Style(image = episode.image),
            title = episode.title,
            isIconShown = episode.isIconShown,
        )
    }
    // The adapter is cleared before items are added, so a new season replaces the old list instead
    // of appending to it.
    adapter.clearItems()
    adapter.addItems(list)
    playerController.binding.rvEpisodes.attachAdapter(adapter)
    playerController.updateEpisodes(activity.episodeAdapterLazy.value, activity.mediaInfo, info.id)
    playerController.setEpisodesLoadingViewStatus(EnumLoading.SUCCESS)
                }
                Unit
            }
        }
    }
}
