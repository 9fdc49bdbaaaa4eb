/*
 * Routes every outcome on the custom list detail screen through one function object, with the
 * `type` given at construction picking the branch and deciding what `data` is cast to. Type 13
 * sets the screen up: it wires the toolbar, buttons, recycler and pagination, then registers new
 * instances of this same class with other type codes on the view model's live data, so later
 * emissions come back into this `when`. The branches share state kept on the fragment:
 * `pendingClickIndex` and `scrollIndex` for reorders, the adapter's items and `selectedShowId`,
 * and `customList` with its item count. Each result live data (reorder, like, unlike, delete,
 * remove) is set back to null once it has been handled.
 */
package app.ui.callbacks

import unnamed.makeVisible
import unnamed.showAlertDialog
import unnamed.showSnackbar

import app.callback.ActionDispatcher
import app.player.callbacks.CallbackDispatcher
import app.ui.binding.BaseFormBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListItem
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListItemsResponse
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.setup
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.observeState
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.CustomListItemClickListener
import co.torvotro.cinema.view.adapters.CustomListItemViewHolder
import co.torvotro.cinema.view.fragments.CustomListDetailFragment
import viewmodel.RemoveItemResult

/**
 * Each instance handles one kind of event. The cast of `data` in each branch must match the value
 * the registration feeds in, because a plain `as` cast on the wrong type throws
 * ClassCastException.
 */
