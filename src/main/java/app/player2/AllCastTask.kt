/*
 * Wraps a call to one of two AllCast task handlers as a Runnable. The constructor chosen fixes
 * which handler run calls, and both handlers receive the same stored cast, listener, refs and
 * timeout.
 */
package app.player2

import allcast.AllCast
import kotlin.jvm.internal.Ref

// kind selects which AllCast handler the task runs
class AllCastTask : Runnable {
    private val kind: Int
    private val cast: AllCast
    private val listener: (Any?) -> Any?
    private val ref1: Ref.ObjectRef<*>
    private val ref2: Ref.ObjectRef<*>
    private val timeoutMs: Long

    /**
     * Cast first, then listener: sets kind 1, so run calls runScheduledTask.
     */
    constructor(
        cast: AllCast,
        listener: (Any?) -> Any?,
        ref1: Ref.ObjectRef<*>,
        ref2: Ref.ObjectRef<*>,
        timeoutMs: Long
    ) {
        this.kind = 1
        this.cast = cast
        this.listener = listener
        this.ref1 = ref1
        this.ref2 = ref2
        this.timeoutMs = timeoutMs
    }

    /**
     * Listener first, then cast: sets kind 0, so run calls runCallbackTask. Only the argument
     * order tells the two constructors apart.
     */
    constructor(
        listener: (Any?) -> Any?,
        cast: AllCast,
        ref1: Ref.ObjectRef<*>,
        ref2: Ref.ObjectRef<*>,
        timeoutMs: Long
    ) {
        this.kind = 0
        this.listener = listener
        this.cast = cast
        this.ref1 = ref1
        this.ref2 = ref2
        this.timeoutMs = timeoutMs
    }

    override fun run() {
        when (kind) {
            0 -> AllCast.runCallbackTask(
                cast,
                listener,
                ref1,
                ref2,
                timeoutMs
            )
            else -> AllCast.runScheduledTask(
                cast,
                listener,
                ref1,
                ref2,
                timeoutMs
            )
        }
    }
}
