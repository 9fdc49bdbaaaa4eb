/*
 * Applies network results to the add-show-to-list sheet. Kinds 0 and 1 handle loading the user's
 * custom lists, kind 2 handles the result of adding the show to one list, and any other kind
 * handles removing it. Add and remove results arrive as a list id paired with a Results value. A
 * success changes the list's count, its row state and the session flag and shows a green message;
 * an error shows a red one. After each add or remove result, the matching view model field is
 * reset to null.
 */
package app.ui.listeners2

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListsResponse
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.adapters.AddShowToListAdapter
import co.torvotro.cinema.view.dialogs.AddShowToListBottomSheet
import unnamed.makeGone
import viewmodel.AddRemoveResult

class ListResultCallback(
    private val sheet: AddShowToListBottomSheet,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> { // lists success response -> update lists ui
                val response = result as CustomListsResponse
                // A response without lists is shown as an empty list; the loading view is hidden
                // only after the rows are updated.
                sheet.lists = response.lists ?: emptyList()
                sheet.updateListsUi()
                sheet.binding?.loading?.makeGone()
            }
            1 -> { // lists error
                val error = result as ErrorObj
                sheet.binding?.loading?.makeGone()
                val fb = sheet.getString(R.string.toast_message_unknown)
                sheet.showMessage(R.color.red, error.firstErrorTitle(fb))
            }
            2 -> { // add show to list result
                // Any result that is not an AddRemoveResult throws ClassCastException here.
                val (listId, res) = result as AddRemoveResult
                when (res) {
                    is Results.Success -> {
                        sheet.adjustListItemCount(listId, 1)
                        sheet.adapter.updateRow(listId, AddShowToListAdapter.RowState.ADDED, delta = 1)
                        UserSession.updateUserSessionData = true
                        // The message names the list found by id in sheet.lists; if no list
                        // matches, the name is empty.
                        val listName = sheet.lists.firstOrNull { it.id == listId }?.name ?: ""
                        sheet.showMessage(R.color.green, sheet.getString(R.string.toast_message_added_to_list, listName))
                    }
                    is Results.Error -> {
                        // Only the first error's code is checked. CUSTOM_LIST_17 leaves the row
                        // marked ADDED with no count change and no message. Any other error resets
                        // the row to NOT_ADDED and shows the error title, using the unknown-error
                        // text when the error object is null.
                        val isAlreadyListed = res.error?.errors?.firstOrNull()?.code == "CUSTOM_LIST_17"
                        if (isAlreadyListed) {
                            sheet.adapter.updateRow(listId, AddShowToListAdapter.RowState.ADDED, delta = 0)
                        } else {
                            sheet.adapter.updateRow(listId, AddShowToListAdapter.RowState.NOT_ADDED, delta = 0)
                            val errorMsg = res.error?.firstErrorTitle(sheet.getString(R.string.toast_message_unknown))
                                ?: sheet.getString(R.string.toast_message_unknown)
                            sheet.showMessage(R.color.red, errorMsg)
                        }
                    }
                    else -> {}
                }
                // Runs for every Results variant, including those that the when above ignores.
                sheet.viewModel.addToListResult.value = null
            }
            else -> { // remove show from list result
                val (listId, res) = result as AddRemoveResult
                when (res) {
                    is Results.Success -> {
                        // Mirrors the add case with -1. A failed removal puts the row back to
                        // ADDED without changing its count.
                        sheet.adjustListItemCount(listId, -1)
                        sheet.adapter.updateRow(listId, AddShowToListAdapter.RowState.NOT_ADDED, delta = -1)
                        UserSession.updateUserSessionData = true
                        val listName = sheet.lists.firstOrNull { it.id == listId }?.name ?: ""
                        sheet.showMessage(R.color.green, sheet.getString(R.string.toast_message_removed_from_list, listName))
                    }
                    is Results.Error -> {
                        sheet.adapter.updateRow(listId, AddShowToListAdapter.RowState.ADDED, delta = 0)
                        val errorMsg = res.error?.firstErrorTitle(sheet.getString(R.string.toast_message_unknown))
                            ?: sheet.getString(R.string.toast_message_unknown)
                        sheet.showMessage(R.color.red, errorMsg)
                    }
                    else -> {}
                }
                sheet.viewModel.removeFromListResult.value = null
            }
        }
    }
}
