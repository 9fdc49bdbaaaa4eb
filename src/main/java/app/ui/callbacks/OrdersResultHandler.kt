/*
 * Applies order results to OrdersFragment's list binding, and kind decides what p1 is. Kind 0 is
 * one new Order, kind 1 is a page of Orders and any other kind is an ErrorObj. The page and error
 * paths both stop the refresh spinner.
 */
package app.ui.callbacks

import unnamed.makeGone
import unnamed.makeVisible
import app.ui.binding.ListScreenBaseBinding
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.Order
import co.torvotro.cinema.model.data_models.response_models.Orders
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.fragments.OrdersFragment

class OrdersResultHandler(
    val fragment: OrdersFragment,
    val binding: ListScreenBaseBinding,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * This secondary constructor fixes kind at 1, the page handler. The other kinds come through
     * the primary constructor.
     */
    constructor(binding: ListScreenBaseBinding, fragment: OrdersFragment) : this(fragment, binding, 1)

    override fun invoke(p1: Any?) {
        binding.apply {
            when (kind) {
                0 -> {
                    val its = p1 as Order

                    // The new order goes to the top of the list. The list scrolls to it and the
                    // app bar expands so it is in view.
                    fragment.orderAdapter.insertItem(0, its)
                    recyclerView.scrollToPosition(0)

                    appBar.setExpanded(true)
                }

                1 -> {
                    val its = p1 as Orders

                    loadingView.setState(EnumLoading.SUCCESS)
                    fab.makeVisible()

                    fragment.onPagesLoaded(its.pagination?.totalPages)

                    fragment.orderAdapter.run {
                        its.orders?.let {
                            // Each page is appended to the adapter's items. A null orders list
                            // leaves the adapter untouched.
                            items.addAll(it)
                            notifyDataSetChanged()
                        }
                    }

                    refreshLayout.isRefreshing = false

                    fragment.reloadOrders(false)
                }

                else -> {
                    fragment.resetPagination()
                    // Handle error response
                    val its = p1 as ErrorObj
                    // Codes 400 through 406 count as having no orders and keep the fab visible.
                    // Any other failure hides the fab and shows the ErrorObj's own state.
                    when (its.statusCode) {
                        in 400..406 -> {
                            // No orders response
                            fab.makeVisible()
                            loadingView.setState(EnumLoading.NO_ORDERS)
                        }

                        else -> {
                            // Error response
                            fab.makeGone()
                            loadingView.setState(its.loadingStatus)
                        }
                    }

                    refreshLayout.isRefreshing = false
                }
            }
        }

    }

}