class CustomListDetailObserver(
    private val fragment: CustomListDetailFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (type) {

            // ===== items =====
            0 -> {
                // Error handler for paged item loading, registered in type 13. The header list
                // that is already shown stays on screen and only gets a snackbar. When there is no
                // header yet, the full-screen loading view takes the error's status instead.
                val res = data as ErrorObj

                fragment.resetPagination()
                if (fragment.customList != null) {
                    fragment.binding?.root?.showSnackbar(
                        fragment.getString(R.string.server_error_title),
                        R.color.red
                    )
                } else {
                    fragment.binding?.loading?.setState(res.loadingStatus)
                }
            }

            // ===== reorder =====
            1 -> {
                // Reorder succeeded. The stored result is cleared so that an observer attaching
                // later does not receive this reorder again.
                fragment.customListDetailViewModel.reorderResult.value = null
                // -1 is the "no drag in progress" marker that the type 2 branch checks before it
                // undoes a move.
                fragment.pendingClickIndex = -1
                fragment.scrollIndex = -1
                fragment.isRefreshing = false
                fragment.adapter.clearSelection()
            }

            2 -> {
                val res = data as ErrorObj
                fragment.customListDetailViewModel.reorderResult.value = null

                // When a reorder fails, the moved item goes back from scrollIndex (where it was
                // dropped) to pendingClickIndex (where it started). Both must be valid and differ,
                // otherwise nothing moved.
                if (fragment.pendingClickIndex >= 0 &&
                    fragment.scrollIndex >= 0 &&
                    fragment.pendingClickIndex != fragment.scrollIndex
                ) {
                    // Reverses the drag. For example, an item taken from index 2 and dropped at 5
                    // gives moveItem(5, 2), which returns it to its starting place.
                    fragment.adapter.moveItem(
                        fragment.scrollIndex,
                        fragment.pendingClickIndex
                    )
                }

                // The indices and selection are reset after the rollback, so the rollback still
                // uses the drag positions.
                fragment.pendingClickIndex = -1
                fragment.scrollIndex = -1
                fragment.isRefreshing = false
                fragment.adapter.clearSelection()

                // The error's first title is shown, with the reordering_failed text passed to
                // firstErrorTitle.
                fragment.binding?.root?.showSnackbar(
                    res.firstErrorTitle(fragment.getString(R.string.reordering_failed)),
                    R.color.red
                )
            }

            // ===== like =====
            3 -> fragment.customListDetailViewModel.likeResult.value = null

            4 -> {
                val res = data as ErrorObj

                // The like request failed. toggleLike(true) runs here, while the unlike failure at
                // type 6 calls toggleLike(false).
                fragment.toggleLike(true)
                fragment.binding?.root?.showSnackbar(
                    res.firstErrorTitle(fragment.getString(R.string.server_error_title)),
                    R.color.red
                )
                // The result is cleared only after the snackbar has been shown.
                fragment.customListDetailViewModel.likeResult.value = null
            }

            // ===== unlike =====
            5 -> fragment.customListDetailViewModel.unlikeResult.value = null

            6 -> {
                val res = data as ErrorObj

                fragment.toggleLike(false)
                fragment.binding?.root?.showSnackbar(
                    res.firstErrorTitle(fragment.getString(R.string.server_error_title)),
                    R.color.red
                )
                fragment.customListDetailViewModel.unlikeResult.value = null
            }

            // ===== remove item =====
            7 -> {
                val result = data as RemoveItemResult
                // The result is cleared first because this branch handles both success and error
                // for a single observeData registration.
                fragment.customListDetailViewModel.removeResult.value = null

                val removedShowId = result.showId

                when (val outcome = result.result) {

                    is Results.Success<*> -> {
                        val list = fragment.adapter.items
                        // The row is found by showId rather than by position. If no row matches
                        // (for example, a page not loaded yet), the adapter is left as it is.
                        val index = list.indexOfFirst { (it as CustomListItem).showId == removedShowId }
                        if (index >= 0) {
                            list.removeAt(index)
                            fragment.adapter.notifyItemRemoved(index)
                        }

                        // The selection is cleared only when the removed show was the selected
                        // one.
                        if (fragment.adapter.selectedShowId == removedShowId) {
                            fragment.adapter.clearSelection()
                        }

                        fragment.customList?.let { list ->
                            val updatedCount =
                                (list.itemsCount - 1).coerceAtLeast(0)

                            // customList is replaced with a copy rather than changed in place.
                            fragment.customList = list.copy(
                                itemsCount = updatedCount
                            )

                            fragment.customList?.let { list ->
                                fragment.binding?.let {
                                    // Redraws the header bound to the binding, so it shows the new
                                    // count.
                                    CustomListBinder(
                                        fragment,
                                        list
                                    ).invoke(it)
                                }
                                // Pushes the updated list into the `list` live data, which type 13
                                // observes with a type 8 observer.
                                fragment.customListDetailViewModel.list.postValue(Results.Success(list))
                            }
                        }

                        // UserSession.dataChanged is set to true after a removal succeeds.
                        UserSession.dataChanged = true

                        fragment.binding?.root?.showSnackbar(
                            fragment.getString(R.string.item_removed_from_list),
                            R.color.green
                        )
                    }

                    is Results.Error -> fragment.binding?.root?.showSnackbar(
                        outcome.error?.firstErrorTitle(
                            fragment.getString(R.string.server_error_title)
                        )
                            ?: fragment.getString(R.string.server_error_title),
                        R.color.red
                    )

                    else -> {}
                }
            }

            // ===== fetch list =====
            8 -> fragment.apply {
                // Custom list fetched. It is stored on the fragment before the header is bound,
                // and the loading view is then switched to SUCCESS.
                val res = data as CustomList
                customList = res
                binding?.let { CustomListBinder(res, fragment).invoke(it) }
                binding?.let { CustomListBinder(fragment, res).invoke(it) }
                binding?.loading?.setState(EnumLoading.SUCCESS)
            }

            9 -> {
                val res = data as ErrorObj

                // If any error carries code CUSTOM_LIST_07, the loading view shows PRIVATE_DATA. A
                // null `errors` list makes `== true` false, so the error's own loadingStatus is
                // used.
                val isPrivate = res.errors?.any {
                    it?.code == "CUSTOM_LIST_07"
                } == true

                fragment.binding?.loading?.setState(
                    if (isPrivate) EnumLoading.PRIVATE_DATA else res.loadingStatus
                )
            }

            // ===== delete =====
            10 -> {
                // Delete succeeded. The activity is notified through `callback`, and when
                // `callback` is null nothing is notified.
                fragment.customListDetailViewModel.deleteResult.value = null
                UserSession.dataChanged = true
                (fragment.callback as BaseActivity?)?.onContentDeleted()
            }

            11 -> {
                val res = data as ErrorObj
                fragment.customListDetailViewModel.deleteResult.value = null
                fragment.binding?.root?.showSnackbar(
                    res.firstErrorTitle(fragment.getString(R.string.server_error_title)),
                    R.color.red
                )
            }

            // ===== confirm item removal =====
            12 -> {
                // Asks before removing an item. The selection is cleared before the dialog opens,
                // and no dialog appears while the binding is null.
                val item = data as CustomListItem
                fragment.binding?.root?.let { root ->
                    fragment.adapter.clearSelection()
                    // The trailing lambda given to showAlertDialog runs CallbackDispatcher with
                    // code 8 and this item.
                    root.showAlertDialog(
                        fragment.getString(R.string.remove_item_title),
                        fragment.getString(R.string.remove_item_message),
                        fragment.getString(R.string.remove_item_confirm),
                        fragment.getString(R.string.remove_item_cancel),
                    ) { CallbackDispatcher(8, fragment, item).invoke() }
                }
            }

            // ===== init =====
            13 -> {
                (data as BaseFormBinding).apply {
                    // Screen setup. `data` is the form binding, and every observer below is tied
                    // to viewLifecycleOwner.
                    toolbar.bindFragment(fragment)
                    toolbar.setNavigationClickListener {
                        CustomListDetailActions(
                            fragment,
                            4
                        ).invoke()
                    }

                    toolbar.binding.backImage.setOnClickListener(
                        CustomListClickListener(
                            fragment, 0
                        )
                    )

                    // Pagination is attached to the same recycler right after the adapter is set
                    // up.
                    recycler.setup(fragment.adapter, 1)
                    fragment.attachPagination(recycler)

                    LoadingView.bindActionButton(
                        loading, CallbackDispatcher(
                            9,
                            this,
                            fragment
                        )
                    )

                    play.setOnClickListener(
                        CustomListClickListener(
                            fragment,
                            1
                        )
                    )

                    heart.setOnClickListener(
                        CustomListClickListener(
                            fragment,
                            2
                        )
                    )

                    download.setOnClickListener(
                        CustomListClickListener(
                            fragment,
                            3
                        )
                    )
                    // Listen for list update results
                    fragment.childFragmentManager.setFragmentResultListener(
                        "custom_list_update_request_key", fragment.viewLifecycleOwner,
                        ActionDispatcher(
                            fragment,
                            19
                        )
                    )

                    // Observe custom list data
                    observeState(
                        fragment.viewLifecycleOwner,
                        fragment.customListDetailViewModel.list,
                        CustomListDetailObserver(fragment, 8),
                        { CustomListDetailActions(fragment, 1).invoke() },
                        CustomListDetailObserver(fragment, 9)
                    )

                    // Item pages arrive through a type 15 instance, which matches no branch and so
                    // lands in the `else` append path. Errors go to type 0.
                    AppUtils.observeResult(
                        fragment.viewLifecycleOwner,
                        fragment.customListDetailViewModel.items,
                        CustomListDetailObserver(fragment, 15),
                        CustomListDetailObserver(fragment, 0)
                    )

                    AppUtils.observeResult(
                        fragment.viewLifecycleOwner,
                        fragment.customListDetailViewModel.likeResult,
                        CustomListDetailObserver(fragment, 3),
                        CustomListDetailObserver(fragment, 4)
                    )

                    AppUtils.observeResult(
                        fragment.viewLifecycleOwner,
                        fragment.customListDetailViewModel.unlikeResult,
                        CustomListDetailObserver(fragment, 5),
                        CustomListDetailObserver(fragment, 6)
                    )

                    AppUtils.observeResult(
                        fragment.viewLifecycleOwner,
                        fragment.customListDetailViewModel.deleteResult,
                        CustomListDetailObserver(fragment, 10),
                        CustomListDetailObserver(fragment, 11)
                    )

                    AppUtils.observeResult(
                        fragment.viewLifecycleOwner,
                        fragment.customListDetailViewModel.reorderResult,
                        CustomListDetailObserver(fragment, 1),
                        CustomListDetailObserver(fragment, 2)
                    )

                    // removeResult gets a single handler because type 7 separates success from
                    // error itself through Results.
                    AppUtils.observeData(
                        fragment,
                        fragment.customListDetailViewModel.removeResult,
                        CustomListDetailObserver(fragment, 7)
                    )

                    // The list is fetched only when nothing is cached yet, so a recreated view
                    // reuses the list already loaded.
                    if (fragment.customListDetailViewModel.list.value == null)
                        fragment.customListDetailViewModel.fetchList(fragment.customListId)
                }
            }

            14 -> {
                // An item row was selected. Anything that is not a CustomListItemViewHolder is
                // ignored.
                val viewHolder = data as? CustomListItemViewHolder ?: return

                // adapterPosition is -1 when the holder is not bound. getOrNull then returns null,
                // and the branch returns early.
                val position = viewHolder.adapterPosition
                val item = fragment.adapter.items.getOrNull(position) as? CustomListItem ?: return

                // ---- Selection logic (list detail behavior) ----
                fragment.selectedIndex = item.id

                val adapter = fragment.adapter
                val newShowId = item.showId
                val previousShowId = adapter.selectedShowId

                // Selecting the show that is already selected does nothing more.
                if (previousShowId == newShowId) return
                adapter.selectedShowId = newShowId

                // -1 means nothing was selected before. Otherwise the old row is found by showId
                // and redrawn.
                previousShowId.takeIf { it != -1 }?.let { oldShowId ->
                    adapter.items.indexOfFirst { (it as CustomListItem).showId == oldShowId }
                        .takeIf { it >= 0 }
                        ?.let(adapter::notifyItemChanged)
                }

                // Bind the item action handler to the selected holder's view
                val holderAdapter = viewHolder.adapter
                // The position is read again from the holder's own adapter before the image click
                // listener is attached.
                val adapterPosition = viewHolder.adapterPosition
                if (adapterPosition != -1) {
                    val boundItem = holderAdapter.items.getOrNull(adapterPosition)
                    val listener = holderAdapter.observer
                    if (boundItem != null && listener != null) {
                        viewHolder.imageView.makeVisible()
                        viewHolder.imageView.setOnClickListener(
                            CustomListItemClickListener(listener, boundItem as CustomListItem, 1)
                        )
                    }
                }
            }

            else -> {
                // Appends one page of items. For example, with 20 rows already shown and 10 new
                // ones, the insert range is (20, 10). An empty or null page calls resetPagination
                // instead.
                val items = (data as CustomListItemsResponse).items
                if (!items.isNullOrEmpty())
                    fragment.onPagesLoaded(data.pagination?.totalPages).apply {
                        fragment.adapter.let {
                            val start = it.items.size
                            it.items.addAll(items)
                            it.notifyItemRangeInserted(start, items.size)
                        }
                    }
                else
                    fragment.resetPagination()
            }
        }
    }
}
