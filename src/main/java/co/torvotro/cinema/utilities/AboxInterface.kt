/*
 * Reads BuildConfig.DEBUG, which is fixed per build variant at compile time.
 */
package co.torvotro.cinema.utilities

import co.torvotro.cinema.BuildConfig

/** Build facts the screens check, such as the tools shown only in debug builds. */
object AboxInterface {
    fun isDebug(): Boolean = BuildConfig.DEBUG
}
