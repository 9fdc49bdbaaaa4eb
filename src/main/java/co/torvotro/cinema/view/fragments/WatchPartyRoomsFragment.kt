package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.callbacks.WatchPartyRoomsAction
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.utilities.WatchPartyRoomsScope
import co.torvotro.cinema.view.adapters.ItemActionListener
import co.torvotro.cinema.view_model.WatchPartyRoomsViewModel
import app.ui.binding.BaseListToolbarBinding
import app.binding.callbacks.LambdaDispatcher
import co.torvotro.cinema.utilities.Pagination

/**
 * Lists watch party rooms for one scope taken from the arguments. Pagination asks the view model
 * for each page within that scope, and item actions are treated as clicks. All view binding setup
 * is handed to a dispatcher object in onViewCreated.
 */
class WatchPartyRoomsFragment : BaseFragment<BaseListToolbarBinding>(
    R.layout.fragment_search
), ItemActionListener, Pagination {

    /**
     * The scope is read from the arguments again on every call, so all pages use the same scope
     * unless the arguments change.
     */
    override fun onLoadMorePages(page: Int) = viewModelDelegate.fetchPage(scope, page)

    override fun onItemAction(actionId: Int, data: Any?) {
        // data must be a BaseClick; null or any other type throws ClassCastException.
        handleClick(data as BaseClick)
    }

    // Falls back to the public scope when the argument is missing or unknown
    val scope: WatchPartyRoomsScope
        get() = arguments?.getString("WATCH_PARTY_ROOMS_SCOPE")
            ?.let { runCatching { WatchPartyRoomsScope.valueOf(it) }.getOrNull() }
            ?: WatchPartyRoomsScope.PUBLIC

    val viewModelDelegate by viewModels<WatchPartyRoomsViewModel>()

    /**
     * The action object serves as the lazy initializer and runs on the first read of value.
     */
    val roomsAdapter = lazy(WatchPartyRoomsAction(this, 0))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val setup = LambdaDispatcher(this, 12)
        // Setup is skipped entirely when the binding is null.
        binding?.let(setup)
    }

    companion object {
        const val NO_VALUE = 0
    }
}
