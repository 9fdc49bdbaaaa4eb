/*
 * Lets one show, identified by the id in the arguments, be added to or removed from each custom
 * list that the view model's myLists delivers. onViewCreated works in a fixed order: it checks the
 * id, clears stale results, binds the recycler, attaches the observers and only then fetches the
 * lists. A row tap marks the row IN_FLIGHT and asks the view model to add or remove. The result
 * observers then settle the row's state and adjust the locally held item count.
 */
package co.torvotro.cinema.view.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.databinding.DataBindingUtil
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListsResponse
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.utilities.observeEvent
import co.torvotro.cinema.utilities.observeResults
import co.torvotro.cinema.view.adapters.AddShowToListAdapter
import co.torvotro.cinema.view.adapters.AddShowToListAdapter.RowState
import co.torvotro.cinema.view_model.CustomListsActionsViewModel
import app.ui.binding.BaseRecyclerItemBinding
import unnamed.makeGone
import unnamed.makeVisible

class AddShowToListBottomSheet : BaseDialogFragment<BaseRecyclerItemBinding>(R.layout.bottom_sheet_add_show_to_list) {

    val viewModel: CustomListsActionsViewModel by viewModels()
    /**
     * Lazy, so it is first built in onViewCreated, with the footer and row handlers below as its
     * callbacks.
     */
    val adapter by lazy { AddShowToListAdapter(::onFooterClick, ::onRowClick) }

    // Rows currently shown, kept locally so their item counts can be adjusted.
    var lists: List<CustomList> = listOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle and a missing id both read as -1, so a sheet not built by
        // newInstance closes at once without fetching anything.
        if ((arguments?.getInt(SHOW_ID_ARG, -1) ?: -1) == -1) {
            dismissAllowingStateLoss()
            return
        }

        // Drop add/remove results left over from an earlier open before observing.
        viewModel.clearAddRemoveResults()

        // The base class only inflates the layout; the binding is attached here and goes back to
        // null in onDestroyView.
        binding = DataBindingUtil.bind(view)
        binding?.recycler?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@AddShowToListBottomSheet.adapter
        }

        // A null lists field counts as empty and the middle handler does nothing; failures show
        // the error's first title, falling back to the generic message.
        observeResults(viewModel.myLists, { data ->
            lists = (data as CustomListsResponse).lists ?: listOf()
            updateListsUi()
        }, {}, { event ->
            showMessage(R.color.red, (event as ErrorObj).firstErrorTitle(getString(R.string.error_something_went_wrong)))
        })

        observeEvent(viewModel.addToListResult) { event ->
            val result = event?.consume() ?: return@observeEvent
            if (result.isSuccessful) {
                // +1 to the local count.
                adjustListItemCount(result.listId, +1)
                adapter.updateRow(result.listId, RowState.ADDED, +1)
                // The profile's lists and the home read the change when shown again (as ListResultCallback does).
                co.torvotro.cinema.utilities.UserSession.updateUserSessionData = true
            } else {
                // Roll back the spinner.
                adjustListItemCount(result.listId, 0)
                // A failed add puts the row back to NOT_ADDED, its state before the tap, and delta
                // 0 leaves the counts unchanged.
                adapter.updateRow(result.listId, RowState.NOT_ADDED, 0)
                showMessage(
                    R.color.red,
                    result.message ?: getString(R.string.error_something_went_wrong)
                )
            }
        }

        observeEvent(viewModel.removeFromListResult) { event ->
            val result = event?.consume() ?: return@observeEvent
            if (result.isSuccessful) {
                // Example: a list holding 3 shows drops to 2, while one already at 0 stays at 0
                // through the clamp in adjustListItemCount.
                adjustListItemCount(result.listId, -1)
                adapter.updateRow(result.listId, RowState.NOT_ADDED, -1)
                co.torvotro.cinema.utilities.UserSession.updateUserSessionData = true
            } else {
                adjustListItemCount(result.listId, 0)
                // A failed remove puts the row back to ADDED with no count change.
                adapter.updateRow(result.listId, RowState.ADDED, 0)
                showMessage(
                    R.color.red,
                    result.message ?: getString(R.string.error_something_went_wrong)
                )
            }
        }

        // For a newly created list, add the current show to it right away.
        childFragmentManager.setFragmentResultListener(
            "custom_list_create_request_key", viewLifecycleOwner
        ) { _, bundle ->
            val newListId = bundle.getParcelable<CustomList>("custom_list_created")?.id ?: 0
            // A bundle without a parcelled list yields id 0, which this check ignores.
            if (newListId > 0) {
                // The new list gets its row first, so the add below has a row to mark and tick.
                bundle.getParcelable<CustomList>("custom_list_created")?.let { lists = lists + it; updateListsUi() }
                adapter.updateRow(newListId, RowState.IN_FLIGHT, 0)
                // The outcome arrives through the addToListResult observer, the same as an add
                // started by a tap.
                viewModel.addShowToList(newListId, arguments?.getInt(SHOW_ID_ARG, -1) ?: -1)
            }
        }

        // Runs after every observer above is attached, so handlers are waiting for the first
        // response.
        viewModel.fetchMyLists()
    }

    /**
     * Rebuilds lists with the matching row copied and its count changed by delta, clamped at 0; an
     * unknown id leaves every row as it was. The adapter is not touched here; it gets the same
     * delta through updateRow.
     */
    fun adjustListItemCount(listId: Int, delta: Int) {
        lists = lists.map { row ->
            if (row.id == listId) row.copy(itemsCount = (row.itemsCount + delta).coerceAtLeast(0))
            else row
        }
    }

    /**
     * Pushes the whole local list to the adapter together with whether another list may be
     * created.
     */
    fun updateListsUi() {
        // Creating another list is allowed while fewer than 3 exist.
        val canCreate = lists.size < 3
        adapter.setLists(lists, canCreate)
        binding?.title?.let { if (lists.isEmpty() && !canCreate) it.makeVisible() else it.makeGone() }
    }

    private fun onRowClick(list: CustomList) {
        // A null state means the adapter has no row for this id. Such taps, and taps on a row
        // still waiting for a result, are ignored, so one row never has two requests running.
        val state = adapter.stateOf(list.id)
        if (state == null || state == RowState.IN_FLIGHT) return
        val showId = arguments?.getInt(SHOW_ID_ARG, -1) ?: -1
        // ADDED rows get a remove request and every other state gets an add; both first mark the
        // row IN_FLIGHT.
        if (state == RowState.ADDED) {
            // Optimistic remove. The viewmodel reports success/failure async.
            adapter.updateRow(list.id, RowState.IN_FLIGHT, 0)
            viewModel.removeShowFromList(list.id, showId)
        } else {
            adapter.updateRow(list.id, RowState.IN_FLIGHT, 0)
            viewModel.addShowToList(list.id, showId)
        }
    }

    private fun onFooterClick() {
        // Shown through childFragmentManager, the same manager on which the create-result listener
        // in onViewCreated is registered.
        CreateCustomListBottomSheet().showDialog(childFragmentManager)
    }

    companion object {
        private const val SHOW_ID_ARG = "add_show_to_list_show_id"

        /**
         * The show id lives in the arguments bundle, which the fragment framework restores after
         * recreation, so onViewCreated can read it again.
         */
        fun newInstance(showId: Int): AddShowToListBottomSheet =
            AddShowToListBottomSheet().apply { arguments = bundleOf(SHOW_ID_ARG to showId) }
    }
}
