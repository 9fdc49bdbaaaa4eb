package app.dispatch

import android.os.Looper
import audiofocus.FocusRequest
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.activities.PlayerActivity
import com.google.android.material.sidesheet.SideSheetBehavior
import compat.SinkListener
import app.ui.binding.PlayerBinding2
import app.ui.binding.PlayerDetailBinding
import events.EventDispatcher
import fonts.FontCallback
import app.player.FastSeekController
import app.player.PlayerController2
import app.player.SeekProgressTask
import unnamed.ViewExtensionsKt
import util.HandlerWrapper

/**
 * The constructor sets kind, and kind selects the branch in run(). The second constructor always
 * sets kind to 0, and the first always sets it to 2.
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

    constructor(c: PlayerInternal, position: Int, z: Boolean) {
        kind = 0
        target = c
        this.position = position
    }

    constructor(position: Int, kind: Int, c: Any?) {
        this.kind = kind
        target = c
        this.position = position
    }

    override fun run() {
        val a = kind
        // Only branch 1 sets z, to record whether run() is on the looper that owns the pending
        // state.
        var z = false
        val position = this.position
        val c = target
        when (a) {
            0 -> {
                val player = c as PlayerInternal
                val collector = player.analyticsCollector
                (player.renderers[position].renderer as TrackRenderer).trackType
                // The renderer's track type is read but not used. Only the event with code 1033 is
                // sent.
                collector.sendEvent(collector.readingEventTime(), 1033, ListenerAction(18))
            }
            1 -> {
                val holder = (c as EventDispatcher).listener as SinkListener
                val state = (holder as ComponentListener).player.pendingState
                val action = IntAction(position, 2)
                val looper = (state.handlerWrapper as HandlerWrapper).handler.looper
                if (Looper.myLooper() == looper) {
                    z = true
                }
                com.bumptech.glide.e_2.t(z)
                // The count is incremented before the post, so the pending work is counted before
                // the posted action can run.
                state.pendingCount++
                state.post(androidx.lifecycle.h_2(28, state, action))
                val previous = state.value as Int?
                state.update(position)
            }
            2 -> {
                val activity = c as PlayerActivity
                // The timer counts up in 50 ms steps until it reaches 5000 ms. After that, the
                // next-episode prompt is hidden through postValue, which may be called from any
                // thread.
                if (position < 5000) {
                    activity.getBinding().playerController.setNextEpisodeTimer(position + 50)
                    activity.onNextEpisodeTimer(position + 50)
                } else activity.getViewModel().nextEpisodeVisible.postValue(false)
            }
            3 -> (c as FontCallback).onFontRetrievalFailed(position)
            4 -> {
                val ctrl = c as FastSeekController
                val handler = ctrl.handler
                ctrl.hideTask = null
                val host = ctrl.host
                val playerMgr = ctrl.playerManager as PlayerController2
                val binding = ctrl.binding as PlayerBinding2
                val context = ctrl.context
                AppUtils.vibrate(context, 30L)
                // position 1 means fast-forward, and any other value means rewind. Both paths do
                // nothing while a seek is already active.
                if (position == 1) {
                    if (!ctrl.seeking) {
                        ctrl.seeking = true
                        ctrl.direction = 1
                        ctrl.stepIndex = 0
                        ctrl.savedFlag = playerMgr.isPlaying()
                        val castKit = playerMgr.player as ClipStateHolder?
                        ctrl.playSpeed = if (castKit != null) {
                            castKit.verifyApplicationThread()
                            castKit.volume
                        } else {
                            1.0f
                        }
                        ctrl.savedSpeed = playerMgr.getPlaybackSpeed()
                        ctrl.seekStartMs = playerMgr.getDuration()
                        playerMgr.setVolume(0.0f)
                        // Only the forward path switches to the first stepped speed and forces
                        // playback on. The rewind path keeps the current speed and posts an extra
                        // progress task after 100 ms.
                        playerMgr.setPlaybackSpeed((ctrl.seekSteps[0] as Number).toInt())
                        playerMgr.setPlayWhenReady(true)
                        (host.value as PlayerActivity).onSeekStart()
                        if (ctrl.timeoutOverridden) {
                            binding.playerView.setControllerShowTimeoutMs(Int.MAX_VALUE)
                        }
                        val btn = binding.skipButton
                        val arrow = binding.forwardText
                        ViewUtils.hideOrGone(btn)
                        arrow.setText(context.getString(2132017524))
                        ViewUtils.makeVisible(arrow)
                        ctrl.announceSeek(true)
                        ctrl.scheduleNextStep()
                        // Any pending indicator task is removed first, so a repeated start leaves
                        // only one 200 ms indicator loop.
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
                    val castKit = playerMgr.player as ClipStateHolder?
                    ctrl.playSpeed = if (castKit != null) {
                        castKit.verifyApplicationThread()
                        castKit.volume
                    } else {
                        1.0f
                    }
                    ctrl.savedSpeed = playerMgr.getPlaybackSpeed()
                    ctrl.seekStartMs = playerMgr.getDuration()
                    playerMgr.setVolume(0.0f)
                    (host.value as PlayerActivity).onSeekStart()
                    if (ctrl.timeoutOverridden) {
                        binding.playerView.setControllerShowTimeoutMs(Int.MAX_VALUE)
                    }
                    val btn = binding.skipButton
                    val arrow = binding.rewindText
                    ViewUtils.hideOrGone(btn)
                    arrow.setText(context.getString(2132017522))
                    ViewUtils.makeVisible(arrow)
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
                val tv = ctrl.countdownText
                val pb = ctrl.countdownProgress
                // position is the elapsed time in ms out of 5000. For example, 2300 shows "3" and
                // sets the progress to 46.
                tv.setText((5 - position / 1000).toString())
                pb.progress = position * 100 / 5000
            }
            6 -> SideSheetBehavior.b(c as SideSheetBehavior<*>, position)
            else -> (c as FocusRequest).listener.onAudioFocusChange(position)
        }
    }
}
