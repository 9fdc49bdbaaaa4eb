/*
 * Routes Android Handler messages to one of several targets. The integer kind, fixed at
 * construction, decides which target type the untyped target is cast to in handleMessage and how
 * message.what, arg1 and obj are read. Each branch reads and updates fields of its own target
 * object: provider callback maps, route-provider pending flags, a codec input queue and its error
 * slot, a dialog, a local broadcast queue, a device list, or player listeners. The sender must
 * pair kind and target correctly, because a mismatch surfaces as a ClassCastException on the
 * looper thread.
 */
package app.runtime

import allcast.AllCast

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import broadcast.LocalBroadcaster
import broadcast.ReceiverEntry
import cast.DeviceListController
import cast.PlayerStateCallback
import codec.CodecInputQueue
import codec.InputParams
import devices.CastDevice
import mediainfo.MediaInfo
import mediainfo.PositionInfo
import playerevents.PlayerEventBridge

import java.util.Objects

class MessageHandler : Handler {
    /**
     * Values 0 to 5 each have their own branch in handleMessage; any other value treats target as
     * a PlayerEventBridge.
     */
    val kind: Int
    val target: Any

    /**
     * The no-argument Handler constructor binds to the calling thread's looper, so this must run
     * on a thread that has one.
     */
    constructor(target: Any, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * A null looper fails here with a NullPointerException before the base constructor runs.
     */
    constructor(target: Any, looper: Looper?, kind: Int) : super(looper!!) {
        this.kind = kind
        this.target = target
    }

    /**
     * Binds provider replies to the main looper with kind 0, so their callbacks always run on the
     * main thread.
     */
    constructor(connection: ProviderConnection) : super(Looper.getMainLooper()) {
        this.kind = 0
        this.target = connection
    }

    /**
     * Delivers LocalBroadcaster's queued broadcasts; only what 1 does this, and any other code
     * falls through to the base Handler.
     */
    private fun dispatchPendingBroadcasts(message: Message) {
        if (message.what != 1) {
            super.handleMessage(message)
            return
        }
        val broadcaster = target as LocalBroadcaster
        // Repeats until the queue is empty, so broadcasts queued while receivers run are delivered
        // in a later pass of the same call.
        while (true) {
            val records = synchronized(broadcaster.lock) {
                val size = broadcaster.pendingBroadcasts.size
                // This return leaves the whole method from inside the inline synchronized block,
                // which still releases the lock.
                if (size <= 0) {
                    return
                }
                // The queue is copied and cleared under the lock, so each record is delivered once
                // and receivers run without holding the lock.
                val pending = broadcaster.pendingBroadcasts.toTypedArray()
                broadcaster.pendingBroadcasts.clear()
                pending
            }
            for (item in records) {
                val record = item as androidx.dynamicanimation.animation.b_2
                val receivers = record.c as ArrayList<*>
                val count = receivers.size
                for (j in 0 until count) {
                    val entry = receivers[j] as ReceiverEntry
                    // Receivers flagged dead are skipped but stay in the list.
                    if (!entry.dead) {
                        entry.receiver.onReceive(broadcaster.appContext, record.b as Intent)
                    }
                }
            }
        }
    }

    override fun handleMessage(message: Message) {
        when(kind){
            0 -> {
                val what=message.what
                val arg1=message.arg1
                val data=message.obj
                val peekData=message.peekData()
                val connection = target as ProviderConnection

                // arg1 is the request key. A reply with no stored callback is dropped. Removing
                // the callback before it is called means a second reply with the same key finds
                // nothing.
                val callback = connection.pendingCallbacks[arg1] as ControlCallback?
                if (callback != null) {
                    connection.pendingCallbacks.remove(arg1)
                    // Only what 3 (result) and 4 (error) invoke the callback; any other code still
                    // removes it without calling it.
                    when (what) {
                        3 -> callback.onResult(data as Bundle?)
                        4 -> {
                            // The error text comes from the message's data bundle; with no bundle
                            // it is null.
                            val error = peekData?.getString("error")
                            Objects.toString(data as Bundle?)
                            callback.onError(error, data as Bundle?)
                        }
                    }
                }
            }
            1 -> {
                val cMediaPlayer = target as RouteProvider
                when (message.what) {
                    1 -> {
                        // The flag is cleared first, and the descriptor is read when this message
                        // is handled rather than when it was posted.
                        cMediaPlayer.descriptorChangePending = false
                        val callback = cMediaPlayer.callback
                        if (callback != null) {
                            val descriptor = cMediaPlayer.descriptor
                            val router = callback.router
                            // If the router holds no record for this provider, the update is
                            // skipped.
                            val record = router.findProviderRecord(cMediaPlayer)
                            if (record != null) {
                                router.updateProviderDescriptor(record, descriptor)
                            }
                        }
                    }

                    2 -> {
                        cMediaPlayer.discoveryChangePending = false
                        cMediaPlayer.onDiscoveryRequestChanged(cMediaPlayer.discoveryRequest)
                    }
                }

            }
            2 -> {
                val internalMediaCodec = target as CodecInputQueue
                // Kept outside the when so the params object can be recycled after the queue call,
                // whatever its outcome.
                var params: InputParams? = null

                // Each branch returns a RuntimeException or null instead of throwing, so a codec
                // failure is stored for later rather than crashing this looper thread.
                val e: RuntimeException? = when (message.what) {
                    1 -> {
                        params = message.obj as InputParams
                        val index = params.index
                        val size = params.size
                        val timeUs = params.presentationTimeUs
                        val flags = params.flags
                        try {
                            // Input is always queued from offset 0 of the buffer.
                            internalMediaCodec.codec.queueInputBuffer(index, 0, size, timeUs, flags)
                            null
                        } catch (e2: RuntimeException) {
                            e2
                        }
                    }
                    2 -> {
                        params = message.obj as InputParams
                        val index = params.index
                        val cryptoInfo = params.cryptoInfo
                        val timeUs = params.presentationTimeUs
                        val flags = params.flags
                        try {
                            // Secure queueing is serialized across every queue instance through
                            // the shared static lock.
                            synchronized(CodecInputQueue.codecLock) {
                                internalMediaCodec.codec.queueSecureInputBuffer(
                                    index,
                                    0,
                                    cryptoInfo,
                                    timeUs,
                                    flags
                                )
                            }
                            null
                        } catch (e3: RuntimeException) {
                            e3
                        }
                    }
                    3 -> {
                        // Opens the flush condition so a thread waiting on it can continue; no
                        // codec call is made.
                        internalMediaCodec.flushCondition.open()
                        null
                    }
                    4 -> {
                        val bundle = message.obj as Bundle?
                        try {
                            internalMediaCodec.codec.setParameters(bundle)
                            null
                        } catch (e4: RuntimeException) {
                            e4
                        }
                    }
                    else -> IllegalStateException(message.what.toString())
                }
                if (e != null) {
                    // only the first pending error is kept
                    val atomicReference = internalMediaCodec.pendingError
                    // compareAndSet stores e only while no error is held. The loop repeats only if
                    // the swap failed yet the slot still reads null, and it ends once any error is
                    // present.
                    while (!atomicReference.compareAndSet(null, e) && atomicReference.get() == null) {
                    }
                }
                if (params != null) {
                    // Only codes 1 and 2 carry params, so codes 3 and 4 recycle nothing.
                    CodecInputQueue.recycle(params)
                }
            }
            3 -> {
                val dialog = target as androidx.mediarouter.app.f_2
                val mRouter = dialog.a

                val mCallback = dialog.b
                val mHandler = dialog.M
                val i = message.what

                when (i) {
                    1 -> dialog.b(message.obj as MutableList<*>)
                    2 -> if (dialog.d.isEmpty()) {
                        dialog.d(2)
                        mHandler.removeMessages(2)
                        mHandler.removeMessages(3)
                        // Both pending 2 and 3 are cleared before one new 3 is posted 15000 ms
                        // later, so at most one such delayed 3 is queued from here.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(3), 15000L)
                    }
                    3 -> if (dialog.d.isEmpty()) {
                        dialog.d(3)
                        mHandler.removeMessages(2)
                        mHandler.removeMessages(3)
                        // Message 3 also drops any queued 1, so no list update from this handler
                        // follows it.
                        mHandler.removeMessages(1)
                        mRouter.h(mCallback)
                    }
                }
            }
            // Broadcast delivery has its own method because it loops and locks.
            4 -> dispatchPendingBroadcasts(message)
            5 -> {
                val controller = target as DeviceListController
                val adapter = controller.adapter
                val arrayList = controller.devices
                // With no adapter, every device message is ignored, including a clear.
                if (adapter != null) {
                    when (message.what) {
                        // The list changes and the adapter is notified only when needed. Code 1
                        // adds a device only if it is absent, so a device already listed is not
                        // added twice. Code 2 removes the first equal entry. Code 0 empties the
                        // list.
                        0 -> {
                            arrayList.clear()
                            controller.adapter.notifyChanged()
                        }
                        1 -> {
                            val device = message.obj as CastDevice?
                            if (arrayList.indexOf(device) < 0) {
                                controller.devices.add(device)
                                controller.adapter.notifyChanged()
                            }
                        }
                        2 -> {
                            val indexOf = arrayList.indexOf(message.obj as CastDevice?)
                            if (indexOf >= 0) {
                                controller.devices.removeAt(indexOf)
                                controller.adapter.notifyChanged()
                            }
                        }
                        // Refresh is requested even when the list is unchanged.
                        3 -> controller.refresh()
                    }
                }
            }
            else -> {
                val bridge = target as PlayerEventBridge
                // Only 6 (Playing), 7 (Paused) and -6, -7, -8 (Error) reach the listener, and only
                // when one is set.
                when (message.what) {
                    6 -> {
                        val mPlayerStateCallback1 = bridge.listener as PlayerStateCallback?
                        if (mPlayerStateCallback1 != null) {
                            mPlayerStateCallback1.onStateChanged.invoke(AllCast.PlayerState.Playing)
                        }
                    }
                    7 -> {
                        val mPlayerStateCallback2 = bridge.listener as PlayerStateCallback?
                        if (mPlayerStateCallback2 != null) {
                            mPlayerStateCallback2.onStateChanged.invoke(AllCast.PlayerState.Paused)
                        }
                    }
                    17 -> {
                        if (message.obj != null) {
                            throw ClassCastException()
                        }
                    }
                    16 -> {
                        val mediaInfo = message.obj as MediaInfo?
                    }
                    20 -> {
                        val mPlayerStateCallback = bridge.listener as PlayerStateCallback?
                        if (mPlayerStateCallback != null) {
                            val positionInfo = message.obj as PositionInfo
                        }
                    }
                    19 -> {
                        val mPlayerStateCallback = bridge.listener as PlayerStateCallback?
                        if (mPlayerStateCallback != null) {
                            val isBuffering = message.obj as Boolean
                        }
                    }
                    // Codes 8 and 9 are accepted and ignored.
                    8,9 -> {
                    }

                    -7, -6, -8 -> {
                        val mPlayerStateCallback1 = bridge.listener as PlayerStateCallback?
                        if (mPlayerStateCallback1 != null) {
                            mPlayerStateCallback1.onStateChanged.invoke(AllCast.PlayerState.Error)
                        }
                    }
                }
            }
        }
    }

}
