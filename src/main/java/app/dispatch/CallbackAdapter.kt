package app.dispatch

import android.util.Pair
import com.facebook.CallbackManager
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.media3.common.Player.Listener as PlayerListener
import androidx.media3.common.Player.PositionInfo
import androidx.media3.common.util.ListenerSet
import kotlin.jvm.internal.Ref

/**
 * One class serves two roles, and the constructor used decides which interface method is valid.
 * Calling any other method throws ClassCastException on the casts.
 */
class CallbackAdapter : ListenerSet.Event<Any>, ActivityResultCallback<Any> {
    val kind: Int
    val state: Any
    val owner: Any

    constructor(callbackManager: CallbackManager, requestCode: Int, resultRef: Ref.ObjectRef<*>) : super() {
        owner = callbackManager
        kind = requestCode
        state = resultRef
    }

    constructor(kind: Int, owner: PositionInfo, state: PositionInfo) {
        this.kind = kind
        this.owner = owner
        this.state = state
    }

    /** Hands the result to the callback manager under the request code, then unregisters the launcher. */
    override fun onActivityResult(result: Any) {
        val pair = result as Pair<*, *>
        (owner as CallbackManager).onActivityResult(kind, pair.first as Int, pair.second as Intent?)
        @Suppress("UNCHECKED_CAST")
        val launcher = state as Ref.ObjectRef<ActivityResultLauncher<*>?>
        launcher.element?.unregister()
        launcher.element = null
    }

    override fun invoke(receiver: Any) {
        (receiver as PlayerListener).onPositionDiscontinuity(owner as PositionInfo, state as PositionInfo, kind)
    }
}
