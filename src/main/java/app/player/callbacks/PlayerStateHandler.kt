/*
 * Turns each observed value from the player and watch party state into an update on the player
 * activity. The value p0 is cast to the type that kind expects, and the matching branch changes
 * the player, the watch party sync, the chat panel, subtitles or on-screen text. Playback speed
 * and subtitle options are also written to Hawk storage. The branches share activity fields such
 * as watchPartySync, chatPanelController and restoredSubtitleOptions with the rest of
 * PlayerActivity, so their effects depend on what the activity has already set up. A value of the
 * wrong type throws ClassCastException.
 */
package app.player.callbacks

import android.content.DialogInterface
import android.net.Uri

import co.torvotro.cinema.model.data_models.response_models.SubtitlesOptions
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyError
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyKickedEvent
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyRoomInfo
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyVideoState
import co.torvotro.cinema.model.networking.WatchPartyChatManager
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.OneSignalManager.Trigger
import co.torvotro.cinema.view.activities.PlayerActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk

import app.ui.OneSignalTriggers
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showSnackbar

/**
 * Observer callbacks of [PlayerActivity]; [kind] selects which state change is handled.
 */
class PlayerStateHandler(
    val kind: Int,
    val activity: PlayerActivity,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = activity
                val value = p0 as Float
                val speed = value
                activity.playerManager.setPlaybackSpeed(speed)
                // The speed is applied to the player, saved under PLAYBACK_SPEED, and passed to
                // the watch party sync when one exists.
                Hawk.put("PLAYBACK_SPEED", value)
                val sync = activity.watchPartySync
                sync?.setSpeed(speed)
                Unit
            }
            1 -> {
                val activity = activity
                val value = p0 as Boolean
                val isStarted = value
                // When the party starts, the control panel is shown, and clicking it opens the
                // info sheet through PlayerOverlayClickListener kind 1. When it ends, the sync is
                // released and set to null before the controls are re-enabled, so later seeks and
                // speed changes skip the sync.
                if (isStarted) {
                    val linearLayout = activity.binding.playerControlPanel
                    linearLayout.makeVisible()
                    activity.binding.playerControlPanel
                        .setOnClickListener(PlayerOverlayClickListener(1, activity))
                } else {
                    val linearLayout = activity.binding.playerControlPanel
                    linearLayout.makeGone()
                    val sync = activity.watchPartySync
                    sync?.release()
                    activity.watchPartySync = null
                    activity.binding
                        .playerController.enableControls()
                    val chatPanelController = activity.chatPanelController
                    // Chat state is cleared only when a chat panel controller exists. The chat
                    // view is hidden only if its visibility is 0, while the counter text is hidden
                    // either way.
                    if (chatPanelController != null) {
                        WatchPartyChatManager.clearState()
                        val chatPanelBinding = chatPanelController.binding
                        if (chatPanelBinding.playerChat.visibility == 0) {
                            val watchPartyChatPanel = chatPanelBinding.playerChat
                            watchPartyChatPanel.makeGone()
                        }
                        val textView = chatPanelBinding.text4
                        textView.makeGone()
                    }
                }
                activity.updateWatchPartyUi()
                Unit
            }
            2 -> {
                val activity = activity
                val value = p0 as Boolean
                val isStarted = value
                activity.updateWatchPartyUi()
                Unit
            }
            3 -> {
                val activity = activity
                val videoState = p0 as WatchPartyVideoState?
                val inRoom = videoState
                val isInRoom = WatchPartyManager.isInRoom
                val value = isInRoom.value
                val isHost = WatchPartyManager.isHost
                // Only a member of a room who is not the host gets the room's speed on the speed
                // label; a null speed shows 1.0.
                val isEligible = value == true && !(isHost.value == true)
                if (inRoom != null && isEligible) {
                    val controller = activity.binding.playerController
                    val lastSpeedUpdate = inRoom.speed ?: 1.0f
                    controller.setPlaybackSpeedLabel(lastSpeedUpdate)
                }
                Unit
            }
            4 -> {
                val activity = activity
                val value = p0 as Boolean
                val isStarted = value
                activity.setPlaying(value)
                // videoStartTracked makes the VideoStarted trigger fire once per activity. The
                // first true value sets the flag, and later play events skip this block.
                if (isStarted && !activity.videoStartTracked) {
                    activity.videoStartTracked = true
                    val trigger = Trigger.VideoStarted
                    // The trigger is added under a shared lock, and any exception thrown there is
                    // recorded to Crashlytics instead of propagating.
                    synchronized(OneSignalTriggers.lock) {
                        try {
                            OneSignal.InAppMessages.addTrigger(trigger.key, "true")
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
                Unit
            }
            5 -> {
                val activity = activity
                val chatState = p0 as List<*>
                val messages = chatState
                // Shows only the number of chat messages, so an empty list shows 0.
                activity.binding.text3.setText(
                    messages.size.toString()
                )
                Unit
            }
            6 -> {
                val activity = activity
                val wpState = p0 as WatchPartyRoomInfo?
                val roomCode = wpState
                val textView = activity.binding.playerLoadingInfo
                // With no room info, the label is set to an empty string.
                val code = roomCode?.code ?: ""
                textView.setText(code)
                Unit
            }
            7 -> {
                val activity = activity
                val errorState = p0 as WatchPartyError?
                val error = errorState
                if (error != null) {
                    val errors = error.errors
                    if (errors != null) {
                        val winddown = errors.firstOrNull()
                        // Only the first error is shown. A WP_DISCONNECTED code gets a fixed
                        // string resource, any other code shows its own message, and a null
                        // message ends the handler without a snackbar.
                        if (winddown != null) {
                            var message =
                                if (winddown.code == "WP_DISCONNECTED") activity
                                    .getString(
                                        2132018115
                                    )
                                else
                                    winddown.message ?: return Unit
                            val constraintLayout = activity.binding.container
                            constraintLayout.showSnackbar(message, 2131099818)
                        }
                    }
                }
                Unit
            }
            8 -> {
                val activity = activity
                val kickEvent = p0 as WatchPartyKickedEvent?
                val kicked = kickEvent
                if (kicked != null) {
                    // The dialog cannot be cancelled by back or by an outside touch, only by OK.
                    // clearKicked runs straight after show, without waiting for the button.
                    MaterialAlertDialogBuilder(activity)
                        .setTitle(
                            activity.getString(
                                2132018123
                            )
                        )
                        .setMessage(
                            activity.getString(
                                2132018122
                            )
                        )
                        .setCancelable(false)
                        .setPositiveButton(
                            android.R.string.ok,
                            null as DialogInterface.OnClickListener?
                        )
                        .show()
                    WatchPartyManager.clearKicked()
                }
                Unit
            }
            9 -> {
                val activity = activity
                val value = p0 as Boolean
                val isInRoom = value
                // Playback is marked as not playing while in a room and as playing otherwise. The
                // separate audio track, if loaded, is paused or resumed to match.
                activity.setPlaying(!isInRoom)
                if (!isInRoom) {
                    if (activity.audio.didLoaded) {
                        activity.audio.play()
                    }
                } else if (activity.audio.didLoaded) {
                    activity.audio.pause()
                }
                Unit
            }
            10 -> {
                val activity = activity
                val value = p0 as Int
                val subtitleIndex = value
                activity.subtitleAdapter.select(value, false)
                Unit
            }
            11 -> {
                val activity = activity
                val newOptions = p0 as SubtitlesOptions
                val options = newOptions
                activity.applySubtitleOptions(newOptions)
                // Options are saved under SUBTITLE_OPTIONS unless they equal
                // restoredSubtitleOptions. Because that field is set to null right after, only the
                // first matching value can skip the save, and every later change is written.
                if (activity.restoredSubtitleOptions != newOptions) {
                    Hawk.put("SUBTITLE_OPTIONS", newOptions)
                }
                activity.restoredSubtitleOptions = null
                Unit
            }
            12 -> {
                val activity = activity
                val uri = p0 as Uri
                val subtitleUri = uri
                val playerManager = activity.playerManager
                val subtitles = playerManager.currentSubtitles
                // Reloading happens only when subtitles are already set. The media is reloaded at
                // the player's current position with the same subtitles, and after 300 ms
                // CallbackDispatcher kind 19 receives the new subtitle uri.
                if (subtitles != null) {
                    val posterUrl = playerManager.currentUrl
                    val chromeCastPlayer = playerManager.player
                    var currentTimeSeconds =
                        chromeCastPlayer?.currentPosition?.toString()?.toIntOrNull()
                    playerManager.loadMedia(
                        posterUrl,
                        currentTimeSeconds,
                        subtitles
                    )
                    AppUtils.runDelayed(
                        playerManager,
                        300L,
                        CallbackDispatcher(19, playerManager, subtitleUri)
                    )
                }
                Unit
            }
            else -> {
                // Applies the options without saving them, unlike kind 11.
                val activity = activity
                val value = p0 as SubtitlesOptions
                val newOptions = value
                activity.applySubtitleOptions(value)
                Unit
            }
        }
    }
}
