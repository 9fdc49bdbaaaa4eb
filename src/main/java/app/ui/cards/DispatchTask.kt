/*
 * Defines a Runnable that carries out one of several unrelated small jobs chosen by an integer
 * type. It has three untyped slots, receiver, value and source, whose meaning depends on that
 * type. Each branch of run casts the slots to the types it expects, so a task built with the wrong
 * objects for its type fails with a ClassCastException when it runs. Results leave through
 * callbacks, a Handler, listener methods or component toggles, not a return value.
 */
package app.ui.cards

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.room.J_2
import androidx.work.impl.background.systemalarm.ConstraintProxy
import app.concurrent.ReplyRunnable
import app.concurrent.ResultFuture
import app.device.Device
import app.device.DeviceEntry
import app.discovery.DeviceHolder
import app.discovery.DeviceTask
import app.discovery.DiscoveryService
import app.discovery.DiscoveryTask
import app.logging.WorkLogger
import app.request.RequestCallable
import app.request.RequestCallback
import app.runtime.RuntimeParams
import androidx.core.content.ContextCompat as ColorCompat
import app.upnp.DeviceDiscoveryListener
import app.work.ExecutionCallback
import app.work.StartToken
import app.work.WorkController
import app.workspec.WorkId
import app.workutils.PackageUtils
import co.torvotro.cinema.R
import java.util.concurrent.ExecutionException
import unnamed.ellipsizeWithSuffix

// Runnable that performs one of several small jobs, selected by taskType.
class DispatchTask(
    val taskType: Int,
) : Runnable {
    /**
     * The slots hold whatever the chosen branch casts them to. For type 1, for example, receiver
     * is the callable, value the callback and source the Handler.
     */
    var receiver: Any? = null
    var value: Any? = null
    var source: Any? = null

    constructor(receiver: Any?, value: Any?, source: Any?, type: Int) : this(type) {
        this.receiver = receiver
        this.value = value
        this.source = source
    }

    constructor(
        source: J_2?,
        receiver: DeviceDiscoveryListener?,
        value: Any?,
        type: Int,
    ) : this(type) {
        this.source = source
        this.receiver = receiver
        this.value = value
    }

    /**
     * This constructor always builds a type 4 task, with the listener, the device and the
     * exception in receiver, value and source.
     */
    constructor(
        service: DiscoveryService?,
        receiver: DeviceDiscoveryListener?,
        value: Device?,
        source: Exception?,
    ) : this(4) {
        this.receiver = receiver
        this.value = value
        this.source = source
    }

    /**
     * Types 0 to 7 each pick a branch. Any other value, such as 8, falls to the last branch, which
     * starts work on the WorkController in receiver with the StartToken from value and the
     * RuntimeParams from source.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                // For type 0, value is the card and source the text, which is shown with a see-all
                // suffix coloured text_4.
                val u = value as TextCardView
                u.textView.ellipsizeWithSuffix(
                    text = source as String?,
                    suffix = u.context.getString(R.string.see_all_caps),
                    suffixColor = ColorCompat.getColor(u.context, R.color.text_4),
                )
            }
            1 -> {
                var obj: Any? = null
                try {
                    // Any exception from call is swallowed, so the callback still gets a reply,
                    // with a null result.
                    obj = (receiver as RequestCallable).call()
                } catch (ignored: Exception) {
                }
                val atomicFuture = value as RequestCallback?
                val handler = source as Handler
                // The reply is posted to the Handler, so the callback runs on that Handler's
                // thread rather than the one running this task.
                handler.post(ReplyRunnable(7, atomicFuture, obj))
            }
            2 -> {
                val partialScan = receiver as ExecutionCallback
                val scanItem = value as WorkId?
                var success = true
                try {
                    val complete = source as ResultFuture<Boolean>
                    // get blocks until the future completes. If it is interrupted or throws,
                    // success keeps its initial true.
                    success = complete.get()
                } catch (ignored: InterruptedException) {
                } catch (ignored: ExecutionException) {
                }
                partialScan.onExecuted(scanItem, success)
            }
            3 -> {
                val listener = receiver as DeviceDiscoveryListener
                val installedDeviceTask = source as DiscoveryTask
                val result = installedDeviceTask.result
                // For type 3, the entry held in value is passed to the listener.
                listener.handleEntry(value as DeviceEntry?)
            }
            4 -> {
                val discovery = receiver as DeviceDiscoveryListener
                val device = value as Device?
                val e = source as Exception
                e.message
                // For type 4, message 2 carrying the device is sent to the listener's controller
                // handler, and sendToTarget queues it there.
                discovery.controller.handler.obtainMessage(2, device).sendToTarget()
            }
            5 -> {
                val listener = receiver as DeviceDiscoveryListener
                val installedDeviceTask = source as DeviceTask
                val result = installedDeviceTask.result
                val device = value as Device?
                listener.handleDevice(device)
            }
            6 -> {
                val listener = receiver as DeviceDiscoveryListener
                val deviceExceptionTask = source as DeviceTask
                val result = deviceExceptionTask.result
                val device = (value as DeviceHolder).device as Device?
            }
            7 -> {
                val pendingResult = source as BroadcastReceiver.PendingResult?
                val context = value as Context?
                val intent = receiver as Intent?
                try {
                    // Each proxy flag defaults to false when its extra is absent, so a missing key
                    // disables that component.
                    val isBatteryNotLowProxyEnabled =
                        intent!!.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val isBatteryChargingProxyEnabled =
                        intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val isStorageNotLowProxyEnabled =
                        intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val isNetworkStateProxyEnabled =
                        intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    WorkLogger.getInstance()
                    // Each of the four constraint proxy receivers is enabled or disabled to match
                    // its flag.
                    PackageUtils.setComponentEnabled(
                        context, ConstraintProxy.BatteryNotLowProxy::class.java, isBatteryNotLowProxyEnabled
                    )
                    PackageUtils.setComponentEnabled(
                        context, ConstraintProxy.BatteryChargingProxy::class.java, isBatteryChargingProxyEnabled
                    )
                    PackageUtils.setComponentEnabled(
                        context, ConstraintProxy.StorageNotLowProxy::class.java, isStorageNotLowProxyEnabled
                    )
                    PackageUtils.setComponentEnabled(
                        context, ConstraintProxy.NetworkStateProxy::class.java, isNetworkStateProxyEnabled
                    )
                } finally {
                    // finish runs in finally, so the pending broadcast is released even when
                    // reading the intent or toggling a component throws.
                    pendingResult!!.finish()
                }
            }
            else -> {
                (receiver as WorkController).processor.startWork(value as StartToken?, source as RuntimeParams?)
            }
        }
    }
}
