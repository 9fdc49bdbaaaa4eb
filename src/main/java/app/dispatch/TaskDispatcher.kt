/*
 * Packs one of several deferred actions into a single Runnable. kind picks the branch in run, and
 * owner, argument and extra are cast to whatever that branch needs, so a mismatch ends in
 * ClassCastException only when the task runs. Kinds 0 to 5 and 13 hold their own logic: analytics
 * period tracking, audio track release, surface sync, blank-text dispatch, fragment transitions
 * and emoji font loading. Kinds 6 to 12, and every unlisted value, forward the three fields to
 * static helpers of the libraries in use.
 */
package app.dispatch

import analytics.PeriodQueueTracker
import android.content.Context
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.view.AttachedSurfaceControl
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.window.SurfaceSyncGroup
import androidx.fragment.app.I0_2
import callbacks.IndexedRunnable
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.common.collect.ImmutableList
import com.onesignal.core.activities.PermissionsActivity
import com.onesignal.core.internal.application.impl.ApplicationService
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonPlacement
import common.PeriodInfo
import compat.AudioTrackReleaser
import compat.RootSurfaces
import compat.SyncGroups
import emoji.EmojiConfig
import fontrequest.FontRequestLoader
import fontrequest.LoadCallbackRelay
import kotlin.Function0 as Action0
import kotlin.Function1 as Action1
import kotlin.jvm.internal.Ref
import lists.ListBuilder
import sink.AudioSinkListener
import source.PeriodId
import text.StringChecks
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor

class TaskDispatcher(owner: Any?, argument: Any?, extra: Any?, kind: Int) : Runnable {
    val kind: Int = kind
    val owner: Any? = owner
    val argument: Any? = argument
    val extra: Any? = extra

    /**
     * Used by kind 13. Under the loader's lock it points the font loader at the given executor,
     * then starts loading with a relay that carries the callback and the executor.
     */
    private fun loadEmojiFont() {
        val config = owner as EmojiConfig
        val callback = argument as com.bumptech.glide.d_2
        val executor = extra as ThreadPoolExecutor
        try {
            val holder = com.bumptech.glide.c_2.g(config.context)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            val loader = holder.loader as FontRequestLoader
            synchronized(loader.lock) {
                loader.executor = executor
            }
            holder.loader.load(LoadCallbackRelay(callback, executor))
        } catch (throwable: Throwable) {
            callback.s(throwable)
            executor.shutdown()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val bridge = owner as AnalyticsBridge
                val builder = argument as ListBuilder
                val readingPeriodId = extra as PeriodId?
                val collector = bridge.analyticsCollector
                val list = builder.build()
                val tracker = collector.periodQueueTracker
                val player = collector.player
                tracker.queue = ImmutableList.j(list)
                // An empty list leaves the playing and reading period ids unchanged. Otherwise the
                // first entry becomes the playing period, and extra must then be non-null.
                if (!list.isEmpty()) {
                    tracker.playingPeriodId = list[0] as PeriodId
                    tracker.readingPeriodId = readingPeriodId!!
                }
                // The current period is computed only when none is set yet, from the player, the
                // new queue, the playing period and the stored period info.
                if (tracker.currentPeriodId == null) {
                    tracker.currentPeriodId = PeriodQueueTracker.findCurrentPeriodId(
                        player,
                        tracker.queue as ImmutableList<*>,
                        tracker.playingPeriodId as PeriodId?,
                        tracker.period as PeriodInfo,
                    )
                }
                // Timelines are refreshed on every run, whether or not the queue was empty.
                tracker.updateTimelines((player as ClipStateHolder).getCurrentTimeline())
            }
            1 -> {
                val audioTrack = owner as AudioTrack
                val handler = argument as Handler
                val listener = extra as AudioSinkListener
                // The finally block below runs even if flush or release throws.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The listener is notified on the handler's thread only while that thread is
                    // still alive, so nothing is posted to a dead looper.
                    if (handler.looper.thread.isAlive) {
                        handler.post(RunnableAction(listener, 6))
                    }
                    synchronized(AudioTrackReleaser.lock) {
                        // Each release decrements the shared count under the lock, and the task
                        // that brings it to zero shuts the executor down and clears it. For
                        // example, with two pending releases, the second one does it.
                        if (--AudioTrackReleaser.pendingReleaseCount == 0) {
                            val executorService: ExecutorService = AudioTrackReleaser.releaseExecutor
                            executorService.shutdown()
                            AudioTrackReleaser.releaseExecutor = null
                        }
                    }
                }
            }
            2 -> {
                val holder = owner as Holder
                val surfaceView = argument as SurfaceView
                val callback = extra as RunnableAction
                val rootSurfaceControl: AttachedSurfaceControl? = surfaceView.getRootSurfaceControl()
                // Without a root surface control nothing runs, not even the callback.
                if (rootSurfaceControl != null) {
                    val syncGroup: SurfaceSyncGroup = SyncGroups.create()
                    // The new sync group is placed in the holder before the callback runs. After
                    // the callback, a fresh transaction is applied to the root.
                    holder.value = syncGroup
                    com.bumptech.glide.e_2.t(syncGroup.add(rootSurfaceControl, IndexedRunnable(5)))
                    callback.run()
                    RootSurfaces.applyTransaction(rootSurfaceControl, SurfaceTransactions.newTransaction())
                }
            }
            3 -> {
                val text = owner as String
                val onBlank = argument as Action0
                val onText = extra as Action1
                // Blank text calls the no-argument action; otherwise the text is passed to the
                // one-argument action.
                if (StringChecks.isBlank(text)) {
                    onBlank.invoke()
                } else {
                    onText.invoke(text)
                }
            }
            4 -> {
                val container = owner as ViewGroup
                val view = argument as View?
                val effect = extra as androidx.fragment.app.e_2
                // The view's transition on the container ends before the effect is handed on.
                container.endViewTransition(view)
                effect.c.a.c(effect)
            }
            5 -> {
                val inOperation = owner as I0_2
                val outOperation = argument as I0_2
                val info = extra as androidx.fragment.app.m
                val inFragment = inOperation.c
                val outFragment = outOperation.c
                val useOutFragment = info.o
                if (useOutFragment) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            // Kinds 6 to 12 only unpack the fields and forward them to the matching static helper.
            6 -> InAppPurchaseAutoLogger.a(
                owner as Ref.ObjectRef<*>,
                argument as InAppPurchaseUtils.BillingClientVersion,
                extra as Context,
            )
            7 -> Task.Companion.a(
                owner as CancellationToken,
                argument as TaskCompletionSource<Any?>,
                extra as Callable<Any?>,
            )
            8 -> CustomTabLoginMethodHandler.a(
                owner as CustomTabLoginMethodHandler,
                argument as LoginClient.Request,
                extra as Bundle,
            )
            9 -> NativeAppLoginMethodHandler.a(
                owner as NativeAppLoginMethodHandler,
                argument as LoginClient.Request,
                extra as Bundle,
            )
            10 -> ApplicationService.a(owner as ApplicationService, argument as Runnable, extra as ApplicationService)
            11 -> Balloon.d(owner as Balloon, argument as View, extra as BalloonPlacement)
            12 -> Balloon.f(owner as Balloon, argument as View, extra as ImageView)
            // Kind 13 runs the local emoji font load. Any kind not listed, negative values
            // included, falls through to PermissionsActivity with the fields cast to a string
            // array and an int array.
            13 -> loadEmojiFont()
            else -> PermissionsActivity.a(owner as PermissionsActivity, argument as Array<String>, extra as IntArray)
        }
    }
}
