/*
 * Lists the loading and empty-state kinds a screen can show, with no wire value attached.
 */
package co.torvotro.cinema.utilities

enum class EnumLoading {
    NO_RESULTS,
    NO_NETWORK,
    BAD_REQUEST,
    NO_ORDERS,
    NO_CLIPS,
    AUTHORIZATION,
    SERVER_ERROR,
    DOWNLOADS_ERROR,
    PLAYER_EPISODES,
    LOADING,
    SUCCESS,
    NO_NOTIFICATIONS,
    NO_FOLLOWERS,
    NO_FOLLOWING_USERS,
    NO_WATCH_PARTY_ROOMS,
    PRIVATE_DATA
}
