/*
 * Callback with a single method taking an int, so it can be implemented as a lambda.
 */
package app.ui;

public interface IntListener {
   public void onEvent(int value);
}
