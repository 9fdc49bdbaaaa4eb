/*
 * Adapts a Kotlin (Any?) -> Unit function into an AndroidX Observer that passes each changed value
 * straight to that function. Because it also implements FunctionAdapter, equals and hashCode
 * follow the wrapped function, so two adapters built around the same function compare equal and
 * hash alike. That lets code that compares observers by equals match a newly made wrapper with one
 * registered earlier. dispatchId changes nothing here, since every branch of every method does the
 * same thing.
 */
package app.player.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards each value to [function]; equality and hash follow the wrapped function. */
class ObserverAdapter(
    val function: Function1<Any?, Unit>,
    val dispatchId: Int,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Exposes the wrapped function so that another adapter's equals can compare against it, and
     * every dispatchId returns the same object.
     */
    override fun getFunctionDelegate(): Function<*> {
            return when (dispatchId) {
                0 -> function
                1 -> function
                2 -> function
                3 -> function
                4 -> function
                5 -> function
                6 -> function
                else -> function
            }
        }

    override fun equals(other: Any?): Boolean {
        return when (dispatchId) {
            0 -> {
                // The other object must be both an Observer and a FunctionAdapter. Its dispatchId
                // is never compared, so adapters with different ids around the same function are
                // equal.
                if (other !is Observer<*> || other !is FunctionAdapter) {
                    return false
                }
                function.equals(other.functionDelegate)
            }
            1 -> {
                if (other !is Observer<*> || other !is FunctionAdapter) {
                    return false
                }
                function.equals(other.functionDelegate)
            }
            2 -> {
                if (other !is Observer<*> || other !is FunctionAdapter) {
                    return false
                }
                function.equals(other.functionDelegate)
            }
            3 -> {
                if (other !is Observer<*> || other !is FunctionAdapter) {
                    return false
                }
                function.equals(other.functionDelegate)
            }
            4 -> {
                if (other !is Observer<*> || other !is FunctionAdapter) {
                    return false
                }
                function.equals(other.functionDelegate)
            }
            5 -> {
                if (other !is Observer<*> || other !is FunctionAdapter) {
                    return false
                }
                function.equals(other.functionDelegate)
            }
            6 -> {
                if (other !is Observer<*> || other !is FunctionAdapter) {
                    return false
                }
                function.equals(other.functionDelegate)
            }
            else -> {
                if (other !is Observer<*> || other !is FunctionAdapter) {
                    return false
                }
                function.equals(other.functionDelegate)
            }
        }
    }

    override fun hashCode(): Int {
        return when (dispatchId) {
            // Hashing the function alone keeps hashCode consistent with equals, which also ignores
            // dispatchId.
            0 -> function.hashCode()
            1 -> function.hashCode()
            2 -> function.hashCode()
            3 -> function.hashCode()
            4 -> function.hashCode()
            5 -> function.hashCode()
            6 -> function.hashCode()
            else -> function.hashCode()
        }
    }

    override fun onChanged(value: Any?) {
        when (dispatchId) {
            // The value, including null, is passed on unchanged, and the function runs
            // synchronously on whichever thread delivers the change.
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            6 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }
}
