/*
 * Extensions for the public app's list screens. They reach the hosting PublicActivity's toolbar,
 * read RecyclerView's private scroll listener list by reflection, and switch a surrounding refresh
 * spinner on or off.
 */
package co.torvotro.cinema.view.public_app

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.RecyclerBinding
import catalog.LoadState
import com.google.android.material.appbar.MaterialToolbar

/** The bar of the PublicActivity that hosts this list. */
val RecyclerBinding.appbar: MaterialToolbar
    get() = (root.context as PublicActivity).binding.toolbar

/** Titles the bar [title], with [text] under it (none when empty). */
fun MaterialToolbar.primaryPressed(title: String, text: String) {
    this.title = title
    // An empty text becomes null, which removes the subtitle line instead of leaving a blank one.
    subtitle = text.ifEmpty { null }
}

/**
 * Looked up once, when this file's class loads, and made accessible. The getter returns the
 * RecyclerView's own list object, so later adds and removes show in it.
 */
private val scrollListenersField = RecyclerView::class.java.getDeclaredField("mScrollListeners")
    .apply { isAccessible = true }

/** The scroll listeners added to this list; empty on a fresh one. */
@Suppress("UNCHECKED_CAST")
val RecyclerView.scrollListeners: List<RecyclerView.OnScrollListener>
    get() = scrollListenersField.get(this) as List<RecyclerView.OnScrollListener>? ?: emptyList()

/** A SwipeRefreshLayout around the list, if its layout has one, spins while [state] is loading. */
fun RecyclerBinding.setRefreshingState(state: LoadState) {
    (root as? SwipeRefreshLayout ?: root.parent as? SwipeRefreshLayout)?.isRefreshing = state == LoadState.Loading
}
