/*
 * Shows search results in a list screen and loads them page by page through SearchViewModel,
 * sending the current query with each page number. Item actions are cast to BaseClick and passed
 * to handleClick. When the view is created, it records a search-tab trigger for in-app messages
 * and then runs a setup dispatcher on the binding. While the fragment is visible it sets the host
 * MainActivity's pendingAction, and it clears that action when hidden.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.BaseListToolbarBinding
import callbacks.SearchCaseSupplier
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.utilities.OneSignalManager.Trigger
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.HorizontalSectionAdapter
import co.torvotro.cinema.view.adapters.ItemActionListener
import co.torvotro.cinema.view_model.SearchViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import app.binding.callbacks.LambdaDispatcher
import app.ui.DeferredInstanceFactory
import app.ui.OneSignalTriggers
import co.torvotro.cinema.utilities.Pagination

class SearchFragment : BaseFragment<BaseListToolbarBinding>(R.layout.fragment_search), ItemActionListener,
        Pagination {

    companion object {
    }

    val adapter: HorizontalSectionAdapter by lazy(SearchCaseSupplier(this, 2))
    val viewModelDelegate by viewModels<SearchViewModel>()
    private val pageSize by lazy(DeferredInstanceFactory(25))
    /** The filter sheet (DeferredInstanceFactory 25) that pageSize holds; its choices go with every search. */
    val filterSheet get() = pageSize as co.torvotro.cinema.view.dialogs.FilterBottomSheet
    var query         = ""

    /**
     * query is read at call time, so a change to it takes effect on the next page requested.
     */
    override fun onLoadMorePages(page: Int) = viewModelDelegate.fetchSearch(page, query)

    /**
     * A null or non-BaseClick data value makes this cast throw.
     */
    override fun onItemAction(position: Int, data: Any?) = handleClick(data as BaseClick)

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Clearing on hide means a hidden search tab leaves no pending action on the activity;
        // both branches assume the host activity is a MainActivity.
        if (hidden) (activity as MainActivity).pendingAction = null else (activity as MainActivity).pendingAction =
                SearchCaseSupplier(this, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val trigger = Trigger.SearchTabViewed
        // Trigger failures are only reported, never thrown
        synchronized(OneSignalTriggers.lock) {
            try {
                OneSignal.InAppMessages.addTrigger(trigger.key, "true")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        val setUp = LambdaDispatcher(this, 9)
        // Setup runs only when the binding exists; otherwise nothing is configured.
        binding?.let { setUp.invoke(it) }
    }

}
