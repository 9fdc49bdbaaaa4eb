package app.dispatch

import android.app.Activity
import android.graphics.drawable.RippleDrawable
import android.os.Build

import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.ui.PlayerView

import co.torvotro.cinema.model.networking.WatchPartyChatManager
import co.torvotro.cinema.utilities.AppUtils as Utils
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.fragments.CommentsFragment
import co.torvotro.cinema.view_model.WatchPartyChatViewModel

import com.facebook.appevents.suggestedevents.ViewObserver
import com.onesignal.core.internal.startup.StartupService

import analytics.AnalyticsCollector
import analytics.AnalyticsEventCall
import audio.AudioManagerProvider
import codec.CodecCallback
import common.DeviceUtil
import common.Logger
import common.StateTask
import common.ThreadHandler
import compat.RecreationCallbacks
import compat.Recreator
import controls.ControlsController
import controls.ProgressUpdater
import databinding.ContentErrorBinding
import databinding.FragmentCommentsBinding
import executor.SerialScheduler
import jobs.JobAction
import output.OutputMonitor
import output.OutputSink
import playerui.ControlView
import playerui.EventListeners
import playerui.SelectionState
import playerui.ViewUpdater
import sequence.TickSequence
import slider.AutoScroller
import surface.SurfaceOwner
import tasks.PostedTask
import video.FrameCounter
import video.VideoRendererHost
import video.VsyncListener
import work.WorkItem

import hide

/**
 * Runs one of several small tasks against [target]; [kind] selects which one.
 */
class TaskRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {

    /**
     * The int argument is ignored and kind is always 1.
     */
    constructor(controller: PlaybackController, ignored: Int) : this(controller as Any, 1)

    /**
     * The controller is not kept; only the message becomes the target.
     */
    constructor(controller: PlaybackController, message: PlayerMessage) : this(message, 2)

