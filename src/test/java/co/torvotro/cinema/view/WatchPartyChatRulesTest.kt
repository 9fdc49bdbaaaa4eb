/*
 * Feeds WatchPartyChatSwipeReplyCallback hand-made onChildDraw calls to check its reply threshold.
 * boundRow lays out a three-row list and returns the holder at adapter position 1. swipe converts
 * a distance in dp to pixels and draws one active frame at that offset and one released frame back
 * at zero. It then calls clearView and returns the positions the callback replied to. Each swipe
 * builds a new callback and a new list, so no state carries from one call to the next.
 */
package co.torvotro.cinema.view

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.view.adapters.WatchPartyChatSwipeReplyCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Watch-party chat: swipe-to-reply fires only for a drag of 48dp or more, once released. */
@RunWith(RobolectricTestRunner::class)
class WatchPartyChatRulesTest {

    private fun boundRow(): Pair<RecyclerView, RecyclerView.ViewHolder> {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply { minimumHeight = 40 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 400)
        // Position 1 is used so that the reply value asserted below names this particular row.
        return list to list.findViewHolderForAdapterPosition(1)!!
    }

    private fun swipe(dp: Float): List<Int> {
        val replies = mutableListOf<Int>()
        val callback = WatchPartyChatSwipeReplyCallback { replies.add(it) }
        val (list, row) = boundRow()
        // Multiplying by density keeps the thresholds in dp whatever density Robolectric reports:
        // at density 2, 48 dp becomes 96 px.
        val px = dp * row.itemView.resources.displayMetrics.density
        // isCurrentlyActive true marks the finger as still down, and this offset is the distance
        // the release is judged on.
        callback.onChildDraw(Canvas(), list, row, px, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        // The snap-back frames drawn after release do not change the released distance.
        callback.onChildDraw(Canvas(), list, row, 0f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, false)
        // clearView is where the reply is expected to arrive, after the release.
        callback.clearView(list, row)
        return replies
    }

    @Test
    fun aReleasedSwipeOfAtLeast48dpRepliesToThatRowAndAShorterOneDoesNot() {
        // Exactly 48 dp replies and 47 dp does not; the value 1 in the list is the row's adapter
        // position.
        assertEquals(listOf(1), swipe(48f))
        assertEquals(listOf(1), swipe(200f))
        assertEquals(emptyList<Int>(), swipe(47f))
    }
}
