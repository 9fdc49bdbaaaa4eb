/*
 * Shows a section's cards in a horizontal scroller as wide as the screen, and advances it one card
 * at a time on its own. bind wraps a CardsAdapter in an InfiniteScrollAdapter, pins the scroller
 * to all four parent edges and starts a runnable on the main-thread Handler. That runnable posts
 * itself again after each run. The DELAY_TIME field is shared by the runnable, the touch listener
 * and the attach callback. The window attach and detach callbacks pause the loop while the view is
 * off screen and restart it when it returns.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.screenWidth
import co.torvotro.cinema.view.adapters.BaseAdapter
import co.torvotro.cinema.view.adapters.CardsAdapter
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import unnamed.applyMargins as margin

class AutoScrollSection(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    private val rvAutoScroll = DiscreteScrollView(context)
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private val constraintSet = ConstraintSet()
    private var autoScrollPosition = 0
    /**
     * Holds either 3000 or 6000 ms. The value 6000 also acts as the flag that makes the next tick
     * skip its scroll.
     */
    private var DELAY_TIME = 3000L
    private var runnable: Runnable? = null
    private lateinit var sectionAdapter: CardsAdapter
    private lateinit var infiniteScrollAdapter: InfiniteScrollAdapter<CardsAdapter.ViewHolder>

    init {
        rvAutoScroll.id = View.generateViewId()
        addView(rvAutoScroll)
        // Setting the width after addView matters, because the layout params exist only once the
        // view has been added.
        rvAutoScroll.layoutParams.width = context.screenWidth()
    }

    fun bind(
        data: Section,
        viewPool: RecyclerView.RecycledViewPool,
        baseListener: BaseAdapter.BaseAdapterListener<BaseClick>?
    ) {

        sectionAdapter =
            CardsAdapter(baseListener)

        data.data?.let {

            // When the list is null or empty, no adapter is attached and infiniteScrollAdapter may
            // stay uninitialized, so the runnable must check it first.
            if (it.isNotEmpty()) {

                // Featured sections clear the scroller's start and top margins and all of its
                // padding.
                if (data.sectionType.equals("featuredSection")) {
                    rvAutoScroll.margin(start = 0, top = 0)
                    rvAutoScroll.setPadding(0, 0, 0, 0)
                }

                rvAutoScroll.setRecycledViewPool(viewPool)
                infiniteScrollAdapter =
                    InfiniteScrollAdapter.wrap(sectionAdapter)
                rvAutoScroll.adapter = infiniteScrollAdapter

                sectionAdapter.setItems(data.data)
            }
        }

        // The scroller is constrained to the parent on every call, even when no items were set.
        constraintSet.clone(this)
        constraintSet.connect(rvAutoScroll.id, START, PARENT_ID, START)
        constraintSet.connect(rvAutoScroll.id, END, PARENT_ID, END)
        constraintSet.connect(rvAutoScroll.id, TOP, PARENT_ID, TOP)
        constraintSet.connect(rvAutoScroll.id, BOTTOM, PARENT_ID, BOTTOM)
        setConstraintSet(constraintSet)

        startAutoScroll()

        // A touch stretches the next delay to 6000 ms, which also skips one auto-scroll step
        rvAutoScroll.setOnTouchListener { v, event ->
            when (event.action) {
                // The listener returns false so that the scroller still handles the touch itself.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    DELAY_TIME = 6000
                    return@setOnTouchListener false
                }
            }
            false
        }
    }

    private fun startAutoScroll() {

        // Cancels the loop from an earlier bind, so rebinding never runs two loops at once.
        runnable?.let { autoScrollHandler.removeCallbacks(it) }

        runnable = Runnable {

            if (DELAY_TIME != 6000L && ::infiniteScrollAdapter.isInitialized) {

                // Steps to the next real item and wraps to the first. With 5 items and real
                // position 4, the target is 5, which equals itemCount, so it becomes 0.
                // getClosestPosition then turns that into the nearest position in the infinite
                // adapter.
                autoScrollPosition = infiniteScrollAdapter.realCurrentPosition + 1
                if (autoScrollPosition == sectionAdapter.itemCount) autoScrollPosition = 0
                rvAutoScroll.smoothScrollToPosition(infiniteScrollAdapter.getClosestPosition(autoScrollPosition))

            }

            // Posts the next tick with the current delay and then resets the field to 3000. After
            // a touch this gives one 6000 ms wait, after which the normal pace resumes.
            runnable?.let { autoScrollHandler.postDelayed(it, DELAY_TIME.also { DELAY_TIME = 3000 }) }

        }

        autoScrollHandler.postDelayed(runnable!!, DELAY_TIME)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before posting stops a runnable already queued by bind from being queued a
        // second time.
        runnable?.let {
            autoScrollHandler.removeCallbacks(it)
            autoScrollHandler.postDelayed(it, DELAY_TIME)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the loop while the view is off screen, so nothing scrolls a detached view.
        runnable?.let { autoScrollHandler.removeCallbacks(it) }
        super.onDetachedFromWindow()
    }

}
