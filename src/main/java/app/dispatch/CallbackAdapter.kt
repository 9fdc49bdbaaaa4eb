package app.dispatch

import android.util.Pair
import com.facebook.CallbackManager
import com.facebook.internal.DialogPresenter
import common.PlayerListener
import common.PositionInfo
import kotlin.jvm.internal.Ref
import result.ResultCallback
import runtime.TransportContext
import scheduling.Uploader
import sync.CriticalSection
import util.ListenerEvent

/**
 * One class serves three roles, and the constructor used decides which interface method is valid.
 * Calling any other method throws ClassCastException on the casts.
 */
class CallbackAdapter : ListenerEvent, CriticalSection, ResultCallback {
    val kind: Int
    val state: Any
    val owner: Any

    constructor(callbackManager: CallbackManager, requestCode: Int, resultRef: Ref.ObjectRef<*>) : super() {
        owner = callbackManager
        kind = requestCode
        state = resultRef
    }

    constructor(scope: Uploader, continuation: TransportContext, index: Int) : super() {
        owner = scope
        state = continuation
        kind = index
    }

    constructor(kind: Int, owner: PositionInfo, state: PositionInfo) {
        this.kind = kind
        this.owner = owner
        this.state = state
    }

    override fun onResult(result: Any) {
        DialogPresenter.a(owner as CallbackManager, kind, state as Ref.ObjectRef<*>, result as Pair<*, *>)
    }

    /**
     * Reschedules the same transport context for the next attempt. kind holds the current attempt
     * index, so attempt 2 schedules attempt 3.
     */
    override fun execute(): Any? {
        (owner as Uploader).workScheduler.schedule(state as TransportContext, kind + 1, false)
        return null
    }

    override fun invoke(receiver: Any) {
        (receiver as PlayerListener).onPositionDiscontinuity(kind, owner as PositionInfo, state as PositionInfo)
    }
}
