/*
 * On every touch, allows the parent view to intercept touch events again, and returns false so the
 * touched view doesn't consume the event.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import co.torvotro.cinema.view.fragments.ClipsFragment;

public final class ClipsTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int defaultIndex = ClipsFragment.DEFAULT_INDEX;
        view.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
