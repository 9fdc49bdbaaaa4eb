/*
 * Holds a private log tag naming WatchPartyManager.
 */
package co.torvotro.cinema.model.networking;

public final class WatchPartyManagerKt {

    private static final String TAG = "WatchPartyManager";

}
