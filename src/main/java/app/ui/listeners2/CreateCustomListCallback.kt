/*
 * Reacts to the outcome of creating or editing a custom list on a bottom sheet. A success marks
 * the user session for refresh, hands the list to the caller through a fragment result and closes
 * the sheet. A failure turns off the loading state and shows an error while the sheet stays open.
 * Each branch first resets the matching result in the sheet's view model to null.
 */
package app.ui.listeners2

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.dialogs.CreateCustomListBottomSheet

/**
 * Handler for created/updated/failed custom list results.
 * Kind 0 = created (value = CustomList), 1 = create error, 2 = updated (value = CustomList), other = update error.
 */
class CreateCustomListCallback(
    private val sheet: CreateCustomListBottomSheet,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * The value must have the type its kind expects, or the cast throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as CustomList
                sheet.viewModel.createResult.value = null
                UserSession.updateUserSessionData = true
                val result = bundleOf("custom_list_created" to list)
                // Listeners on this request key read the new list from the custom_list_created
                // entry; updates use their own key and entry.
                sheet.setFragmentResult("custom_list_create_request_key", result)
                // Allows dismissal even after the sheet's state has been saved.
                sheet.dismissAllowingStateLoss()
            }
            1 -> {
                val err = value as ErrorObj
                sheet.viewModel.createResult.value = null
                sheet.setLoading(false)
                val fallback = sheet.getString(R.string.toast_message_unknown)
                // firstErrorTitle receives the unknown-error string as its fallback text.
                sheet.showError(err.firstErrorTitle(fallback))
            }
            2 -> {
                val list = value as CustomList
                sheet.viewModel.updateResult.value = null
                UserSession.updateUserSessionData = true
                val result = bundleOf("custom_list_updated" to list)
                sheet.setFragmentResult("custom_list_update_request_key", result)
                sheet.dismissAllowingStateLoss()
            }
            else -> {
                val err = value as ErrorObj
                sheet.viewModel.updateResult.value = null
                sheet.setLoading(false)
                val fallback = sheet.getString(R.string.toast_message_unknown)
                sheet.showError(err.firstErrorTitle(fallback))
            }
        }
    }
}
