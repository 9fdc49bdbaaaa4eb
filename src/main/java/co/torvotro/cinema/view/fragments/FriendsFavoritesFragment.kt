/*
 * Shows a paged list of friends' favorites under a toolbar, backed by FriendsFavoritesViewModel.
 * When the view is created, it sets up the toolbar and its title, attaches the lazily built
 * adapter and pagination to the recycler view, and observes viewModel.friendsFavorites. That
 * observer sends success, empty and error results to separate handlers. Later pages arrive through
 * onLoadMorePages, which asks the view model for that page, so each page's result comes back
 * through the same observer.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.callbacks.FriendsFavoritesAction
import app.ui.callbacks.FriendsFavoritesResultHandler as FriendsFavoritesReducer
import app.player.callbacks.CallbackDispatcher as BindingAction
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.observeAll
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.view.adapters.AdapterMarker
import co.torvotro.cinema.view.adapters.CardListAdapter
import co.torvotro.cinema.view_model.FriendsFavoritesViewModel
import app.ui.binding.BaseListToolbarBinding
import extensions.setupList
import co.torvotro.cinema.utilities.Pagination as FragmentHost

class FriendsFavoritesFragment : BaseFragment<BaseListToolbarBinding>(R.layout.fragment_search),
    AdapterMarker, FragmentHost {
    private val viewModel: FriendsFavoritesViewModel by viewModels()
    /**
     * This is built on first access, which happens in setupList during onViewCreated. The cast
     * throws if the invoked action does not return a CardListAdapter.
     */
    val adapter: CardListAdapter by lazy { FriendsFavoritesAction(this, 1).invoke() as CardListAdapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If binding is null, the toolbar, list and loading button are not set up, but the
        // observer below is still registered.
        binding?.let { bound ->
            bound.toolBar.run {
                bindFragment(this@FriendsFavoritesFragment)
                setNavigationClickListener(FriendsFavoritesAction(this@FriendsFavoritesFragment, 0))
                // The title falls back to the string resource when there are no arguments or no
                // "SECTION_TITLE" entry.
                val finalTitle = arguments?.getString("SECTION_TITLE") ?: this@FriendsFavoritesFragment.getString(
                    R.string.friends_favorites_title
                )
                setTitle(finalTitle)
            }
            bound.recyclerView.setupList(adapter, 1, null, 3, false)
            // The list is ready with its adapter before pagination is attached to it.
            attachPagination(bound.recyclerView)
            LoadingView.bindActionButton(bound.loading, BindingAction(10, bound, this))
        }

        // This is registered outside the binding check, so results are observed even when the
        // views were not bound.
        observeAll(
            viewModel.friendsFavorites,
            success = FriendsFavoritesReducer(this, 0),
            empty = { FriendsFavoritesAction(this, 2).invoke() },
            error = FriendsFavoritesReducer(this, 1)
        )
    }

    /**
     * Every page the list scrolls to starts a new fetch of that page.
     */
    override fun onLoadMorePages(page: Int) {
        viewModel.getFriendsFavorites(page)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
