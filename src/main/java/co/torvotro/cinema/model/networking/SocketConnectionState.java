/*
 * Lists the four states a socket connection can be in.
 */
package co.torvotro.cinema.model.networking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SocketConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    ERROR;

    /**
     * Built once from values(), so the entries keep declaration order.
     */
    private static final EnumEntries<SocketConnectionState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SocketConnectionState> getEntries() {
        return $ENTRIES;
    }
}
