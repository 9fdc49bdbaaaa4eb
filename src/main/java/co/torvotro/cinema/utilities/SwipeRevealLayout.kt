/*
 * The surface moves in one of two ways: through ViewDragHelper (touch drags and animated
 * open/close, settled frame by frame in computeScroll), or by direct pixel offsets when not
 * animated. restRect, re-read on every layout, is the reference point for both. Every touch event
 * goes to the gesture detector and then the drag helper, and the layout takes the event stream
 * over once a drag or scroll starts. isOpen survives relayouts: layout puts the children back at
 * rest, and onLayout re-opens at once.
 */
package co.torvotro.cinema.utilities

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import app.ui.SwipeGestureListener

/**
 * Row whose surface view (the last child) slides aside to uncover the reveal view (the first
 * child) behind it; SwipeRevealDragCallback drives the drag and SwipeGestureListener keeps the
 * parent from scrolling once the drag has started.
 */
class SwipeRevealLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        const val DRAG_EDGE_LEFT = 1
        const val DRAG_EDGE_RIGHT = 2
        const val MODE_NORMAL = 0
        const val MODE_SAME_LEVEL = 1

        /** How far the surface is from its nearer resting edge (closed or fully open). */
        @JvmStatic
        fun dragDistance(layout: SwipeRevealLayout): Int {
            val surface = layout.surfaceView ?: return 0
            val revealWidth = layout.revealView?.width ?: 0
            return if (layout.dragEdge == DRAG_EDGE_LEFT) {
                minOf(surface.left - layout.restRect.left, layout.restRect.left + revealWidth - surface.left)
            } else {
                minOf(surface.right - (layout.restRect.right - revealWidth), layout.restRect.right - surface.right)
            }
        }

        /** The surface position halfway between closed and open, where a slow release snaps. */
        @JvmStatic
        fun dragThreshold(layout: SwipeRevealLayout): Int {
            // With a 200 px reveal, rest left 0 gives 100 on the left edge, and rest right 1080
            // gives 980 on the right edge.
            val half = (layout.revealView?.width ?: 0) / 2
            return if (layout.dragEdge == DRAG_EDGE_LEFT) layout.restRect.left + half else layout.restRect.right - half
        }
    }

    var dragEdge = DRAG_EDGE_LEFT
    var mode = MODE_NORMAL
    var isScrolling = false
    /** Fling speed in dp per second above which a release opens or closes whatever the position. */
    var minFlingVelocity = 300
    /**
     * About 1 dp in pixels, rounded: a density of 2.75 gives 3.
     */
    var disallowInterceptDistance = (resources.displayMetrics.density + 0.5f).toInt()
    /** The surface's closed position. */
    val restRect = Rect()
    val surfaceView: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null
    val revealView: View? get() = if (childCount > 1) getChildAt(0) else null
    var dragHelper: ViewDragHelper? = ViewDragHelper.create(this, 1.0f, SwipeRevealDragCallback(this))
    private val gestureDetector = GestureDetector(context, SwipeGestureListener(this))
    private var isOpen = false
    private var openListener: (() -> Unit)? = null

    init {
        dragHelper?.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL)
    }

    fun setOpenListener(listener: () -> Unit) {
        openListener = listener
    }

    fun open(animated: Boolean) {
        isOpen = true
        val revealWidth = revealView?.width ?: 0
        // Before the first layout the reveal width is 0, so the surface stays where it is;
        // onLayout opens it again once sizes are known. The open listener also fires on that
        // re-open.
        moveSurface(if (dragEdge == DRAG_EDGE_LEFT) restRect.left + revealWidth else restRect.left - revealWidth, animated)
        openListener?.invoke()
    }

    fun close(animated: Boolean) {
        isOpen = false
        moveSurface(restRect.left, animated)
    }

    private fun moveSurface(left: Int, animated: Boolean) {
        val surface = surfaceView ?: return
        if (animated) {
            // smoothSlideViewTo returns true while movement remains. The invalidate leads to
            // computeScroll, which keeps the settle going.
            if (dragHelper?.smoothSlideViewTo(surface, left, restRect.top) == true) postInvalidateOnAnimation()
        } else {
            // Any running settle is stopped first, so it cannot pull the surface back after the
            // jump.
            dragHelper?.abort()
            val dx = left - surface.left
            surface.offsetLeftAndRight(dx)
            if (mode == MODE_SAME_LEVEL) revealView?.offsetLeftAndRight(dx)
            invalidate()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val surface = surfaceView ?: return
        restRect.set(surface.left, surface.top, surface.right, surface.bottom)
        if (isOpen) open(false)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        dragHelper?.processTouchEvent(ev)
        return isScrolling || dragHelper?.viewDragState == ViewDragHelper.STATE_DRAGGING
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        dragHelper?.processTouchEvent(event)
        // Returning true keeps the gesture's later move and up events coming to this view.
        return true
    }

    override fun computeScroll() {
        if (dragHelper?.continueSettling(true) == true) postInvalidateOnAnimation()
    }
}
