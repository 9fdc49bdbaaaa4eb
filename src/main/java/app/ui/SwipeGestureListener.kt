package app.ui

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.recyclerview.widget.I0_2
import androidx.recyclerview.widget.J_2
import androidx.recyclerview.widget.M_2

import co.torvotro.cinema.utilities.SwipeRevealLayout

/**
 * Gesture listener shared by two owners; klassId picks the behaviour: 0 drives a
 * SwipeRevealLayout, 1 starts a drag on an M_2 after a long press.
 */
class SwipeGestureListener : GestureDetector.SimpleOnGestureListener {

    val klassId: Int

    constructor(layout: SwipeRevealLayout) {
        klassId = 0
        klassArg = layout
    }

    constructor(m: M_2) {
        klassId = 1
        klassArg = m
        // For the M_2 owner this flag gates long-press dragging, so it starts enabled.
        dragStarted = true
    }

    var dragStarted: Boolean = false
    val klassArg: Any

    override fun onDown(e: MotionEvent): Boolean {
        return when (klassId) {
            0 -> {
                val layout = klassArg as SwipeRevealLayout
                layout.isScrolling = false
                // Each new touch resets the drag decision so a fresh gesture must cross the
                // distance threshold again.
                dragStarted = false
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
                // Returning false leaves the fling unconsumed, so other handlers still see it.
                false
            }

            else -> {
                super.onFling(e1, e2, velocityX, velocityY)
            }
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (klassId) {
            1 -> {
                val m = klassArg as M_2
                if (dragStarted) {
                    // A long press that lands on no child view, or on a child without a view
                    // holder, starts nothing.
                    val child = m.k(e)
                    if (child != null) {
                        val vh: I0_2? = m.r.getChildViewHolder(child)
                        if (vh != null) {
                            val movementFlags = m.m.d(m.r, vh)
                            val i: Int = movementFlags
                            val direction = i.toInt()
                            val absoluteMovementFlags = J_2.b(
                                direction, m.r.layoutDirection
                            )
                            // bits 16..23 hold the drag directions
                            val hasDragFlag =
                                (absoluteMovementFlags and 0xff0000) != 0
                            if (hasDragFlag) {
                                val pointerId = e.getPointerId(0)
                                val activePointerId = m.l
                                // Only the pointer that is already being tracked may start the
                                // drag; other pointers are ignored.
                                if (pointerId == activePointerId) {
                                    val index = e.findPointerIndex(activePointerId)
                                    val x = e.getX(index)
                                    val y = e.getY(index)
                                    // The start point is reset to the press position and the
                                    // accumulated deltas are zeroed, so the drag starts from where
                                    // the finger is.
                                    m.d = x
                                    m.e = y
                                    m.i = 0f
                                    m.h = 0f
                                    if (m.m.i()) {
                                        // 2 is the drag action state
                                        m.p(vh, 2)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                super.onLongPress(e)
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
                    // Once the drag threshold is crossed it stays crossed until the next onDown.
                    if (dragStarted.not()) {
                        dragStarted = SwipeRevealLayout.dragDistance(layout) >= layout.disallowInterceptDistance
                    }
                    // While dragging, the parent is kept from stealing the gesture; below the
                    // threshold, it may still intercept and scroll.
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
