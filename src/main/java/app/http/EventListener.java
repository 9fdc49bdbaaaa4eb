/*
 * An abstract listener base that exposes a shared companion and a shared NONE instance which does
 * nothing.
 */
package app.http;

import okhttp3.internal.connection.ConnectionListener$Companion;

public abstract class EventListener {

    public static final ConnectionListener$Companion Companion = new ConnectionListener$Companion(null);

    public static final NoOpEventListener NONE = new NoOpEventListener();

}
