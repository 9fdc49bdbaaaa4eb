/*
 * Adapts a function object to a LiveData Observer, and mode picks the delegate's type: a plain
 * function for 0, ActionDispatcher for 1, DiscoverObserver for 2 and OrdersBindingHandler
 * otherwise. Each change is forwarded to the delegate. Equality and hashCode follow the delegate,
 * so two wrappers around the same function count as one observer.
 */
package app.player.callbacks

import androidx.lifecycle.Observer
import app.ui.callbacks.DiscoverObserver
import app.ui.callbacks.OrdersBindingHandler
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserver(
    private val delegate: Function1<*, *>,
    private val mode: Int,
) : Observer<Any?>, FunctionAdapter {
    /**
     * If the delegate is not the type its mode names, this member and all the others throw
     * ClassCastException.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (mode) {
            0 -> delegate as (Any?) -> Any?
            1 -> delegate as ActionDispatcher
            2 -> delegate as DiscoverObserver
            else -> delegate as OrdersBindingHandler
        }

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> (delegate as (Any?) -> Any?).invoke(value)
            1 -> (delegate as ActionDispatcher).invoke(value)
            2 -> (delegate as DiscoverObserver).invoke(value)
            else -> (delegate as OrdersBindingHandler).invoke(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (mode) {
            0 -> {
                // Equality holds only against another Observer that is also a FunctionAdapter with
                // an equal delegate, which matches hashCode.
                other is Observer<*> && other is FunctionAdapter && (delegate as (Any?) -> Any?) == other.getFunctionDelegate()
            }
            1 -> {
                other is Observer<*> && other is FunctionAdapter && (delegate as ActionDispatcher) == other.getFunctionDelegate()
            }
            2 -> {
                other is Observer<*> && other is FunctionAdapter && (delegate as DiscoverObserver) == other.getFunctionDelegate()
            }
            else -> {
                other is Observer<*> && other is FunctionAdapter && (delegate as OrdersBindingHandler) == other.getFunctionDelegate()
            }
        }
    }

    override fun hashCode(): Int {
        return when (mode) {
            0 -> (delegate as (Any?) -> Any?).hashCode()
            1 -> (delegate as ActionDispatcher).hashCode()
            2 -> (delegate as DiscoverObserver).hashCode()
            else -> (delegate as OrdersBindingHandler).hashCode()
        }
    }
}
