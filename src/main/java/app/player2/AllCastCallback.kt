/*
 * Adapts a one-argument function to AllCast's result handlers, passing the stored cast, refs and
 * timeout along with the value.
 */
package app.player2

import allcast.AllCast
import kotlin.jvm.internal.Ref

// kind 0 handles a Long value, any other kind a String
class AllCastCallback(
    private val cast: AllCast,
    private val ref1: Ref.ObjectRef<*>,
    private val ref2: Ref.ObjectRef<*>,
    private val timeoutMs: Long,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * A value of the wrong type, or null, makes the cast throw before any handler runs.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> AllCast.onLongResult(
            cast,
            ref1,
            ref2,
            timeoutMs,
            value as Long
        )
        else -> AllCast.onStringResult(
            cast,
            ref1,
            ref2,
            timeoutMs,
            value as String
        )
    }
}
