/*
 * Reacts to scrolling in one of three ways chosen by mode, with target cast to the matching type.
 * Mode 0 shrinks an extended FAB on vertical movement and extends it again once scrolling stops at
 * the very top. Mode 1 calls reset on a replies adapter on every scroll step. Mode 2 reports
 * visible ad sections of a discover fragment as viewed. A target that does not match its mode
 * throws ClassCastException on the first callback.
 */
package app.ui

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
import co.torvotro.cinema.view.adapters.RepliesAdapter
import urls.parseUrl

// mode: 0 = extended FAB, 1 = replies adapter, 2 = discover fragment
class ScrollListener(val target: Any?, val mode: Int) : RecyclerView.OnScrollListener() {

    /**
     * Shorthand for mode 0, the FAB behaviour.
     */
    constructor(floatingActionButton: ExtendedFloatingActionButton) : this(floatingActionButton, 0)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (this.mode) {
            0 -> {
                val fab = this.target as ExtendedFloatingActionButton
                // Only dy is checked, so a purely horizontal move leaves the FAB as it is.
                if (dy != 0 && fab.isExtended) {
                    fab.shrink()
                }
            }
            1 -> {
                val repliesAdapter = this.target as RepliesAdapter
                repliesAdapter.reset()
            }
            2 -> {
                val discoverFragment = this.target as DiscoverFragment
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // The range runs from the first partly visible row to the last fully visible
                    // one, so a row clipped at the bottom waits until it is wholly shown; for
                    // example, rows 3 to 7 on screen with row 7 clipped gives 3..6.
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (firstVisibleItemPosition != RecyclerView.NO_POSITION &&
                        lastVisibleItemPosition != RecyclerView.NO_POSITION &&
                        firstVisibleItemPosition <= lastVisibleItemPosition) {
                        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                            // Skips positions the layout manager reports that are outside the
                            // adapter's current items.
                            if (position in discoverFragment.adapter.items.indices) {
                                val section = discoverFragment.adapter.items[position] as Section
                                if (section.sectionType == "ad" &&
                                    !discoverFragment.pendingItems.contains(section.id)) {
                                    // The id is recorded before any request is made, so each ad is
                                    // sent at most once while pendingItems holds it, even when the
                                    // request later fails.
                                    discoverFragment.pendingItems.add(section.id)
                                    val appLink = section.toBaseClick().url
                                    if (appLink != null) {
                                        val parsedApi = parseUrl(appLink)
                                        // If parseUrl returns null, nothing is sent, but the id
                                        // stays in pendingItems.
                                        parsedApi?.let {
                                            var endpoint = it.endpoint
                                            // Drop a trailing slash from the endpoint
                                            if (endpoint != null && endpoint.last() == '/') {
                                                endpoint = endpoint.removeSuffix("/")
                                            }
                                            // A new service is built from the link's own base URL
                                            // for each ad, and the endpoint, the session token and
                                            // the user id are handed to markAdAsViewed.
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
