package app.ui.callbacks

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards RecyclerView touch events to a GestureDetector without intercepting them.
 */
class GestureItemTouchListener(private val gestureDetector: GestureDetector) :
    RecyclerView.OnItemTouchListener {
    /**
     * The detector sees every touch, but returning false leaves scrolling and item drags to the
     * RecyclerView.
     */
    override fun onInterceptTouchEvent(
        recyclerView: RecyclerView,
        event: MotionEvent,
    ): Boolean {
        // Let the GestureDetector handle the touch event
        gestureDetector.onTouchEvent(event)
        return false // Don't intercept further interaction
    }

    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
