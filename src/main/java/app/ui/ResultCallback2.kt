/*
 * Acts as a result callback whose behaviour depends on the fixed index. Most indices only check
 * the argument's type with a cast and return Unit. If the cast fails, it throws
 * ClassCastException. Two indices turn an Int into text, and index 20 ends the watch-party
 * session.
 */
package app.ui

import co.torvotro.cinema.model.data_models.response_models.Auth
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.networking.WatchPartyChatManager
import co.torvotro.cinema.model.networking.WatchPartySocketManager

class ResultCallback2(val i: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Indices above 20 or below 0 ignore the argument and return Unit.
        return when (i) {
            0 -> {
                p1 as ErrorObj
                Unit
            }

            1 -> {
                p1 as ErrorObj
                Unit
            }

            2 -> {
                p1 as String
                Unit
            }

            3 -> {
                p1 as Clip
                Unit
            }

            4 -> {
                p1 as Clip
                Unit
            }

            5 -> {
                // Example: 42 gives "42%".
                val percent = p1 as Int
                "$percent%"
            }

            6 -> {
                // Example: 42 gives "42", with no percent sign.
                val percent = p1 as Int
                "$percent"
            }

            7 -> {
                p1 as ErrorObj
                Unit
            }

            8 -> {
                p1 as ErrorObj
                Unit
            }

            9 -> {
                p1 as ErrorObj
                Unit
            }

            10 -> {
                Unit
            }

            11 -> {
                Unit
            }

            12 -> {
                p1 as Auth
                Unit
            }

            13 -> {
                p1 as ErrorObj
                Unit
            }

            14 -> {
                p1 as Auth
                Unit
            }

            15 -> {
                p1 as ErrorObj
                Unit
            }

            16 -> {
                p1 as ErrorObj
                Unit
            }

            17 -> {
                p1 as ErrorObj
                Unit
            }

            18 -> {
                p1 as ErrorObj
                Unit
            }

            19 -> {
                p1 as String
                Unit
            }

            20 -> {
                // The value itself is not used; the cast only insists that it is a Boolean.
                p1 as Boolean
                // Chat state is cleared before the socket is disconnected.
                WatchPartyChatManager.clearState()
                WatchPartySocketManager.disconnect()
                Unit
            }

            else -> Unit
        }
    }
}
