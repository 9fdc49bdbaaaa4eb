package co.torvotro.cinema.utilities

/** Which watch-party room list WatchPartyRoomsFragment shows: public rooms or friends' rooms. */
enum class WatchPartyRoomsScope {
    PUBLIC,
    FRIENDS
}
