/*
 * Sets up and drives the orders screen for OrdersFragment, and kind selects the job. Kind 0 binds
 * a ListScreenBaseBinding and registers observers. Kind 1 handles a delete result, kind 2 opens a
 * Data item and any other kind asks the view model to delete an Order. The kind 1 handler and the
 * list's OrdersResultHandler instances receive data only through observers registered in kind 0.
 */
package app.ui.callbacks

import unnamed.showSnackbar

import android.os.Bundle
import app.ui.ScrollListener
import app.ui.binding.ListScreenBaseBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.Order
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.setup
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.fragments.OrdersFragment
import E2.TaggedClickListener
import co.torvotro.cinema.utilities.Constants
import co.torvotro.cinema.utilities.runDelayed
import co.torvotro.cinema.utilities.runSafely
import co.torvotro.cinema.utilities.toBaseClick

class OrdersBindingHandler(val fragment: OrdersFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val its = p1 as ListScreenBaseBinding

                // Layout changes inside the root coordinator no longer animate its parent
                // containers.
                its.rootCoordinator.layoutTransition.setAnimateParentHierarchy(false)
                its.toolBar.bindFragment(fragment)
                its.recyclerView.apply {
                    this.setup(
                        fragment.orderAdapter,
                        verticalOrientation = true
                    )
                    addOnScrollListener(ScrollListener(its.fab))
                    fragment.attachPagination(this)
                }
                (fragment.activity as MainActivity).canNavigate =
                    false

                (fragment.activity as MainActivity)
                    .updateCastControllerVisibility(false)

                (fragment.activity as MainActivity).pendingAction = {
                    its.recyclerView.layoutParams.height =
                        when {
                            // The height is half of Constants.bottomHeight adjusted in dp. A
                            // connected cast subtracts 46, a navigation bar adds 50 and neither
                            // adds 66. The cast check comes first, so it wins when both hold.
                            fragment.isCastConnected ->
                                AppUtils.dpToPx(
                                    Constants.bottomHeight / 2 - 46f
                                )

                            AppUtils.isNavigationBar ->
                                AppUtils.dpToPx(
                                    Constants.bottomHeight / 2 + 50f
                                )

                            else -> AppUtils.dpToPx(Constants.bottomHeight / 2 + 66f)
                        }
                }

                // The loading view's action button retries the client-paginated load with
                // initialLoad false, wrapped in runSafely.
                LoadingView.bindActionButton(its.loadingView) {
                    fragment.runSafely {
                        fragment.orderViewModel.loadOrders(
                            "client",
                            false
                        )
                    }
                }

                its.fab.setOnClickListener(TaggedClickListener(17, fragment, its))

                // Pull-to-refresh clears pagination and the adapter and rewinds the view model to
                // page 1 before loading, so the first page is not appended to stale items.
                its.refreshLayout.setOnRefreshListener {
                    fragment.resetPagination()
                    fragment.orderAdapter.clearItems()
                    fragment.orderViewModel.page = 1
                    fragment.orderViewModel.loadOrders(
                        pagination = "client",
                        initialLoad = true
                    )
                    fragment.isInitialLoad = true
                }

                // Order list results go to the kind 1 OrdersResultHandler and errors go to kind 2,
                // and both share this binding.
                fragment.observe(
                    fragment.orderViewModel.orders,
                    OrdersResultHandler(its, fragment),
                    OrdersResultHandler(fragment, its, 2)
                )
                // Observation is tied to viewLifecycleOwner, so delete results stop arriving once
                // the fragment's view is destroyed.
                fragment.orderViewModel.deleteOrderResult.observe(
                    fragment.viewLifecycleOwner,
                    OrdersBindingHandler(fragment, 1)
                )
            }

            1 -> {
                val its = p1 as Results<*>?

                when (its) {
                    is Results.Success<*> -> {

                        fragment.resultSheet.dismiss()

                        // Remove the deleted order from the list
                        fragment.orderViewModel.order?.let {
                            fragment.orderAdapter.run {
                                // The index is read before removal because the item can no longer
                                // be found afterwards, and notifyItemRemoved needs its old
                                // position.
                                val index = this.items.indexOf(it)
                                this.items.remove(it)
                                this.notifyItemRemoved(index)
                            }
                        }

                        // The pending order is cleared only on success, so it stays set after an
                        // error.
                        fragment.orderViewModel.order = null
                    }

                    is Results.Error -> {
                        fragment.resultSheet.dismiss()

                        // Falls back to the failedValidation string when the error carries no
                        // message.
                        fragment.binding?.root?.showSnackbar(
                            text = its.error?.errors?.firstOrNull()?.message
                                ?: fragment.getString(R.string.failedValidation)
                        )

                    }

                    else -> {
                    }
                }
            }

            2 -> {
                val its = p1 as Data
                // The show tapped in the result sheet opens its title.
                fragment.handleClick(its.toBaseClick())

                // The title update is delayed by 300 ms through runDelayed.
                fragment.runDelayed(300L) {
                    fragment.callback?.updateTitle(
                        fragment.getString(
                            R.string.orders
                        ), fragment
                    )
                }
            }

            else -> {
                // This only starts the deletion. Its outcome comes back through deleteOrderResult
                // to the kind 1 handler.
                val order = p1 as Order

                fragment.orderViewModel.deleteOrder(order)
            }
        }
    }

}
