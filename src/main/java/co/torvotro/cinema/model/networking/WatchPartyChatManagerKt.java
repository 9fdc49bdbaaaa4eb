/*
 * Holds a private log tag naming WatchPartyChatManager.
 */
package co.torvotro.cinema.model.networking;

public final class WatchPartyChatManagerKt {

    private static final String TAG = "WatchPartyChatManager";

}
