/*
 * Routes one callback signature to several unrelated player and watch-party handlers chosen by
 * caseIndex: each call casts receiver, captured and both arguments to the types its case expects,
 * so a mismatched pairing fails with ClassCastException. Case 0 reconciles a progress tick with
 * skip-button state, seeking and the continue-watching result. Cases 1 to 4 react to quality,
 * speed and level choices, and case 4 forwards to a captured PlayerLambda. Case 5 records a
 * watch-party join, and the remaining branches forward to Balloon or store a coroutine context
 * element. Every case except 6 returns Unit.
 */
package app.player.callbacks

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import app.ui.OneSignalTriggers
import app.ui.binding.PlayerBinding2
import app.ui.binding.PlayerDetailBinding
import co.torvotro.cinema.model.data_models.dto_models.EpisodeDto
import co.torvotro.cinema.model.data_models.response_models.Episode
import co.torvotro.cinema.model.data_models.response_models.Level
import co.torvotro.cinema.model.data_models.response_models.PlaybackSpeed
import co.torvotro.cinema.model.data_models.response_models.Video
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyJoinRoomResponse
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.utilities.OneSignalManager.Trigger
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.player.PlayerController
import co.torvotro.cinema.view_model.WatchPartyViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import com.skydoves.balloon.Balloon
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import unnamed.makeGone

/**
 * Any caseIndex outside 0 to 6 falls to the coroutine-context branch.
 */
