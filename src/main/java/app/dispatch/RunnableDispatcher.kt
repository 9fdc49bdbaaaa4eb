/*
 * Runs one of three player UI actions chosen by kind, and each branch reads position and target
 * its own way. Kind 2 advances the next-episode countdown on a PlayerActivity. Kind 4 starts a
 * fast seek forward or backward on a FastSeekController. Kind 5 draws the countdown's remaining
 * seconds and progress on a PlayerDetailBinding. Any other kind does nothing.
 */
package app.dispatch

import androidx.media3.exoplayer.ExoPlayer
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.activities.PlayerActivity
import app.ui.binding.PlayerBinding2
import app.ui.binding.PlayerDetailBinding
import app.player.FastSeekController
import app.player.PlayerController2
import app.player.SeekProgressTask
import unnamed.makeGone
import unnamed.makeVisible

/**
 * The constructor sets kind, and kind selects the branch in run(). The first constructor always
 * sets it to 2.
 */
class RunnableDispatcher : Runnable {
    val kind: Int
    val position: Int
    val target: Any?

    constructor(position: Int, c: PlayerActivity) {
        kind = 2
        this.position = position
        target = c
    }

    constructor(position: Int, kind: Int, c: Any?) {
        this.kind = kind
        target = c
        this.position = position
    }

    override fun run() {
        val a = kind
        val position = this.position
        val c = target
        when (a) {
            2 -> {
                val activity = c as PlayerActivity
                // Position counts up in steps of 50 toward 5000, and a run given 5000 or more
                // clears the countdown by posting null. For example, 4950 forwards 5000, and a
                // later run with 5000 ends the countdown.
                if (position < 5000) {
                    activity.binding.playerController.setNextEpisodeTimer(position + 50)
                    activity.onNextEpisodeTimer(position + 50)
                } else activity.viewModel.nextEpisodeCountdown.postValue(null)
            }
            4 -> {
                val ctrl = c as FastSeekController
                val handler = ctrl.handler
                ctrl.hideTask = null
                val host = lazyOf(ctrl.context)
                val playerMgr = ctrl.playerManager as PlayerController2
                val binding = ctrl.binding as PlayerBinding2
                val context = ctrl.context
                AppUtils.vibrate(context, 30L)
                // Position 1 means forward; any other value seeks backward.
                if (position == 1) {
                    // Both branches ignore the request while a seek is already running, so the
                    // saved play state, volume and speed are captured once per seek.
                    if (!ctrl.seeking) {
                        ctrl.seeking = true
                        ctrl.direction = 1
                        ctrl.stepIndex = 0
                        // Captures play state, volume, speed and duration before the seek mutes
                        // and changes them. Volume falls back to 1.0 when the player is not an
                        // ExoPlayer.
                        ctrl.savedFlag = playerMgr.isPlaying()
                        val castKit = playerMgr.player as ExoPlayer?
                        ctrl.savedVolume = castKit?.volume ?: 1.0f
                        ctrl.savedSpeed = playerMgr.getPlaybackSpeed()
                        ctrl.seekStartMs = playerMgr.getDuration()
                        // A forward seek mutes, switches to the first entry of seekSteps and sets
                        // playWhenReady.
                        playerMgr.setVolume(0.0f)
                        playerMgr.setPlaybackSpeed((ctrl.seekSteps[0] as Number).toFloat())
                        playerMgr.setPlayWhenReady(true)
                        (host.value as PlayerActivity).onSeekStart()
                        // With timeoutOverridden, the controller timeout is raised to
                        // Int.MAX_VALUE so the controls stay up during the seek.
                        if (ctrl.timeoutOverridden) {
                            binding.player.setControllerShowTimeoutMs(Int.MAX_VALUE)
                        }
                        val btn = binding.skipButton
                        val arrow = binding.fastSeekForwardIndicator
                        btn.makeGone()
                        arrow.setText(context.getString(2132017524))
                        arrow.makeVisible()
                        ctrl.announceSeek(true)
                        ctrl.scheduleNextStep()
                        // Any earlier indicator task is removed before a new one is posted after
                        // 200, so only one is pending.
                        ctrl.indicatorTask?.let { handler.removeCallbacks(it) }
                        ctrl.indicatorTask = SeekProgressTask(ctrl, 1)
                        handler.postDelayed(ctrl.indicatorTask!!, 200L)
                    }
                } else {
                    if (ctrl.seeking) return
                    ctrl.seeking = true
                    ctrl.direction = -1
                    ctrl.stepIndex = 0
                    ctrl.savedFlag = playerMgr.isPlaying()
                    val castKit = playerMgr.player as ExoPlayer?
                    ctrl.savedVolume = castKit?.volume ?: 1.0f
                    ctrl.savedSpeed = playerMgr.getPlaybackSpeed()
                    ctrl.seekStartMs = playerMgr.getDuration()
                    // A backward seek mutes but keeps the speed. It also posts a progress task
                    // after 100, before the next step is scheduled.
                    playerMgr.setVolume(0.0f)
                    (host.value as PlayerActivity).onSeekStart()
                    if (ctrl.timeoutOverridden) {
                        binding.player.setControllerShowTimeoutMs(Int.MAX_VALUE)
                    }
                    val btn = binding.skipButton
                    val arrow = binding.fastSeekBackwardIndicator
                    btn.makeGone()
                    arrow.setText(context.getString(2132017522))
                    arrow.makeVisible()
                    ctrl.announceSeek(false)
                    ctrl.progressTask = SeekProgressTask(ctrl, 0)
                    handler.postDelayed(ctrl.progressTask!!, 100L)
                    ctrl.scheduleNextStep()
                    ctrl.indicatorTask?.let { handler.removeCallbacks(it) }
                    ctrl.indicatorTask = SeekProgressTask(ctrl, 1)
                    handler.postDelayed(ctrl.indicatorTask!!, 200L)
                }
            }
            5 -> {
                val ctrl = c as PlayerDetailBinding
                val tv = ctrl.nextEpisodeTimerTextView
                val pb = ctrl.nextEpisodeTimerProgress
                // Shows the remaining whole seconds and the percent of 5000 reached. For example,
                // position 2500 shows 3 with progress 50, and position 4999 shows 1 with progress
                // 99.
                tv.setText((5 - position / 1000).toString())
                pb.progress = position * 100 / 5000
            }
        }
    }
}
