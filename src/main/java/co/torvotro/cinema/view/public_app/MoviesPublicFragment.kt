/*
 * Shows the public movie catalogue as a paged list. When the view is created it sets the app bar
 * title, sets up the list through a CardLayout helper, and registers a load-state listener. That
 * listener drives the refresh indicator and the helper's shared loading, error and empty-state
 * handling.
 */
package co.torvotro.cinema.view.public_app

import app.catalog.SubtitleAdapter
import android.os.Bundle
import android.view.View

import catalog.CardLayout
import co.torvotro.cinema.R
import co.torvotro.cinema.view.fragments.BaseFragment
import app.ui.binding.RecyclerBinding

class MoviesPublicFragment : BaseFragment<RecyclerBinding>(R.layout.fragment_public) {

    private lateinit var navigationHelper: CardLayout
    /** The rows of the public catalogue list, built when the list is set up. */
    lateinit var publicAdapter: SubtitleAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The helper is a fragment field, so it outlives the view; creating it only when
            // missing keeps one instance across view recreation.
            if (!::navigationHelper.isInitialized)
                navigationHelper = CardLayout()
            appbar.primaryPressed(getString(R.string.str_movies_at_cinema), text = "")
            // Layout setup and paged adapter creation run only while the list has no scroll
            // listeners, so a list already set up is not set up again.
            if (recyclerView.scrollListeners.isEmpty()) {
                navigationHelper.setLayoutAndSetup(
                    this@MoviesPublicFragment,
                    recyclerView,
                    0,
                    R.layout.item_public_movie
                )
                navigationHelper.createLoadingAndErrorPagedAdapters()
            }
            // Each load state goes to the refresh indicator and then to the helper's default
            // handling. The listener reads binding again because it may run later, when binding
            // can be null.
            navigationHelper.addLoadStateListener { state ->
                setRefreshingState(state)
                navigationHelper.loadStateDefaultsHandler(
                    this@MoviesPublicFragment,
                    binding?.recyclerView,
                    state,
                    binding?.customStateView
                )
            }
        }
    }

    companion object {
        /** Read by PublicDataNavigator before it opens this screen; the value is unused. */
        @JvmField
        val initMarker = 0
    }
}
