/*
 * Packs a deferred call into a Runnable: mode a picks the branch in run, and c and b carry its two
 * arguments, which the branch casts back. The primary constructor takes them in the order (a, c,
 * b), so callers must place each value in the slot its branch casts, and some branches, such as
 * mode 4, put the callback first. Most branches just forward both values to a static or member
 * call. A few add rules of their own: finally blocks that run a follow-up even when the task
 * throws, a check for cancellation before a result is passed on, and a lock around a worker's
 * state. Only mode 1 has its own constructor.
 */
package androidx.lifecycle

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.work.impl.workers.ConstraintTrackingWorker
import async.PendingResult
import audio.AudioServices
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatHistoryAck
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatSendAck
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyKickedUsersResponse
import co.torvotro.cinema.model.networking.WatchPartyChatManager
import co.torvotro.cinema.model.networking.WatchPartyManager
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.codeless.`ViewIndexer$schedule$indexingTask$1`
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FetchedAppSettings
import com.facebook.login.widget.LoginButton
import com.skydoves.balloon.Balloon
import core.UnitValue
import coroutines.TaskQueue
import foreground.ForegroundTask
import kotlin.Function2 as BiCallback
import futurestate.Cancelled
import handlers.HandlerHolder
import java.util.ArrayList
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import listeners.StateListener
import media.HandlerWrapper
import media.NetworkStateTracker
import media.ReadySignal
import media.StateHolder
import media.StateUpdate
import app.network.SystemEventReceiver
import results.WorkResult
import select.SelectClause
import select.SelectHandle
import serial.SerialRunner
import trackers.StateTracker
import transforms.StateTransform
import work.ExecutionTracker
import work.WorkRunner
import workerdefaults.WorkerDefaults
import workids.WorkId

