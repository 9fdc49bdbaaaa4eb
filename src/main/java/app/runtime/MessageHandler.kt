package app.runtime

import allcast.AllCast

import android.os.Handler
import android.os.Looper
import android.os.Message

import cast.DeviceListController
import cast.PlayerStateCallback
import devices.CastDevice
import mediainfo.MediaInfo
import mediainfo.PositionInfo
import playerevents.PlayerEventBridge


/**
 * A Handler that dispatches on kind. The target must be the type that its kind casts to.
 */
class MessageHandler : Handler {
    val kind: Int
    val target: Any

    constructor(target: Any, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * looper must be non-null, or !! throws.
     */
    constructor(target: Any, looper: Looper?, kind: Int) : super(looper!!) {
        this.kind = kind
        this.target = target
    }

    override fun handleMessage(message: Message) {
        when(kind){
            // Kinds 0 to 4 (media router, codec queue and local broadcast internals) are built by
            // no project code and are left out.
            5 -> {
                val controller = target as DeviceListController
                val adapter = controller.adapter
                val arrayList = controller.devices
                // Device messages are ignored while adapter is null. Message 1 adds a device only
                // if it is absent, so the list holds no duplicates.
                if (adapter != null) {
                    when (message.what) {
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
                        3 -> controller.refresh()
                    }
                }
            }
            else -> {
                val bridge = target as PlayerEventBridge
                // Codes 6 and 7 report Playing and Paused. Codes -6, -7 and -8 report Error. A
                // null listener drops the event.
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
