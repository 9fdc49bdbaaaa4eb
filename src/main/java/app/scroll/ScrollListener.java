/*
 * Callbacks for the start, each float update and the end of a scroll.
 */
package app.scroll;

public interface ScrollListener {
    void onScroll(float f);
    void onScrollEnd();
    void onScrollStart();
}
