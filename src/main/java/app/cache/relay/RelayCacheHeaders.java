/*
 * Holds the file header byte strings for the OkHttp cache2 relay, encoded as UTF-8 once when the
 * class loads, together with a shared Relay companion instance.
 */
package app.cache.relay;

import okhttp3.internal.cache2.Relay$Companion;

import okio.ByteString;

public final class RelayCacheHeaders {
    public static final Relay$Companion Companion;
    public static final ByteString CACHE_HEADER;
    public static final ByteString DIRTY_HEADER;

    static {
        Relay$Companion relay$Companion = new Relay$Companion(null);
        Companion = relay$Companion;
        ByteString.Companion companion = ByteString.Companion;
        CACHE_HEADER = companion.encodeUtf8("OkHttp cache v1\n");
        DIRTY_HEADER = companion.encodeUtf8("OkHttp DIRTY :(\n");
    }
}
