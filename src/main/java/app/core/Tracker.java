/*
 * Declares an object that can report whether it is empty or active and can be reset.
 */
package app.core;

public interface Tracker {

    public boolean isEmpty();

    public void reset();

    public boolean isActive();
}
