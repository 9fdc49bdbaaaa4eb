package co.torvotro.cinema.view.player

/**
 * This class has no members and only an empty companion object.
 */
class WatchPartyChatController {
    companion object
}
