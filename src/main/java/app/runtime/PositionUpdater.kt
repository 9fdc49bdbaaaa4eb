package app.runtime

import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.Menu
import android.view.MotionEvent
import android.view.animation.AnimationUtils

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.B0_2
import androidx.work.Worker

import actionbar.ToolbarMenuHost
import autoscroll.ListAutoScroller
import binding.BindingBase
import cast.CastTask
import deferred.DeferredWork
import devices.DeviceSession
import eventqueue.EventDispatcher
import eventqueue.QueuedEvent
import httpconn.ClientConnection
import httpserver.LocalServer
import network.WifiMonitor
import app.player.WatchPartySyncController
import progress.SpinnerDrawable
import refresh.Refresher
import scheduler.ScheduledTask
import scheduler.TaskScheduler
import threading.MainThread
import ui.CastScreen
import upnp.ServiceConfiguration
import upnp.UpnpServiceHost
import workcore.WorkLog
import workcore.WorkResult
import workexec.WorkRunner

import co.torvotro.cinema.model.networking.WatchPartyManager

import com.connectsdk.service.command.ServiceCommandError

import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.logging.Level

import org.fourthline.cling.transport.RouterException

/**
 * One Runnable serves many targets, chosen by kind. The target must be the type that its kind
 * casts to, or run throws ClassCastException.
 */
class PositionUpdater(val target: Any, val kind: Int) : Runnable {