class PlayerLambda(val caseIndex: Int, val receiver: Any?, val captured: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(caseIndex){
            0 ->{
                val activity = receiver as PlayerActivity
                val binding = captured as PlayerBinding2
                val currentPosition = p1 as Long
                val duration = p2 as Long
                // When resolvePosition returns a different value, the player is moved to it
                // further below.
                val position = activity.resolvePosition(currentPosition, false)
                val continueWatchingDto = activity.continueWatchingDto
                val skipSettings = activity.skipSettings
                // Skip settings that exist but are disabled hide the button outright, while a null
                // skipSettings still runs the range checks.
                if (skipSettings != null && !skipSettings.isEnabled) {
                    activity.binding.button3.makeGone()
                    activity.isSkippingIntro = null
                } else {
                    // With no parentalAccess, the button and isSkippingIntro keep their previous
                    // state.
                    activity.parentalAccess?.let skip@{ access ->
                        val playerBinding = activity.binding
                        // Show the skip button while the position lies inside the intro range
                        if (arrayOf(access.intro?.start, access.intro?.end).none { it == null }) {
                            val introEnd = access.intro?.end ?: 0L
                            val introStart = access.intro?.start ?: 0L
                            // Bounds are inclusive: with an intro of 5000..90000, positions 5000
                            // and 90000 both match, while an empty or reversed range (end <=
                            // start) never does.
                            if (introEnd > introStart && position >= introStart && position <= introEnd) {
                                // showSkipButton is called only while skipButtonShown is false,
                                // but the text and flag are refreshed on every matching tick.
                                if (!activity.skipButtonShown) {
                                    activity.showSkipButton()
                                }
                                playerBinding.button3.text = activity.getString(2132018001)
                                // true marks the intro and false the outro, while null means no
                                // range matched.
                                activity.isSkippingIntro = true
                                // Leaving the let skips the outro check and the hide step, so an
                                // intro match wins when both ranges contain the position.
                                return@skip
                            }
                        }
                        // Same for the outro range
                        if (arrayOf(access.outro?.start, access.outro?.end).none { it == null }) {
                            val outroEnd = access.outro?.end ?: 0L
                            val outroStart = access.outro?.start ?: 0L
                            if (outroEnd > outroStart && position >= outroStart && position <= outroEnd) {
                                if (!activity.skipButtonShown) {
                                    activity.showSkipButton()
                                }
                                playerBinding.button3.text = activity.getString(2132018002)
                                activity.isSkippingIntro = false
                                return@skip
                            }
                        }
                        // Reached only when neither range contains the position.
                        playerBinding.button3.makeGone()
                        activity.isSkippingIntro = null
                    }
                }
                // Seeks only when resolvePosition changed the value; an unloaded player view is
                // initialised first, and seekTo is skipped while playerHelper.player is null.
                if (currentPosition != position) {
                    if (activity.playerView.didLoaded) {
                        activity.playerView.seek(position)
                    } else {
                        activity.initPlayer()
                        activity.playerHelper.player?.seekTo(position)
                    }
                }
                // Stored before the series block so the progress computed from
                // activity.currentPosition uses the resolved position.
                activity.currentPosition = position
                binding.timeBar.updateProgress(position, duration)
                if (activity.isSeries()) {
                    val intent = Intent()
                    // Only the first entry with a matching episodeId is updated; if none matches,
                    // a new entry is appended.
                    val episode = continueWatchingDto.episodes.firstOrNull { it.episodeId == activity.episodeId }
                    if (episode != null) {
                        // Progress uses integer division by 1000, so 125400 becomes 125.
                        episode.progress = activity.currentPosition / 1000
                    } else {
                        continueWatchingDto.episodes.add(EpisodeDto(activity.episodeId, activity.currentPosition / 1000))
                    }
                    intent.putExtra("EPISODE_CONTINUE_WATCH_PROGRESS_DTO", continueWatchingDto)
                    // -1 is Activity.RESULT_OK; the result is rewritten on every tick so it always
                    // carries the latest progress.
                    activity.setResult(-1, intent)
                }
                Unit
            }
            1 ->{
                val activity = receiver as PlayerActivity
                val episode = captured as Episode
                val fileUrl = p1 as String
                val index = p2 as Int
                // fileUrl is used only when the player view has not loaded; otherwise the whole
                // episode is replayed through playEpisode, resuming from playbackPosition with the
                // chosen index.
                if (activity.playerView.didLoaded) {
                    activity.qualityChanged = true
                    activity.resumePosition = activity.playbackPosition
                    activity.selectedQualityIndex = index
                    activity.playEpisode(episode)
                } else {
                    val subtitles = episode.subtitles
                    activity.playerHelper.play(fileUrl, activity.currentPosition.toInt(), subtitles)
                }
                Unit
            }
            2 ->{
                val _this = receiver as PlayerController
                val onPlaybackSpeedChanged = captured as PlayerStateHandler
                val p1 = p1 as PlaybackSpeed
                // The label is updated before the captured PlayerStateHandler receives the speed
                // value.
                _this.setPlaybackSpeedLabel(p1.value)
                onPlaybackSpeedChanged.invoke(p1.value)
                Unit
            }
            3 ->{
                 val _this = receiver as PlayerDetailBinding
                 val onLevelSelected = captured as CallbackDispatcher2
                 val p1 = p1 as Level
                 val p2 = p2 as Int
                // The level title goes onto shuffleButton first, and then the level and index are
                // forwarded.
                _this.shuffleButton.setText(p1.title)
                onLevelSelected.invoke(p1,p2)
                Unit
            }
            4 ->{
                 val _this = receiver as PlayerController
                 val change = captured as PlayerLambda
                 val p1 = p1 as Video
                 val p2 = p2 as Int
                // The quality label changes even for a null or blank URL, but the captured lambda
                // runs only for a non-blank one.
                _this.binding.nextButton.text = p1.quality
                p1.url?.takeIf { it.isNotBlank() }?.let {
                    // The URL and index become the lambda's p1 and p2, so captured must be built
                    // for a case that accepts a String and an Int.
                    change(p1.url, p2)
                }
                Unit
            }
            5 -> {
                val _this = receiver as WatchPartyViewModel
                val roomCode = captured as String
                val joined = p1 as Boolean
                val response = p2 as WatchPartyJoinRoomResponse?
                if (joined) {
                    WatchPartyManager.markHostResumeSeedPending()
                    _this.connectState.value = true to null
                    val trigger = Trigger.WatchPartyJoined
                    // Adding the trigger is serialized with any other code locking the same
                    // object, and exceptions are recorded to Crashlytics without rethrowing, so a
                    // failed trigger leaves the join state already set.
                    synchronized(OneSignalTriggers.lock) {
                        try {
                            OneSignal.InAppMessages.addTrigger(trigger.key, roomCode)
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                } else {
                    _this.connectState.value = false to
                        _this.getErrorMessage(response?.errors?.firstOrNull())
                }
                Unit
            }
            6 -> {
                // Forwards the two views, the balloon and the motion event unchanged and returns
                // whatever Balloon.e returns, the only non-Unit result.
                Balloon.e(receiver as View, captured as Balloon, p1 as View, p2 as MotionEvent)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = receiver as Array<CoroutineContext>
                val index = captured as Ref.IntRef
                // Writes at the current index and then increments it, so successive calls fill
                // slots 0, 1, 2 and onward; the array needs a slot for every call, and p1 is
                // ignored.
                result[index.element++] = p2 as CoroutineContext.Element
                Unit
            }
        }
    }
}
