/*
 * Adds swipe-to-reply to the chat list without ever letting ItemTouchHelper complete a swipe.
 * onChildDraw clamps the drag and draws a reply icon that fades in with progress. While the finger
 * is down it also records the distance and gives one haptic tick on crossing the threshold.
 * clearView, run when the gesture ends, reads that recorded distance, resets the shared state and
 * calls onReply for a valid position.
 */
package co.torvotro.cinema.view.adapters

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.R

/**
 * Swipe-to-reply. A swipe towards the end edge is drawn up to 64dp; releasing it
 * at 48dp or more triggers the reply callback with the message's adapter position,
 * and the row snaps back to its origin.
 */
class WatchPartyChatSwipeReplyCallback(
    private val onReply: (Int) -> Unit,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.END) {

    /**
     * Clamped drag in pixels from the last active frame; clearView compares it with the reply
     * threshold.
     */
    private var swipeDistance: Float = 0f
    private var hapticTriggered: Boolean = false
    /**
     * Loaded once and mutated, so setting its alpha does not change other users of the same
     * drawable.
     */
    private var replyIcon: Drawable? = null

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // No-op; the swipe gesture is purely visual feedback. We trigger the
        // reply ourselves in clearView when the user goes above the threshold,
        // then let the row snap back. This way horizontal swipe never removes
        // the message from the adapter.
    }

    /**
     * Infinite velocity limits mean a fling can never complete the swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = Float.MAX_VALUE
    override fun getSwipeVelocityThreshold(defaultValue: Float): Float = Float.MAX_VALUE
    /**
     * A threshold of ten item widths is out of reach, so on release the row animates back instead
     * of being swiped away.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 10f

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val itemView = viewHolder.itemView
        val replyThreshold = 48f.dpToPx(itemView)
        // The distance must be read before the reset below, or no reply would ever fire.
        val fireReply = swipeDistance >= replyThreshold
        swipeDistance = 0f
        hapticTriggered = false
        if (fireReply) {
            val position = viewHolder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onReply(position)
        }
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        val itemView = viewHolder.itemView
        val maxSwipe = 64f.dpToPx(itemView)
        val replyThreshold = 48f.dpToPx(itemView)
        val abs = Math.abs(dX)
        // For example, at density 2 the cap is 128px and the threshold 96px, so a 150px drag is
        // drawn at 128px in its own direction.
        val clampedDx = if (abs > maxSwipe) maxSwipe else abs
        val sign = if (dX < 0) -1f else 1f
        super.onChildDraw(
            canvas,
            recyclerView,
            viewHolder,
            clampedDx * sign,
            dY,
            actionState,
            isCurrentlyActive,
        )

        val context = itemView.context
        val iconDrawable = replyIcon ?: ContextCompat.getDrawable(context, R.drawable.ic_reply)
            ?.mutate()
            ?.also { replyIcon = it }
        if (iconDrawable != null) {
            // At density 2, a 48px drag gives progress 0.5 and alpha 127.
            val progress = (clampedDx / replyThreshold).coerceIn(0f, 1f)
            val iconSize = 20f.dpToPx(itemView).toInt()
            val isRtl = itemView.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val margin = 12f.dpToPx(itemView).toInt()
            // The icon sits at the start edge, which is the right side in RTL layouts.
            val left = if (isRtl) {
                itemView.right - margin - iconSize
            } else {
                itemView.left + margin
            }
            val top = itemView.top + (itemView.height - iconSize) / 2
            iconDrawable.setBounds(left, top, left + iconSize, top + iconSize)
            iconDrawable.alpha = (progress * 255).toInt()
            iconDrawable.draw(canvas)
        }

        // Settle-back frames after release are skipped; otherwise their shrinking dX would
        // overwrite swipeDistance before clearView reads it.
        if (!isCurrentlyActive) return
        swipeDistance = clampedDx
        // The flag makes the haptic fire once per crossing and re-arms it when the drag drops back
        // under the threshold.
        if (clampedDx >= replyThreshold && !hapticTriggered) {
            itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            hapticTriggered = true
        } else if (clampedDx < replyThreshold) {
            hapticTriggered = false
        }
    }

    private fun Float.dpToPx(view: View): Float =
        this * view.resources.displayMetrics.density
}
