/*
 * Wraps a () -> Boolean lambda as a navigate-up listener: onNavigateUp returns the lambda's
 * result, and functionDelegate exposes the lambda so two adapters are equal whenever they wrap the
 * same function.
 */
package app.catalog

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a () -> Boolean callback to AppBarConfiguration.OnNavigateUpListener.
 */
class NavigateUpListenerAdapter(
    val function: () -> Boolean,
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }

    override fun equals(other: Any?): Boolean {
        return other is AppBarConfiguration.OnNavigateUpListener
                && other is FunctionAdapter
                && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
