package app.http;

/**
 * An EventListener that does nothing.
 */
public final class NoOpEventListener extends EventListener {

}
