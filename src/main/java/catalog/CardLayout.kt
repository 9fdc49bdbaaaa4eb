/*
 * Presents a fixed in-memory title list as if it were a paged load. setLayoutAndSetup must run
 * first to choose the titles and attach an adapter; createLoadingAndErrorPagedAdapters then fills
 * it and publishes Loading, then NotLoading, to every listener. Listeners may register at any time
 * and always hear the current state first. loadStateDefaultsHandler is the view toggling that
 * screens apply for each state.
 */
package catalog

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.catalog.PublicDataNavigator
import app.catalog.TitleCatalog
import app.ui.binding.RecyclerBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.PublicData
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.public_app.PublicAdapter
import extensions.setupWithAdapter
import unnamed.makeGone
import unnamed.makeVisible

/**
 * Sets up a public catalogue list: its layout, its adapter filled from [TitleCatalog], and the
 * load-state listeners its screen registers.
 */
class CardLayout {
    private var adapter: PublicAdapter? = null
    private var titles: List<PublicData> = emptyList()
    /**
     * Starts as Loading, so a listener added before any fill hears Loading and keeps its state
     * view showing.
     */
    private var state = LoadState.Loading
    private val loadStateListeners = mutableListOf<(LoadState) -> Unit>()

    /**
     * Lays [recyclerView] out as a vertical list of the series when [itemLayout] is the series
     * row, else of the movies; a click on a title opens it through [section]'s route.
     */
    fun setLayoutAndSetup(
        fragment: BaseFragment<out RecyclerBinding>,
        recyclerView: RecyclerView,
        section: Int,
        @LayoutRes itemLayout: Int
    ) {
        // Without a binding nothing changes, and a later fill reuses the titles and adapter from
        // the previous setup.
        val binding = fragment.binding ?: return
        titles = if (itemLayout == R.layout.item_public_serie) TitleCatalog.shows else TitleCatalog.movies
        val adapter = PublicAdapter(PublicDataNavigator(binding, section))
        recyclerView.setupWithAdapter(adapter)
        this.adapter = adapter
    }

    /** Fills the list set up last with its titles; the listeners see it load, then done. */
    fun createLoadingAndErrorPagedAdapters() {
        publish(LoadState.Loading)
        // The adapter gets its own copy of the list. Before any setup the adapter is null, and
        // only the two states go out.
        adapter?.setItems(ArrayList(titles))
        publish(LoadState.NotLoading)
    }

    /** Adds [listener]; it hears the current state at once, then every change. */
    fun addLoadStateListener(listener: (LoadState) -> Unit) {
        loadStateListeners.add(listener)
        listener(state)
    }

    /**
     * The usual answer to [state]: once done, the list shows when it has titles and [stateView]
     * shows in its place while loading or when there are none. Does nothing once [fragment]'s
     * view is gone.
     */
    fun loadStateDefaultsHandler(fragment: Fragment, recyclerView: RecyclerView?, state: LoadState, stateView: View?) {
        if (fragment.view == null) return
        // For example, NotLoading with 5 items shows the list, while NotLoading with 0 items, or
        // Loading, shows the state view.
        val hasTitles = state == LoadState.NotLoading && (recyclerView?.adapter?.itemCount ?: 0) > 0
        if (hasTitles) {
            recyclerView?.makeVisible()
            stateView?.makeGone()
        } else {
            stateView?.makeVisible()
            // The list is hidden only when a state view exists to take its place; with no state
            // view, the list keeps its current visibility.
            if (stateView != null) recyclerView?.makeGone()
        }
    }

    private fun publish(newState: LoadState) {
        state = newState
        // Iterates over a copy so that a listener which adds another listener during publish does
        // not hit ConcurrentModificationException; the new listener has already heard the state
        // when it was added.
        loadStateListeners.toList().forEach { it(newState) }
    }
}
