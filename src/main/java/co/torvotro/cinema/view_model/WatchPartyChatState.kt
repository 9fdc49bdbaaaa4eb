/*
 * Only Kicking has kickInFlight set to true. UserKicked and Error both end the request, and Error
 * carries a message that may be null.
 */
package co.torvotro.cinema.view_model

/**
 * State of the host's kick request, published through WatchPartyViewModel.chatStateView.
 */
sealed class WatchPartyChatState(val kickInFlight: Boolean) {
    object Kicking : WatchPartyChatState(true)
    object UserKicked : WatchPartyChatState(false)
    data class Error(val message: String?) : WatchPartyChatState(false)
}
