/*
 * Runs a hold-to-seek session from raw touches: handleTouch posts a delayed start on the
 * main-looper handler. The session state (seeking, direction, stepIndex, seekStartMs) is shared
 * with the SeekProgressTask runnables posted on that same handler, which read it on each tick.
 * scheduleNextStep times the move to larger steps, and stopSeek is the one teardown: it drops
 * every pending task, restores the saved playback settings and hides the labels.
 */
package app.player

import android.os.Handler
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.dispatch.RunnableDispatcher
import app.dispatch.TaskRunnable
import androidx.appcompat.app.AppCompatActivity as ScreenContext
import app.ui.binding.PlayerBinding2
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.activities.PlayerActivity
import unnamed.makeGone
import kotlin.math.abs

/**
 * Hold-to-seek state of the player screen: step scheduling, the
 * accessibility announcement and restoring the playback settings that
 * were overridden while seeking.
 */
class FastSeekController(
    val context: ScreenContext,
    val binding: PlayerBinding2,
    val playerManager: PlayerController2,
    val canStart: (MotionEvent) -> Boolean,
) {

    /**
     * Each rewind tick moves back (step + 1) * 100 ms, so index 0 gives 300 ms every 100 ms and
     * index 2 gives 1100 ms.
     */
    val seekSteps = intArrayOf(2, 4, 10).toList()
    var stepIndex = 0
    var direction = 0
    var seeking = false
    val seekStepMs = 10 // announced to accessibility with each seek
    var progressTask: SeekProgressTask? = null
    var indicatorTask: SeekProgressTask? = null
    var nextStepTask: TaskRunnable? = null
    var hideTask: RunnableDispatcher? = null
    var touchX = 0f
    var touchY = 0f

    val handler =
        Handler(android.os.Looper.getMainLooper())
    /**
     * Values saved before a seek; stopSeek restores speed, volume and play-when-ready from them.
     */
    var savedSpeed = 1.0f
    var savedVolume = 1.0f
    /**
     * The label shows (position - seekStartMs) / 1000 with integer division, so 12900 ms ahead
     * reads +12s.
     */
    var seekStartMs = 0L // reference position for the displayed offset
    var savedFlag = false
    var timeoutOverridden = false
    var jitterCheckScheduled = false

    fun announceSeek(isFastForward: Boolean) {
        val desc =
            context.getString(
                if (isFastForward) R.string.acc_fast_forward else R.string.acc_rewind,
                seekStepMs,
            )
        @Suppress("DEPRECATION")
        val outlet = if (isFastForward) binding.text else binding.text2
        outlet.announceForAccessibility(desc)
    }

    fun scheduleNextStep() {
        nextStepTask?.let { handler.removeCallbacks(it) }
        // The last index gets no further step, so the largest step holds; index 0 waits 1 s and
        // index 1 waits 2 s before the next task.
        if (stepIndex < seekSteps.lastIndex) {
            val delay = when (stepIndex) {
                0 -> 1000L
                1 -> 2000L
                else -> return
            }
            val nextStepTask = TaskRunnable(this, 22)
            this.nextStepTask = nextStepTask
            handler.postDelayed(nextStepTask, delay)
        }
    }

    /**
     * A press that may seek schedules the hold start after the long-press delay (right half
     * forward, left half back); moving past the touch slop or lifting drops it, and lifting ends a
     * running seek.
     */
    fun handleTouch(ev: MotionEvent) {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                cancelHide()
                if (!canStart(ev)) return
                touchX = ev.x
                touchY = ev.y
                // On a 1080-pixel-wide root, an x of 540 or more counts as forward (1), anything
                // less as 0.
                val forward = if (ev.x >= binding.root.width / 2f) 1 else 0
                val start = RunnableDispatcher(forward, 4, this)
                // Kept in hideTask so a move past the slop, or a lift, can remove it before the
                // long-press delay elapses.
                hideTask = start
                handler.postDelayed(start, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                if (abs(ev.x - touchX) > slop || abs(ev.y - touchY) > slop) cancelHide()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                cancelHide()
                stopSeek()
            }
        }
    }

    fun cancelHide() {
        hideTask?.let { handler.removeCallbacks(it) }
        hideTask = null
    }

    fun stopSeek() {
        // Guarded on seeking, so a lift after a tick has already stopped the seek does nothing
        // more.
        if (!seeking) return
        // Captured before direction is reset, because the progress refresh below depends on it.
        val wasRewind = direction == -1
        seeking = false
        direction = 0

        // Each pending runnable is removed so none re-posts itself after the session ends.
        progressTask?.let { handler.removeCallbacks(it) }
        progressTask = null
        indicatorTask?.let { handler.removeCallbacks(it) }
        indicatorTask = null
        nextStepTask?.let { handler.removeCallbacks(it) }
        nextStepTask = null
        // Restore the playback settings overridden while seeking.
        val trace = playerManager
        trace.setPlaybackSpeed(savedSpeed)
        trace.setVolume(savedVolume)
        trace.setPlayWhenReady(savedFlag)
        // The controller timeout is reset from resources only when a seek changed it.
        if (timeoutOverridden) {
            binding.player.controllerShowTimeoutMs =
                context.resources.getInteger(R.integer.player_controller_show_timeout).toInt()
            timeoutOverridden = false
        }
        binding.text.makeGone()
        binding.text2.makeGone()
        AppUtils.vibrate(context, 8)
        val position = playerManager.getPosition()
        (context as PlayerActivity).playerManager.seekTo(position)
        if (wasRewind) {
            val duration = playerManager.getDuration()
            (context as PlayerActivity).binding.playerController.updateProgress(position, duration)
        }
    }
}
