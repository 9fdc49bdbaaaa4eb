package app.ui

import androidx.recyclerview.widget.A_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ApiCallback
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.networking.NetworkFactory
import co.torvotro.cinema.model.networking.PublicApiServices
import co.torvotro.cinema.utilities.toBaseClick
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.fragments.DiscoverFragment
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import parsing.UrlParser
import replies.RepliesAdapter

// mode: 0 = extended FAB, 1 = replies adapter, 2 = discover fragment, otherwise fast scroller
class ScrollListener(val target: Any?, val mode: Int) : RecyclerView.OnScrollListener() {

    constructor(floatingActionButton: ExtendedFloatingActionButton) : this(floatingActionButton, 0)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (this.mode) {
            0 -> {
                val fab = this.target as ExtendedFloatingActionButton
                // Any vertical movement collapses the button; it extends again only when scrolling
                // stops at the very top.
                if (dy != 0 && fab.isExtended) {
                    fab.shrink()
                }
            }
            1 -> {
                val repliesAdapter = this.target as RepliesAdapter
                repliesAdapter.onListScrolled()
            }
            2 -> {
                val discoverFragment = this.target as DiscoverFragment
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // The range ends at the last completely visible row, so a partly visible ad is
                    // not counted until it is fully shown.
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (firstVisibleItemPosition != RecyclerView.NO_POSITION &&
                        lastVisibleItemPosition != RecyclerView.NO_POSITION &&
                        firstVisibleItemPosition <= lastVisibleItemPosition) {
                        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                            // Guards against positions outside the adapter's items when the layout
                            // and the adapter are briefly out of step.
                            if (position in discoverFragment.adapter.items.indices) {
                                val section = discoverFragment.adapter.items[position] as Section
                                // Each ad section is reported once per fragment: its id goes into
                                // pendingItems before the request, so later scrolls over it send
                                // nothing.
                                if (section.sectionType == "ad" &&
                                    !discoverFragment.pendingItems.contains(section.id)) {
                                    discoverFragment.pendingItems.add(section.id)
                                    val appLink = section.toBaseClick().url
                                    if (appLink != null) {
                                        val parsedApi = UrlParser.parse(appLink)
                                        parsedApi?.let {
                                            // Endpoint may be null; last() on an empty string
                                            // would throw, so an empty endpoint must never reach
                                            // here.
                                            var endpoint = it.endpoint
                                            // Drop a trailing slash from the endpoint
                                            if (endpoint != null && endpoint.last() == '/') {
                                                endpoint = endpoint.removeSuffix("/")
                                            }
                                            val apiService = NetworkFactory.initialize(it.baseUrl)
                                                .create(PublicApiServices::class.java)
                                            val enqueue = apiService.markAdAsViewed(
                                                endpoint,
                                                UserSession.getToken(),
                                                UserSession.getUser()?.id
                                            )
                                            enqueue.enqueue(ApiCallback(16))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val scroller = this.target as A_2
                val xOffset = recyclerView.computeHorizontalScrollOffset()
                val yOffset = recyclerView.computeVerticalScrollOffset()
                val horizontalRange = scroller.a
                val verticalScrollRange = scroller.s.computeVerticalScrollRange()
                val viewHeight = scroller.r
                // A bar is needed only when content overflows the view and the view is at least as
                // large as the scroller's minimum a.
                scroller.t = verticalScrollRange - viewHeight > 0 && viewHeight >= horizontalRange
                val horizontalScrollRange = scroller.s.computeHorizontalScrollRange()
                val viewWidth = scroller.q
                scroller.u = horizontalScrollRange - viewWidth > 0 && viewWidth >= horizontalRange

                val isVScrollbarNeeded = scroller.t
                val isHScrollbarNeeded = scroller.u
                if (!isVScrollbarNeeded && !isHScrollbarNeeded) {
                    // With neither bar needed, the scroller is moved to state 0 only if it is not
                    // already there.
                    if (scroller.v != 0) {
                        scroller.i(0)
                    }
                } else {
                    if (isVScrollbarNeeded) {
                        val yOffsetFloat = yOffset.toFloat()
                        val verticalScrollRangeFloat = verticalScrollRange.toFloat()
                        val viewHeightFloat = viewHeight.toFloat() / 2.0f
                        // Thumb centre is proportional to the view's middle in content space, e.g.
                        // view 1000, offset 500, range 4000 gives (500+500)*1000/4000 = 250.
                        scroller.l = ((viewHeightFloat + yOffsetFloat) * viewHeight.toFloat() / verticalScrollRangeFloat).toInt()
                        // Thumb length is view squared over range, capped at the view, e.g.
                        // 1000*1000/4000 = 250.
                        scroller.k = Math.min(viewHeight, (viewHeight * viewHeight) / verticalScrollRange)
                    }
                    if (isHScrollbarNeeded) {
                        val xOffsetFloat = xOffset.toFloat()
                        val horizontalScrollRangeFloat = horizontalScrollRange.toFloat()
                        val viewWidthFloat = viewWidth.toFloat() / 2.0f
                        scroller.o = ((viewWidthFloat + xOffsetFloat) * viewWidth.toFloat() / horizontalScrollRangeFloat).toInt()
                        scroller.n = Math.min(viewWidth, (viewWidth * viewWidth) / horizontalScrollRange)
                    }
                    val currentState = scroller.v
                    // States other than 0 and 1 are left alone, so scrolling does not interrupt
                    // them.
                    if (currentState == 0 || currentState == 1) {
                        scroller.i(1)
                    }
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (this.mode) {
            0 -> {
                val fab = this.target as ExtendedFloatingActionButton
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    !fab.isExtended &&
                    recyclerView.computeVerticalScrollOffset() == 0) {
                    fab.extend()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
            else -> {
                super.onScrollStateChanged(recyclerView, newState)
            }
        }
    }
}
