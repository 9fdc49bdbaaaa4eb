package co.torvotro.cinema.view.adapters

class WatchPartyChatSwipeReplyCallback {
    /**
     * Companion declared but empty, giving a namespace for members attached elsewhere.
     */
    companion object
}
