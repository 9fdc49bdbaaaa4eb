/*
 * Lets an ItemTouchHelper reorder rows by dragging in all four directions, with swiping turned
 * off. Each drag step calls onItemMove live. When the drag ends, clearView reports the whole move
 * once through onMoved, using the first start position and the final position. If the end cannot
 * be found it calls onClearView instead.
 */
package co.torvotro.cinema.view.adapters

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemMoveCallback(
    val onItemMove: (Int, Int) -> Unit,
    val onMoved: (Int, Int) -> Unit,
    val onLongPressDragEnabled: () -> Boolean,
    val onDragStart: (RecyclerView.ViewHolder) -> Unit,
    val onClearView: () -> Unit,
) : ItemTouchHelper.Callback() {

    /**
     * fromPosition is the start of the current drag and toPosition its latest target; both are
     * NO_POSITION between drags.
     */
    var fromPosition: Int = RecyclerView.NO_POSITION
    var toPosition: Int = RecyclerView.NO_POSITION

    /**
     * The lambda is asked on each check, so dragging can be turned on and off at runtime.
     */
    override fun isLongPressDragEnabled(): Boolean = onLongPressDragEnabled.invoke()

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // Returning false when either row has no position tells ItemTouchHelper that no move took
        // place.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        // Only the first step of a drag sets the start. A drag from 2 through 3 to 4 calls
        // onItemMove(2,3) and then (3,4), and later onMoved(2,4).
        if (fromPosition == RecyclerView.NO_POSITION) fromPosition = from
        onItemMove.invoke(from, to)
        toPosition = to
        return true
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or
            ItemTouchHelper.START or ItemTouchHelper.END
        // Swipe flags of 0 mean onSwiped is never triggered.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onSelectedChanged(
        viewHolder: RecyclerView.ViewHolder?,
        actionState: Int,
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            onDragStart.invoke(viewHolder)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val start = fromPosition
        // The row's own position is preferred, and toPosition is used only when the row has lost
        // its position.
        val end = viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
            ?: toPosition.takeIf { it != RecyclerView.NO_POSITION }
            ?: RecyclerView.NO_POSITION
        // Both fields are reset before any callback runs, so the next drag starts clean.
        fromPosition = RecyclerView.NO_POSITION
        toPosition = RecyclerView.NO_POSITION
        if (end == RecyclerView.NO_POSITION) {
            onClearView.invoke()
            return
        }
        // A press that never moved leaves start unset, and no callback is made.
        if (start == RecyclerView.NO_POSITION) return
        onMoved.invoke(start, end)
    }
}
