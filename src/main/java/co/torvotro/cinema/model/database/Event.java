/*
 * Wraps a value so that only the first getContentIfNotHandled call receives it and later calls get
 * null, while peekContent returns it every time.
 */
package co.torvotro.cinema.model.database;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Event<T> implements Serializable {
    private boolean hasBeenHandled;
    private final T content;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Sets the flag before returning, so a second call returns null even when the content itself
     * is null.
     */
    public final T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        this.hasBeenHandled = true;
        return this.content;
    }

    public final boolean getHasBeenHandled() {
        return this.hasBeenHandled;
    }

    public final T peekContent() {
        return this.content;
    }
}
