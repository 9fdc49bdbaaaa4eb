/*
 * Turns lifecycle events into one of five behaviours, chosen by the mode a, with b and c holding
 * that mode's two collaborators as untyped values that each branch casts back. The secondary
 * constructors fix the mode and the argument order for modes 0, 2 and 3; other modes go through
 * the primary constructor. The casts run only when an event arrives, so a wrong mix of mode and
 * arguments shows up as a ClassCastException inside onStateChanged, not at construction.
 */
package androidx.lifecycle

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.d0_2
import deferred.DeferredAction
import kotlin.NoWhenBranchMatchedException
import pager.PageAdapter
import pager.PageHolder
import app.runtime.PositionUpdater

// Lifecycle observer whose behaviour is selected by [a].
class g_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : s_2 {
    override fun onStateChanged(lifecycleOwner: u_2, event: `Lifecycle$Event`) {
        when (a) {
            // The f_2 callback for the event always runs before the optional s_2 in c gets the
            // same event.
            0 -> {
                val observer = b as f_2
                when (event) {
                    `Lifecycle$Event`.ON_CREATE -> observer.onCreate(lifecycleOwner)
                    `Lifecycle$Event`.ON_START -> observer.onStart(lifecycleOwner)
                    `Lifecycle$Event`.ON_RESUME -> observer.onResume(lifecycleOwner)
                    `Lifecycle$Event`.ON_PAUSE -> observer.onPause(lifecycleOwner)
                    `Lifecycle$Event`.ON_STOP -> observer.onStop(lifecycleOwner)
                    `Lifecycle$Event`.ON_DESTROY -> observer.onDestroy(lifecycleOwner)
                    // ON_ANY is only a matching wildcard, so receiving it as a real event is
                    // rejected.
                    `Lifecycle$Event`.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                    else -> throw NoWhenBranchMatchedException()
                }
                (c as s_2?)?.onStateChanged(lifecycleOwner, event)
            }

            // Acts only on ON_START: it first passes this observer to n_2.b and then performs the
            // deferred action, once per ON_START received.
            1 -> {
                if (event == `Lifecycle$Event`.ON_START) {
                    (b as n_2).b(this)
                    (c as DeferredAction).perform()
                }
            }

            2 -> {
                val callbacks = (c as b_2).a as Map<Any?, Any?>
                // The list for the exact event runs first and the ON_ANY list second, both with b
                // as the target; a missing map entry passes null.
                b_2.a(callbacks[event] as List<*>?, lifecycleOwner, event, b)
                b_2.a(callbacks[`Lifecycle$Event`.ON_ANY] as List<*>?, lifecycleOwner, event, b)
            }

            3 -> {
                val holder = b as PageHolder
                val adapter = c as PageAdapter
                // When the host is locked, every event is ignored and nothing changes.
                if (!adapter.host.isLocked()) {
                    lifecycleOwner.lifecycle.b(this)
                    // The item view must be a FrameLayout, or the cast throws.
                    val itemView: View = holder.itemView as FrameLayout
                    val viewTags = d0_2.a
                    // The page is attached only when the view is already in a window.
                    if (itemView.isAttachedToWindow) {
                        adapter.attachPage(holder)
                    }
                }
            }

            else -> {
                // Any mode other than 0 to 3 lands here; the updater is unscheduled only on
                // ON_DESTROY.
                if (event == `Lifecycle$Event`.ON_DESTROY) {
                    (b as Handler).removeCallbacks(c as PositionUpdater)
                    lifecycleOwner.lifecycle.b(this)
                }
            }
        }
    }

    constructor(defaultLifecycleObserver: f_2, lifecycleEventObserver: s_2?) : this(0, defaultLifecycleObserver, lifecycleEventObserver)

    /**
     * Looks up the entry for the object's runtime class in d_2.c.a and, when it is missing or
     * null, calls d_2.c.a(class, null) to get the b_2.
     */
    constructor(classesInfoCacheKey: t) : this(
        2,
        classesInfoCacheKey,
        (d_2.c.a as Map<Any?, Any?>)[classesInfoCacheKey.javaClass] as b_2?
            ?: d_2.c.a(classesInfoCacheKey.javaClass, null)
    )

    /**
     * The argument order is swapped on purpose: the holder goes into b and the adapter into c, as
     * mode 3 expects.
     */
    constructor(adapter: PageAdapter, holder: PageHolder) : this(3, holder, adapter)
}
