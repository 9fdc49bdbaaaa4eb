package co.torvotro.cinema.utilities

/** Which watch-party rooms a list shows. */
enum class WatchPartyRoomsScope { PUBLIC, FRIENDS }