    /** Counts down one pending flush and completes or fails it once none are left. */
    private fun decrementPendingFlush() {
        val callback = target as CodecCallback
        // The count is read and changed only under the callback lock. Once shut down, the count is
        // left untouched.
        synchronized(callback.lock) {
            if (!callback.isShutDown) {
                callback.pendingFlushCount -= 1L
                val remaining = callback.pendingFlushCount
                // With flushes still outstanding, nothing happens yet; for example, 3 pending
                // becomes 2 and the call returns.
                if (remaining > 0L) {
                    return
                }
                // Going below zero means more decrements than flushes were counted, which is
                // reported as an error instead of flushing.
                if (remaining < 0L) {
                    callback.setError(IllegalStateException())
                    return
                }
                // Flushes only when the count lands exactly on zero.
                callback.flushNow()
                return
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val engine = target as PlaybackEngine
                val state = engine.audioSessionIdState
                val context = engine.context
                val deviceInfo = DeviceUtil.deviceInfo
                val generatedId = AudioManagerProvider.get(context).generateAudioSessionId()
                // A generated id of -1 is stored as 0.
                val sessionId: Int = if (generatedId == -1) 0 else generatedId
                state.value = sessionId
                val task = StateTask(state, sessionId, 0)
                val handler = state.callbackHandler as ThreadHandler
                // Posting is skipped when the handler's looper thread has already died.
                if (handler.handler.looper.thread.isAlive) {
                    handler.post(task)
                }
            }
            1 -> {
                val collector = (target as PlaybackController).analyticsCollector
                collector.sendEvent(collector.createEventTime(), 1034, PlayerEventCall(19))
            }
            2 -> {
                val message = target as PlayerMessage
                try {
                    // The empty synchronized block acquires and releases the message's monitor
                    // before delivery.
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // The message is marked processed even when the handler throws, so waiters
                        // are not left blocked.
                        message.markProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    Logger.error("Unexpected error delivering message on external thread.", e)
                    // A playback error has no caller on this thread, so it is logged and rethrown
                    // unchecked.
                    throw RuntimeException(e)
                }
            }
            3 -> {
                val collector = target as AnalyticsCollector
                collector.sendEvent(collector.createEventTime(), 1028, AnalyticsEventCall(1))
                // The event is sent before the listeners are released so they still receive it.
                collector.listeners.release()
            }
            4 -> ViewObserver.a(target as ViewObserver)
            5 -> StartupService.a(target as StartupService)
            6 -> (target as EventListeners).send(-1, AnalyticsEventCall(23))
            7 -> {
                val monitor = target as OutputMonitor
                // After at least 300000 ms, the sink is flagged for reset and the timer starts
                // over.
                if (monitor.elapsedMs >= 300000L) {
                    (monitor.listener.sink as OutputSink).needsReset = true
                    monitor.elapsedMs = 0L
                }
            }
            8 -> (target as ControlsController).updateVisibility(false)
            9 -> (target as ProgressUpdater).update()
            10 -> (target as PlayerView).invalidate()
            11 -> {
                val activity = target as MainActivity
                // Refresh is skipped for a finishing or destroyed activity.
                if (!activity.isFinishing && !activity.isDestroyed && activity.isReadyToRefresh()) {
                    activity.refresh()
                }
            }
            12 -> {
                val ripple = target as RippleDrawable
                val requestCode = PlayerActivity.REQUEST_CODE
                ripple.setState(IntArray(0))
            }
            13 -> (target as ControlView).updateAll()
            14 -> (target as SelectionState).selectedIndex = -1
            15 -> (target as ViewUpdater).update()
            16 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val handler = Recreator.mainHandler
                    val relaunchMethod = Recreator.relaunchMethod
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // The thread-based path is tried only when the reflective handles it needs
                        // were resolved; on API 26 and 27 that includes the relaunch method.
                        if ((sdk != 26 && sdk != 27 || relaunchMethod != null) &&
                            (Recreator.stopMethod != null || Recreator.stopMethodLegacy != null)
                        ) {
                            try {
                                val token = Recreator.tokenField.get(activity)
                                // A null token or activity thread drops through to the plain
                                // recreate() at the end.
                                if (token != null) {
                                    val activityThread = Recreator.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = RecreationCallbacks(activity)
                                        // The callbacks must be registered before the relaunch so
                                        // they observe the new instance.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        handler.post(PostedTask(1, callbacks, token))
                                        // API 26 and 27 relaunch through the activity thread instead of recreate()
                                        val relaunchDirectly = !(sdk != 26 && sdk != 27)
                                        try {
                                            if (relaunchDirectly) {
                                                relaunchMethod.invoke(
                                                    activityThread,
                                                    token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Posted in finally so the callbacks are handed back
                                            // for cleanup even when the relaunch throws.
                                            handler.post(PostedTask(2, application, callbacks))
                                        }
                                        // Returning here skips the fallback recreate() below, so
                                        // the activity is recreated only once.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // fall back to a plain recreate below
                            }
                        }
                        // Reached whenever reflection is unavailable or failed.
                        activity.recreate()
                    }
                }
            }
            17 -> (target as PlayerUpdater).update()
            18 -> {
                val scroller = target as AutoScroller
                // A delay of 6000 ms skips the advance, so only the rescheduling below happens.
                if (scroller.delayMs != 6000L) {
                    scroller.position = scroller.infiniteScrollAdapter.realCurrentPosition + 1
                    val position = scroller.position
                    // Wraps to the first item after the last one; with 5 items, position 5 becomes
                    // 0.
                    if (position == scroller.sectionAdapter.items.size) {
                        scroller.position = 0
                    }
                    scroller.recyclerView.smoothScrollToPosition(
                        scroller.infiniteScrollAdapter.getClosestPosition(scroller.position)
                    )
                }
                val scrollTask = scroller.scrollTask
                if (scrollTask != null) {
                    // Reposts with the current delay and then sets 3000 ms for every later run.
                    scroller.handler.postDelayed(scrollTask, scroller.delayMs)
                    scroller.delayMs = 3000L
                }
            }
            19 -> {
                val view = (target as ContentErrorBinding).errorMessage
                view.hide()
            }
            20 -> decrementPendingFlush()
            21 -> {
                val fragment = target as CommentsFragment
                val requestCode = CommentsFragment.REQUEST_CODE
                val binding = fragment.binding as FragmentCommentsBinding?
                if (binding != null) {
                    val view = binding.commentInput
                    view?.requestFocus()
                }
            }
            22 -> {
                val sequence = target as TickSequence
                // Each tick advances the index before reading it, so the first tick uses
                // values[1], not values[0].
                if (sequence.isRunning) {
                    val index = ++sequence.index
                    if (sequence.mode == 1) {
                        sequence.output.setValue(sequence.values[index].toInt())
                    }
                    Utils.vibrate(sequence.context, 8L)
                    // Scheduling happens only while running, so clearing isRunning stops the
                    // chain.
                    sequence.scheduleNext()
                }
            }
            23 -> {
                val viewModel = target as WatchPartyChatViewModel
                // The stop notice is sent only once per typing session because the flag is cleared
                // first.
                if (viewModel.isTyping) {
                    viewModel.isTyping = false
                    WatchPartyChatManager.typingStop()
                }
            }
            24 -> (target as VideoRendererHost).renderer.render()
            // Each run accounts for one frame.
            25 -> (target as FrameCounter).pendingFrames--
            26 -> {
                val listener = target as VsyncListener
                listener.choreographer.postVsyncCallback(listener)
            }
            27 -> {
                val item = target as WorkItem
                val scheduler = item.scheduler
                val action = JobAction(item, 5)
                (scheduler as SerialScheduler).execute(action)
            }
            28 -> {
                val owner = target as SurfaceOwner
                val surface = owner.surface
                // Listeners detach the surface from their players only when one exists, before it
                // is released.
                if (surface != null) {
                    for (listener in owner.listeners) {
                        listener.player.setSurface(null)
                    }
                }
                val texture = owner.surfaceTexture
                // Both objects are released, then the fields are cleared, so a second run releases
                // nothing.
                texture?.release()
                surface?.release()
                owner.surfaceTexture = null
                owner.surface = null
            }
            else -> (target as androidx.fragment.app.K_2).invalidateMenu()
        }
    }
}
