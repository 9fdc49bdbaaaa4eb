/*
 * Defers a call until run by storing its target and up to three arguments in untyped fields, then
 * casting them back by _kind. Kind 3 schedules an event on a TransportScheduler and reports the
 * outcome to a ScheduleCallback. The other kinds forward the stored values to a callback or a
 * static helper. The casts in run must match what the constructor stored, or run fails with
 * ClassCastException.
 */
package app.scheduling

import app.backends.TransportBackend
import app.callbacks.ScheduleCallback
import app.common.MultiTask
import app.decorating.DecoratingBackend
import app.events.EventInternal
import app.events.TransportContext
import kotlin.Function1
import app.runtime.HostCallback
import app.runtime.HostRequest
import app.runtime.NodeInfo
import app.scheduler.TransportScheduler
import app.store.EventStore
import app.suggest.ClickEventData

import allcast.AllCast

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.appevents.suggestedevents.ViewOnClickListener

import java.util.logging.Logger

import kotlin.jvm.internal.Ref.ObjectRef

// Runs one of several deferred actions, chosen by _kind.
class DispatchTask : Runnable {
    @JvmField val _target: Any?
    @JvmField val _p1: Any?
    @JvmField val _p2: Any?
    @JvmField val _p3: Any?
    @JvmField val _kind: Int

    /**
     * Fixes the kind at 0 and stores event in _p2 and newDevice in _p3, which matches the argument
     * order that run uses for kind 0.
     */
    constructor(regRequestRunnable: ClickEventData, remoteDeviceDiscoveryStarted: String, newDevice: ViewOnClickListener, event: String) {
        this._kind = 0
        this._target = regRequestRunnable
        this._p1 = remoteDeviceDiscoveryStarted
        this._p3 = newDevice
        this._p2 = event
    }

    /**
     * General form: the caller supplies _kind and must pass values whose types match the casts for
     * that kind in run.
     */
    constructor(
        regRequestRunnable: Any?,
        a: Any?,
        nodeInfo: Any?,
        binaryLightServices: Any?,
        kind: Int) {
        _kind = kind
        _target = regRequestRunnable
        _p1 = a
        _p2 = nodeInfo
        _p3 = binaryLightServices
    }

    override fun run() {
        when (_kind) {
            0 -> ViewOnClickListener.a(_target as ClickEventData, _p1 as String, _p3 as ViewOnClickListener, _p2 as String)
            1 -> (_p1 as HostCallback).deliverList(_target as HostRequest, _p2 as NodeInfo, _p3 as ArrayList<*>)
            2 -> (_p1 as HostCallback).deliverCollection(_target as HostRequest, _p2 as NodeInfo, _p3 as Collection<*>)
            3 -> {
                val self = _target as TransportScheduler
                val btch = _p1 as TransportContext
                val backendName = btch.backendName
                val handler = _p2 as ScheduleCallback

                val d = _p3 as EventInternal
                val f: Logger = TransportScheduler.LOGGER
                try {
                    // A missing backend is reported to the handler as an IllegalArgumentException
                    // and ends the task without touching the store.
                    val backend: TransportBackend? = self.backendRegistry.get(backendName)
                    if (backend == null) {
                        val m = "Transport backend '" + backendName + "' is not registered"
                        f.warning(m)
                        handler.onSchedule(IllegalArgumentException(m))
                        return
                    }
                    // The backend must be a DecoratingBackend. A ClassCastException here is caught
                    // below and passed to handler, like any failure in the critical section.
                    val eventInternal: EventInternal = (backend as DecoratingBackend).decorate(d)
                    (self.guard as EventStore).runCriticalSection(MultiTask(self, btch, eventInternal, 2))
                    // onSchedule(null) signals success and is reached only after the critical
                    // section returns.
                    handler.onSchedule(null)
                } catch (e: Exception) {
                    f.warning("Error scheduling event " + e.message)
                    // Exceptions are logged and passed to handler instead of escaping run.
                    handler.onSchedule(e)
                }
            }
            4 -> AllCast.invokeWithRefs(_target as AllCast, _p1 as ObjectRef<*>, _p2 as ObjectRef<*>, _p3 as Function1<*, *>)
            5 -> InAppPurchaseBillingClientWrapperV2V4.c(_target as InAppPurchaseBillingClientWrapperV2V4, _p1 as Runnable, _p2 as InAppPurchaseUtils.IAPProductType, _p3 as List<*>)
            else -> InAppPurchaseBillingClientWrapperV5V7.b(_target as InAppPurchaseBillingClientWrapperV5V7, _p1 as Runnable, _p2 as InAppPurchaseUtils.IAPProductType, _p3 as List<*>)
        }
    }
}
