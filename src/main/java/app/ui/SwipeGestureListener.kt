/*
 * Tracks gestures on a SwipeRevealLayout and decides when to stop the parent from stealing the
 * touch stream. A down event resets the scrolling flag and the drag latch. Each scroll then checks
 * the drag distance against the layout's threshold and keeps the parent from intercepting once
 * that distance is reached. Fling and scroll return false, so they are not reported as consumed.
 */
package app.ui

import android.view.GestureDetector
import android.view.MotionEvent

import co.torvotro.cinema.utilities.SwipeRevealLayout

/**
 * Gesture listener for a SwipeRevealLayout (klassId 0). The build's merged second owner, an
 * ItemTouchHelper long-press drag, is the library's own ItemTouchHelper gesture listener.
 */
class SwipeGestureListener : GestureDetector.SimpleOnGestureListener {

    /**
     * The only constructor shown sets this to 0.
     */
    val klassId: Int

    constructor(layout: SwipeRevealLayout) {
        klassId = 0
        klassArg = layout
    }

    /**
     * Latches true for the rest of a gesture once the threshold is reached, and is reset on each
     * down event.
     */
    var dragStarted: Boolean = false
    val klassArg: Any

    override fun onDown(e: MotionEvent): Boolean {
        return when (klassId) {
            0 -> {
                val layout = klassArg as SwipeRevealLayout
                layout.isScrolling = false
                dragStarted = false
                // Reports the down as handled.
                true
            }

            else -> true
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return when (klassId) {
            0 -> {
                val layout = klassArg as SwipeRevealLayout
                layout.isScrolling = true
                false
            }

            else -> {
                super.onFling(e1, e2, velocityX, velocityY)
            }
        }
    }

    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
    ): Boolean {
        return when (klassId) {
            0 -> {
                val layout = klassArg as SwipeRevealLayout
                layout.isScrolling = true
                if (layout.parent != null) {
                    // Once the latch is set, the distance is not checked again until the next down
                    // event.
                    if (dragStarted.not()) {
                        // Example: with a threshold of 10, a distance of 4 keeps the latch false
                        // and the parent may intercept; a later distance of 12 sets it true.
                        dragStarted = SwipeRevealLayout.dragDistance(layout) >= layout.disallowInterceptDistance
                    }
                    // Called on every scroll, so the parent keeps receiving the current latch
                    // value.
                    layout.parent.requestDisallowInterceptTouchEvent(dragStarted)
                }
                false
            }

            else -> {
                super.onScroll(e1, e2, distanceX, distanceY)
            }
        }
    }
}
