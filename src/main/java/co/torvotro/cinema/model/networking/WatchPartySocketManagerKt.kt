@file:JvmName("WatchPartySocketManagerKt")

package co.torvotro.cinema.model.networking

import io.socket.client.Socket

/**
 * Handler receiving the arguments of a socket.io event.
 */
typealias EventListener = (Array<Any?>) -> Unit

/**
 * Tag for logging within [WatchPartySocketManager].
 */
private const val TAG = "WatchPartySocketManager"

/**
 * Replaces any existing listeners for [event] on this [Socket] with a single handler.
 * Calls [Socket.off] for [event] to remove its previous handlers, then
 * registers the new handler fresh.
 *
 * @param event   The event name to replace the listener for.
 * @param handler The listener for [event].
 */
fun Socket.replaceOn(event: String, handler: EventListener) {
    // Removing first keeps repeated calls from stacking handlers, so each event fires exactly one
    // handler.
    off(event)
    on(event) { args -> handler(args) }
}
