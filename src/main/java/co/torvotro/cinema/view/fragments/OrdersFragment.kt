/*
 * An orders list screen that pages orders through OrderViewModel and shows a tapped order, or the
 * order waiting in UserSession, in a bottom sheet. Visibility drives most of its work. When
 * hidden, it gives navigation back to MainActivity. When shown, it resets paging if
 * UserSession.refreshOrders is set, installs a pending action and calls reloadOrders unless orders
 * are still loading. reloadOrders and showOrderResult share the lazily built adapter and the
 * single reused sheet. observe connects a result LiveData to success and error handlers for the
 * view's lifetime.
 */
package co.torvotro.cinema.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.callbacks.OrdersAction
import app.ui.callbacks.OrdersBindingHandler
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Order
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.FooterListAdapter
import co.torvotro.cinema.view.adapters.ItemActionListener
import co.torvotro.cinema.view.dialogs.OrderResultBottomSheet
import co.torvotro.cinema.view_model.OrderViewModel
import app.ui.binding.ListScreenBaseBinding
import app.ui.DeferredInstanceFactory
import co.torvotro.cinema.utilities.Pagination
import co.torvotro.cinema.utilities.currentPage
import co.torvotro.cinema.utilities.totalPages
import androidx.lifecycle.LiveData
import app.ui.ResultObserver
import co.torvotro.cinema.view.cast.CastController

class OrdersFragment : BaseFragment<ListScreenBaseBinding>(
    R.layout.fragment_orders
), ItemActionListener, Pagination {
    /**
     * Built on first access; the cast throws if another adapter type comes back.
     */
    val orderAdapter: FooterListAdapter by lazy { OrdersAction(this, 1).invoke() as FooterListAdapter }
    val orderViewModel: OrderViewModel by viewModels()
    /**
     * One sheet is created once and reused for every order shown.
     */
    val resultSheet: OrderResultBottomSheet by lazy { DeferredInstanceFactory(23).invoke() as OrderResultBottomSheet }
    override fun onLoadMorePages(page: Int) = orderViewModel.fetchOrders(page)
    override fun onItemAction(position: Int, data: Any?) {
        // data must be an Order or the cast throws.
        AppUtils.vibrate(requireContext(), 1)
        showOrderResult(data as Order)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The same reset used on refresh: page counters go to 0 and 2 and the items are cleared.
        if (requestCode == 1) {
            currentPage = 0
            totalPages = 2
            orderAdapter.clearItems()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ordersHandler = OrdersBindingHandler(this, 0)
        binding?.let { ordersHandler.invoke(it) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The casts to MainActivity here and below throw if the host is any other activity.
        if (hidden) {
            (activity as MainActivity).canNavigate = true
            (activity as MainActivity).pendingAction = null
        } else {
            // The flag is consumed once, so a later show does not clear the list again.
            if(UserSession.refreshOrders)
            {
                UserSession.refreshOrders = false
                currentPage = 0
                totalPages = 2
                orderAdapter.clearItems()
            }
            (activity as MainActivity).canNavigate = false
            (activity as MainActivity).updateCastControllerVisibility(false)
            (activity as MainActivity).pendingAction = { OrdersAction(this, 0).invoke() }
            // Skipped while a fetch is in progress; tells reloadOrders whether the adapter already
            // holds items.
            if (orderViewModel.orders.value !is Results.Loading) reloadOrders(orderAdapter.items.size > 0)
        }
    }

    // Reloads a non-empty list; otherwise opens the pending order if it is listed
    fun reloadOrders(sameOrders: Boolean) {
        // Nothing happens without a pending order id.
        if (UserSession.pendingOrderId != null) {
            // Example: pending id 5 with 3 items listed, so the list is cleared and the method
            // returns, keeping id 5 for a later call.
            if (sameOrders) {
                currentPage = 0
                totalPages = 2
                orderAdapter.clearItems()
                return
            }
            // Otherwise the listed items are searched for the pending id and a match opens the
            // sheet.
            orderAdapter.items.firstOrNull { (it as Order).id == UserSession.pendingOrderId }?.let { showOrderResult(it as Order) }
            // The pending id is cleared whenever items exist, whether or not a match was found.
            if (orderAdapter.items.size > 0) UserSession.pendingOrderId = null
        }
    }

    fun showOrderResult(order: Order) {
        // The order is set before showing, and the two handlers are assigned after showDialog.
        resultSheet.order = order
        resultSheet.showDialog(childFragmentManager)
        resultSheet.showAdapter = OrdersBindingHandler(this, 2)
        resultSheet.sheetAdapter = OrdersBindingHandler(this, 3)
    }

    /** Set when the list reloads from its first page (pull to refresh). */
    var isInitialLoad = true

    /** True while the cast controller casts (state ON). */
    val isCastConnected: Boolean
        get() = (activity as? MainActivity)?.binding?.castController?.state == CastController.ON

    /** Success data and the ErrorObj of an error of a result live data go to their handlers. */
    fun observe(liveData: LiveData<*>?, success: (Any?) -> Unit, error: (Any?) -> Unit) {
        // Tied to viewLifecycleOwner, so delivery stops with the view; a null liveData registers
        // nothing, and the middle handler ignores its input.
        liveData?.observe(viewLifecycleOwner, ResultObserver(success, {}, error, 0))
    }

    companion object {
        const val defaultState = 0
    }
}
