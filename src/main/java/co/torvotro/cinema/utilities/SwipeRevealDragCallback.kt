/*
 * Drives a SwipeRevealLayout's drag gestures through ViewDragHelper, moving its surface view and
 * settling it open or closed. Touches and edge drags always capture the layout's surface view,
 * whichever child was hit. While the surface moves, horizontal positions are clamped to the width
 * of the reveal view, a short vibration marks each crossing of a 92 dp distance, and in same-level
 * mode the reveal view is shifted along with the surface. On release, fling velocity or position
 * picks open or close. The vibrated flag carries state from one position callback to the next.
 */
package co.torvotro.cinema.utilities

import android.view.View
import androidx.customview.widget.ViewDragHelper

/**
 * ViewDragHelper callback for SwipeRevealLayout drag state.
 */
internal class SwipeRevealDragCallback(
    private val revealLayout: SwipeRevealLayout
) : ViewDragHelper.Callback() {

    // Whether the drag is currently past the haptic threshold.
    var vibrated: Boolean = false

    /**
     * The surface is captured directly, and false is returned so the helper does not also capture
     * the child that was actually touched.
     */
    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        val active = revealLayout.surfaceView
        if (active != null) {
            revealLayout.dragHelper?.captureChildView(active, pointerId)
        }
        return false
    }

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        super.onViewPositionChanged(changedView, left, top, dx, dy)

        // Distance is measured from left = 0, so it is symmetric for swipes in either direction.
        val swipeDistance = Math.abs(left)
        val context = revealLayout.context
        val threshold = if (context != null) AppUtils.dpToPxInt(context, 92) else 0

        // A distance exactly equal to the threshold matches neither branch, so the vibrated state
        // holds there.
        if (swipeDistance > threshold) {
            if (!vibrated) {
                AppUtils.vibrate(context, 4L)
                vibrated = true
            }
        } else if (swipeDistance < threshold && vibrated) {
            AppUtils.vibrate(context, 4L)
            vibrated = false
        }

        // Moving the reveal view by the same dx or dy keeps it next to the surface, so both slide
        // as one.
        if (revealLayout.mode == SwipeRevealLayout.MODE_SAME_LEVEL) {
            if (revealLayout.dragEdge == SwipeRevealLayout.DRAG_EDGE_LEFT
                || revealLayout.dragEdge == SwipeRevealLayout.DRAG_EDGE_RIGHT
            ) {
                revealLayout.revealView?.offsetLeftAndRight(dx)
            } else {
                revealLayout.revealView?.offsetTopAndBottom(dy)
            }
        }
        revealLayout.postInvalidateOnAnimation()
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        val metrics = revealLayout.context.resources.displayMetrics
        // Velocity converted to dp per second before comparing with the fling threshold.
        val isFlingTowardEnd = (xvel.toInt() / (metrics.densityDpi / 160f))
            .toInt() >= revealLayout.minFlingVelocity
        // densityDpi / 160 is the density factor; at 320 dpi the divisor is 2, so xvel 1000 px/s
        // becomes 500 dp/s.
        val isFlingTowardStart = (xvel.toInt() / (metrics.densityDpi / 160f))
            .toInt() <= -revealLayout.minFlingVelocity
        val snapThreshold = SwipeRevealLayout.dragThreshold(revealLayout)

        // For the right edge a positive fling closes and a negative one opens; without a fling,
        // the surface's right side at or past the threshold closes.
        if (revealLayout.dragEdge == SwipeRevealLayout.DRAG_EDGE_RIGHT) {
            when {
                isFlingTowardEnd -> revealLayout.close(true)
                isFlingTowardStart -> revealLayout.open(true)
                (revealLayout.surfaceView?.right ?: 0) >= snapThreshold -> revealLayout.close(true)
                else -> revealLayout.open(true)
            }
            return
        }

        // Only left and right edges are settled; for any other edge the view stays where it was
        // released.
        if (revealLayout.dragEdge == SwipeRevealLayout.DRAG_EDGE_LEFT) {
            when {
                isFlingTowardEnd -> revealLayout.open(true)
                isFlingTowardStart -> revealLayout.close(true)
                (revealLayout.surfaceView?.left ?: 0) >= snapThreshold -> revealLayout.open(true)
                else -> revealLayout.close(true)
            }
        }
    }

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        if (revealLayout.dragEdge == SwipeRevealLayout.DRAG_EDGE_RIGHT) {
            // For the right edge the range is [rest.left - revealWidth, rest.left]; with rest.left
            // 0 and width 200, left 50 becomes 0 and -250 becomes -200.
            val newLeft = if (left > revealLayout.restRect.left) revealLayout.restRect.left else left
            val min = revealLayout.restRect.left - (revealLayout.revealView?.width ?: 0)
            return if (newLeft < min) min else newLeft
        }

        if (revealLayout.dragEdge == SwipeRevealLayout.DRAG_EDGE_LEFT) {
            val max = revealLayout.restRect.left + (revealLayout.revealView?.width ?: 0)
            val newLeft = if (left > max) max else left
            val min = revealLayout.restRect.left
            return if (newLeft < min) min else newLeft
        }
        // Any other edge returns the current left, so no horizontal movement happens.
        return child.left
    }

    override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {
        super.onEdgeDragStarted(edgeFlags, pointerId)

        // Flags are compared by exact value, so a touch reported on several edges at once matches
        // neither case.
        val dragFromRightEdge =
            revealLayout.dragEdge == SwipeRevealLayout.DRAG_EDGE_RIGHT && edgeFlags == 1
        val dragFromLeftEdge =
            revealLayout.dragEdge == SwipeRevealLayout.DRAG_EDGE_LEFT && edgeFlags == 2

        if (dragFromRightEdge || dragFromLeftEdge) {
            val active = revealLayout.surfaceView
            if (active != null) {
                revealLayout.dragHelper?.captureChildView(active, pointerId)
            }
        }
    }
}