    override fun run() {

        when(kind) {
            0 -> (target as PendingTask).execute()
            1 -> {
                val runner = target as TaskScheduler
                // The run is counted and the first task taken in one lock hold on the scheduler.
                val task = synchronized(runner) {
                    runner.runCount++
                    runner.nextTask()
                }
                if (task != null) {
                    val thread = Thread.currentThread()
                    // The original thread name is kept so it can be restored when the loop ends
                    // and when a task throws.
                    val name = thread.name
                    var current: ScheduledTask = task
                    try {
                        while (true) {
                            thread.name = current.name
                            val logger = runner.logger
                            val queue = current.queue!!
                            val loggable = logger.isLoggable(Level.FINE)
                            // startTime is -1 when FINE logging is off. It is only read inside
                            // loggable branches, so -1 never becomes a logged duration.
                            val startTime = if (loggable) {
                                val now = System.nanoTime()
                                com.bumptech.glide.d_2.b(logger, current, queue, "starting")
                                now
                            } else {
                                -1L
                            }
                            val delay = try {
                                current.runOnce()
                            } catch (e: Throwable) {
                                if (loggable) {
                                    com.bumptech.glide.d_2.b(
                                        logger,
                                        current,
                                        queue,
                                        "failed a run in " + com.bumptech.glide.d_2.m(
                                            System.nanoTime() - startTime
                                        )
                                    )
                                }
                                throw e
                            }
                            if (loggable) {
                                com.bumptech.glide.d_2.b(
                                    logger,
                                    current,
                                    queue,
                                    "finished run in " + com.bumptech.glide.d_2.m(
                                        System.nanoTime() - startTime
                                    )
                                )
                            }
                            // The finished run is reported and the next task taken in one lock
                            // hold. This thread keeps draining tasks until nextTask returns null.
                            val next = synchronized(runner) {
                                TaskScheduler.afterRun(runner, current, delay, true)
                                runner.nextTask()
                            }
                            if (next == null) {
                                thread.name = name
                                return
                            }
                            current = next
                        }
                    } catch (e: Throwable) {
                        // a failed task is reported as not completed before rethrowing
                        try {
                            synchronized(runner) {
                                TaskScheduler.afterRun(runner, current, -1L, false)
                            }
                            throw e
                        } finally {
                            // The name is restored even though the exception leaves run.
                            thread.name = name
                        }
                    }
                }
            }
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
            4 -> {
                val log = UpnpServiceHost.log
                log.info(">>> Shutting down UPnP service...")
                val target = this.target as UpnpServiceHost
                target.registry.shutdown()
                // A RouterException is logged rather than thrown, so the executor below is still
                // shut down.
                try {
                    val router = target.router
                    router.shutdown()
                    val receiver = router.networkReceiver
                    if (receiver != null) {
                        router.context.unregisterReceiver(receiver)
                        // The receiver is cleared after unregistering, so a second shutdown skips
                        // unregisterReceiver.
                        router.networkReceiver = null
                    }
                } catch (e: RouterException) {
                    val cause = com.bumptech.glide.c_2.w(e)
                    if (cause is InterruptedException) {
                        log.log(Level.INFO, "Router shutdown was interrupted: $e", cause)
                    } else {
                        log.log(Level.SEVERE, "Router error on shutdown: $e", cause)
                    }
                }
                val configuration = target.configuration
                ServiceConfiguration.log.fine("Shutting down default executor service")
                // shutdownNow interrupts running tasks and discards queued ones.
                configuration.executorService.shutdownNow()
                UpnpServiceHost.log.info("<<< UPnP service shutdown completed")
            }
            5 -> {
                val linearSmoothScroller = this.target as ListAutoScroller
                val baseFastScroller: B0_2 = linearSmoothScroller.view
                val smoothing = linearSmoothScroller.scroller
                // Frames continue only while animating is set. Each frame reposts itself with
                // postOnAnimation.
                if (linearSmoothScroller.animating) {
                    // A reset restarts the ramp from now. stopTime -1 means no stop has been
                    // requested.
                    if (linearSmoothScroller.needsReset) {
                        linearSmoothScroller.needsReset = false
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        smoothing.startTime = currentAnimationTimeMillis
                        smoothing.stopTime = -1L
                        smoothing.deltaTime = currentAnimationTimeMillis
                        smoothing.stopValue = 0.5f
                    }
                    // Scrolling ends once rampDownDuration has passed after a set stopTime.
                    if (smoothing.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > smoothing.stopTime + smoothing.rampDownDuration) {
                        linearSmoothScroller.animating = false
                    } else if (!linearSmoothScroller.shouldAnimate()) {
                        linearSmoothScroller.animating = false
                    } else {
                        if (linearSmoothScroller.needsCancel) {
                            linearSmoothScroller.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            // Action 3 is ACTION_CANCEL. It ends any touch gesture the view is
                            // tracking before scrolling starts from code.
                            val obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0)
                            baseFastScroller.onTouchEvent(obtain)
                            obtain.recycle()
                        }
                        // deltaTime 0 means the clock was never started, so no elapsed time can be
                        // computed.
                        if (smoothing.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis()
                        val a = smoothing.valueAt(currentAnimationTimeMillis2)
                        val j2 = currentAnimationTimeMillis2 - smoothing.deltaTime
                        smoothing.deltaTime = currentAnimationTimeMillis2
                        // The factor a*4 - 4*a*a is 4a(1-a). It is 0 when a is 0 or 1 and peaks at
                        // 1 when a is 0.5. Example: 16 ms elapsed, a = 0.5 and targetVelocity 0.5
                        // give 16 * 1 * 0.5 = 8 pixels. toInt truncates, so very small steps
                        // scroll 0.
                        val i = (j2 * (a * 4.0f + -4.0f * a * a) * smoothing.targetVelocity).toInt()
                        linearSmoothScroller.listView.scrollListBy(i)
                        baseFastScroller.postOnAnimation(this)
                    }
                }
            }
            6 -> {
                val dispatcher = this.target as EventDispatcher
                while (!dispatcher.stopped) {
                    try {
                        // An interrupt is re-flagged and the loop goes on. Only stopped ends it.
                        dispatcher.dispatch(dispatcher.pending.remove() as QueuedEvent)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            7 ->{
               val engine = this.target as BindingBase
                synchronized(engine) {
                    // pendingRebind is cleared under the engine lock before any work, so a later
                    // requestRebind sees it false.
                    engine.pendingRebind = false
                }
                // Queued references are drained and discarded.
                while (BindingBase.referenceQueue.poll() != null) {}
                if (!engine.root.isAttachedToWindow) {
                    // Removing the listener before adding it keeps at most one registration.
                    // Binding waits until the root is attached.
                    engine.root.removeOnAttachStateChangeListener(BindingBase.attachListener)
                    engine.root.addOnAttachStateChangeListener(BindingBase.attachListener)
                    return
                }
                // a run that arrives while bindings execute is requested again
                if (engine.executing) {
                    engine.requestRebind()
                    return
                }
                if (!engine.hasPendingBindings()) {
                    return
                }
                engine.executing = true
                // executing marks the span in which a new run only requests another rebind.
                engine.executeBindings()
                engine.executing = false
            }
            10 -> {
                val worker = this.target as Worker
                try {
                    val output = worker.a()
                    // Only the output or only the throwable reaches the holder, never both.
                    worker.a.h(output)
                } catch (t: Throwable) {
                    worker.a.i(t)
                }
            }
            11 -> {
                val runner = this.target as WorkRunner
                val future = runner.resultFuture

                try {
                    // get blocks until the future completes. A null result leaves runner.result
                    // unchanged.
                    val result = future.get() as WorkResult?
                    if (result == null) {
                        WorkLog.get()
                    } else {
                        WorkLog.get()
                        result.toString()
                        runner.result = result
                    }
                } catch (e: CancellationException) {
                    WorkLog.get()
                } catch (e: InterruptedException) {
                    WorkLog.get()
                } catch (e: ExecutionException) {
                    WorkLog.get()
                } finally {
                    // finish runs for every outcome, including cancellation, interrupt and
                    // failure.
                    runner.finish()
                }
            }
            9 -> {
                val recorder = target as Refresher
                // posted is cleared before refresh, so a request made during refresh sees it
                // cleared.
                recorder.posted = false
                recorder.refresh()
            }
            8 -> (target as androidx.customview.widget.i_2).r(0)
            3 ->  (target as DeferredWork).runPending()
            12 -> {
                // nothing to run for this target
            }
            13 -> {
                val host = this.target as ToolbarMenuHost
                val oldCallback = host.windowCallback
                val menu: Menu = host.obtainMenu()
                val menuAdapter: MenuBuilder? =
                    if (menu is MenuBuilder) menu else null
                // Item-change dispatch is paused while the menu is cleared and refilled. The
                // finally block resumes it even if a callback throws.
                menuAdapter?.stopDispatchingItemsChanged()
                try {
                    menu.clear()
                    // onPreparePanel is only called when onCreatePanelMenu returns true. If either
                    // declines, the menu is left empty.
                    if (!oldCallback.onCreatePanelMenu(0, menu) || !oldCallback.onPreparePanel(
                            0,
                            null,
                            menu
                        )
                    ) {
                        menu.clear()
                    }
                } finally {
                    menuAdapter?.startDispatchingItemsChanged()
                }
            }
            14 -> {
               val drawable = this.target as SpinnerDrawable
                drawable.update(true)
                drawable.invalidateSelf()
            }
            15 -> {
                val monitor = this.target as WifiMonitor
                // Network type 1 is TYPE_WIFI. The !! throws if no info exists for that type.
                if ((monitor.context.getSystemService("connectivity") as ConnectivityManager).getNetworkInfo(
                        1
                    )!!.isConnected
                ) {
                    val iterator = monitor.connectedListeners.iterator()
                    if (iterator.hasNext()) {
                        throw androidx.lifecycle.W_2.j(iterator)
                    }
                } else {
                    val handler = MainThread.handler
                    val it = monitor.disconnectedListeners.iterator()
                    if (it.hasNext()) {
                        if (it.next() == null) {
                            ServiceCommandError("No wifi connection")
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                }
            }
            else -> {
                try{
                    val server= this.target as LocalServer
                    // accept blocks for each client and hands every socket to a new
                    // ClientConnection. Only an IOException ends the loop.
                    while(true){
                        ClientConnection(server, server.serverSocket.accept())
                    }
                }
                catch (e:IOException){
                    e.printStackTrace()
                }

            }
        }

    }
    /**
     * This constructor selects kind 12.
     */
    constructor(owner: CastScreen, listener: CastTask, session: DeviceSession):this(listener, 12)
    /**
     * This constructor selects kind 11.
     */
    constructor(runner: WorkRunner, uri: String):this(runner, 11)
}
