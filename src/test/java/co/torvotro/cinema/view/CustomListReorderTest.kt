/*
 * Drives ItemMoveCallback directly, without touch events, to check that each drag step moves the
 * row and the drop is reported once. A five-row RecyclerView is measured and laid out so that
 * every row has a view holder. onItemMove changes the backing list and notifies the adapter, and
 * onMoved records what the callback reports when the drag is cleared.
 */
package co.torvotro.cinema.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.view.adapters.ItemMoveCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Custom-list reordering: every drag step moves the row, the drop reports first and final position once. */
@RunWith(RobolectricTestRunner::class)
class CustomListReorderTest {

    @Test
    fun aDragOverSeveralRowsIsReportedOnceFromItsStartToItsDrop() {
        val context = RuntimeEnvironment.getApplication()
        val items = mutableListOf("a", "b", "c", "d", "e")
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply { minimumHeight = 40 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = items.size
        }
        list.adapter = adapter
        // Without a measure and layout pass no holders would exist. Five rows of at least 40 px
        // fit in 400 px, so every position below has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 400)
        val holders = (0 until items.size).map { list.findViewHolderForAdapterPosition(it)!! }

        val moved = mutableListOf<Pair<Int, Int>>()
        val callback = ItemMoveCallback(
            onItemMove = { from, to -> items.add(to, items.removeAt(from)); adapter.notifyItemMoved(from, to) },
            onMoved = { from, to -> moved.add(from to to) },
            onLongPressDragEnabled = { true },
            onDragStart = {},
            onClearView = {},
        )
        val dragged = holders[1]
        // Row b is dragged one step at a time, first 1 to 2 and then 2 to 3, which leaves [a, c,
        // d, b, e].
        callback.onMove(list, dragged, holders[2])
        callback.onMove(list, dragged, holders[3])
        // clearView ends the drag; the test expects exactly one report, from the first position 1
        // to the last position 3.
        callback.clearView(list, dragged)

        assertEquals(listOf("a", "c", "d", "b", "e"), items)
        assertEquals(listOf(1 to 3), moved)
    }
}
