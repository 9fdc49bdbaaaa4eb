/*
 * Holds only string constants; the private constructor keeps it from ever being instantiated.
 */
package co.torvotro.cinema.view.dialogs

/** The fragment-result contract of the watch-party actions: the request key and the chosen action. */
class WatchPartyActionBottomSheet private constructor() {
    companion object {
        const val REQUEST_KEY = "watch_party_action_request"
        const val ARG_ACTION = "watch_party_action"
        const val ACTION_INVITE = "invite"
    }
}
