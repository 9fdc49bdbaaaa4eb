/*
 * Watches touches on a RecyclerView without consuming them. A press during a fling stops the
 * scroll. A cancelled gesture, or a lifted finger when clearOnRelease is set, hides the keyboard.
 */
package app.ui

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import unnamed.hideKeyboard

class RecyclerTouchListener(val clearOnRelease: Boolean) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN && view.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            view.stopScroll()
        }
        if (motionEvent.action == MotionEvent.ACTION_CANCEL ||
            (motionEvent.action == MotionEvent.ACTION_UP && clearOnRelease)
        ) {
            view.hideKeyboard()
        }
        // Returning false leaves every event to the list, so onTouchEvent here is never called.
        return false
    }

    override fun onTouchEvent(view: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