// Runs one of several tasks, selected by [a].
class h_2(@JvmField val a: Int, @JvmField val c: Any?, @JvmField val b: Any?) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                val queue = c as i_2
                val runnable = b as Runnable
                // A full queue makes offer return false, and that is reported as
                // IllegalStateException instead of dropping the runnable; queue.a runs only after
                // a successful offer.
                if (queue.d.offer(runnable)) {
                    queue.a()
                } else {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
            }
            1 -> {
                val runnable = b as Runnable
                val lock = c as androidx.room.L
                // lock.a runs even when the runnable throws, and the exception still propagates
                // after it.
                try {
                    runnable.run()
                } finally {
                    lock.a()
                }
            }
            2 -> {
                val historyAck = c as WatchPartyChatHistoryAck
                val completion = b as BiCallback
                WatchPartyChatManager.deliverHistoryAck(historyAck, completion)
            }
            3 -> {
                val sendAck = c as WatchPartyChatSendAck
                val sendCompletion = b as BiCallback
                WatchPartyChatManager.deliverSendAck(sendAck, sendCompletion)
            }
            // Unlike modes 2 and 3, the callback is in c and the payload in b.
            4 -> {
                val completion = c as BiCallback
                val kickedUsersResponse = b as WatchPartyKickedUsersResponse
                WatchPartyManager.deliverKickedUsers(completion, kickedUsersResponse)
            }
            5 -> {
                val accessTokenManager = c as AccessTokenManager
                val refreshCallback = b as AccessToken.AccessTokenRefreshCallback
                AccessTokenManager.c(accessTokenManager, refreshCallback)
            }
            6 -> {
                val context = c as Context
                val appId = b as String
                FacebookSdk.d(context, appId)
            }
            7 -> {
                val requests = c as ArrayList<*>
                val batch = b as GraphRequestBatch
                GraphRequest.Companion.a(requests, batch)
            }
            8 -> {
                val callback = c as GraphRequestBatch.Callback
                val progressOutputStream = b as ProgressOutputStream
                ProgressOutputStream.a(callback, progressOutputStream)
            }
            9 -> {
                val tokenAppIdPair = c as AccessTokenAppIdPair
                val appEvent = b as AppEvent
                AppEventQueue.d(tokenAppIdPair, appEvent)
            }
            10 -> {
                val tokenAppIdPair = c as AccessTokenAppIdPair
                val sessionEventsState = b as SessionEventsState
                AppEventQueue.a(tokenAppIdPair, sessionEventsState)
            }
            11 -> {
                val context = c as Context
                val loggerImpl = b as AppEventsLoggerImpl
                AppEventsLoggerImpl.Companion.b(context, loggerImpl)
            }
            12 -> {
                val eventName = c as String
                CodelessLoggingEventListener.a(b as Bundle, eventName)
            }
            13 -> {
                val indexer = c as ViewIndexer
                val task = b as `ViewIndexer$schedule$indexingTask$1`
                ViewIndexer.b(indexer, task)
            }
            14 -> {
                val eventName = c as String
                val indexer = b as ViewIndexer
                ViewIndexer.a(eventName, indexer)
            }
            15 -> {
                val future = c as ScheduledFuture<*>
                val completionSource = b as TaskCompletionSource<*>
                Task.Companion.b(future, completionSource)
            }
            16 -> {
                val loginButton = c as LoginButton
                // The settings may be null and are passed on as they are.
                val settings = b as FetchedAppSettings?
                LoginButton.b(loginButton, settings)
            }
            17 -> {
                val currentAccessToken = c as String
                val loginButton = b as LoginButton
                LoginButton.c(currentAccessToken, loginButton)
            }
            18 -> {
                val balloon = c as Balloon
                val anchor = b as View
                Balloon.m(balloon, anchor)
            }
            19 -> {
                val tracker = c as ExecutionTracker
                val workId = b as WorkId
                // Always reports the work id with false.
                tracker.onFinished(workId, false)
            }
            20 -> {
                val runner = c as WorkRunner
                val future: Future<*> = b as PendingResult
                // cancel(true) allows the pending task to be interrupted; nothing is done when the
                // runner's result is not Cancelled.
                if (runner.result.a is Cancelled) {
                    future.cancel(true)
                }
            }
            21 -> {
                val runner = c as SerialRunner
                val task = b as Runnable
                // runNext runs in finally, so the serial queue moves on even when the task throws.
                try {
                    task.run()
                } finally {
                    runner.runNext()
                }
            }
            22 -> {
                val listeners = c as List<StateListener>
                val tracker = b as StateTracker
                // The state is read anew for each listener, so a change during the loop reaches
                // later listeners. lastState is set before notifyState is called.
                for (listener in listeners) {
                    val state = tracker.currentState
                    listener.lastState = state
                    listener.notifyState(listener.target, state)
                }
            }
            23 -> {
                val queue = c as TaskQueue
                queue.enqueue(b as HandlerHolder)
            }
            24 -> {
                val task = c as ForegroundTask
                val result = b as androidx.work.impl.utils.futures.b_2
                // If the task's future is already Cancelled, the result is cancelled instead of
                // being given foregroundInfoAsync.
                if (task.future.a !is Cancelled) {
                    val foregroundInfoAsync = task.worker.foregroundInfoAsync
                    result.j(foregroundInfoAsync)
                } else {
                    result.cancel(true)
                }
            }
            25 -> {
                val worker = c as ConstraintTrackingWorker
                val delegateResult = b as PendingResult
                // Holding worker.b makes the check of worker.c and the write to worker.d happen as
                // one step with respect to other code that locks worker.b.
                synchronized(worker.b) {
                    if (worker.c) {
                        val future = worker.d
                        val defaultValue = WorkerDefaults.value
                        future.h(WorkResult())
                    } else {
                        worker.d.j(delegateResult)
                    }
                }
            }
            // "audio" is the name of the AudioManager system service. The nullable cast stores
            // null instead of throwing when none is returned, and signal runs only after the field
            // is written.
            26 -> {
                val context = c as Context
                val signal = b as ReadySignal
                AudioServices.audioManager = context.getSystemService("audio") as AudioManager?
                signal.signal()
            }
            27 -> {
                val clause = c as SelectClause
                val handle = b as SelectHandle
                // Passes the Unit instance to clause.g together with the handle.
                val unit = UnitValue.INSTANCE
                (clause as kotlinx.coroutines.selects.b_2).g(handle, unit)
            }
            28 -> {
                val holder = c as StateHolder
                // The new state is stored whether or not the update is posted below.
                val newState = (b as StateTransform).apply(holder.state)
                holder.state = newState
                val update = StateUpdate(holder, newState, 1)
                val wrapper = holder.handler as HandlerWrapper
                // Only post while the handler's thread is still running.
                if (wrapper.handler.looper.thread.isAlive) {
                    wrapper.post(update)
                }
            }
            else -> {
                // Any mode outside 0 to 28 runs this branch. Each run registers a new receiver for
                // connectivity changes, so running it twice registers two receivers.
                val tracker = c as NetworkStateTracker
                val context = b as Context
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                val systemEventReceiver = SystemEventReceiver(tracker, 8)
                context.registerReceiver(systemEventReceiver, intentFilter)
            }
        }
    }

    /**
     * Mode 1 puts the lock in c and the task in b, matching the casts in that branch.
     */
    constructor(task: Runnable, lock: androidx.room.L) : this(1, lock, task)
}
