/*
 * Applies the outcome of an order request to the order-results sheet: a results object refills the
 * sheet's adapter, and an error object is shown as a toast. The argument order at construction
 * fixes which of the two an instance handles. Both paths hide the progress bar and clear the
 * adapter.
 */
package app.ui.listeners2

import app.ui.binding.CommentsBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.OrderShows
import co.torvotro.cinema.utilities.showToast
import co.torvotro.cinema.view.dialogs.OrderResultBottomSheet

class OrderResultCallback : (Any?) -> Unit {
    /**
     * Binding first gives mode 0 (results) and sheet first gives mode 1 (error); only the argument
     * order tells the two apart.
     */
    constructor(binding: CommentsBinding, sheet: OrderResultBottomSheet) : this(mode = 0, sheet, binding)
    constructor(sheet: OrderResultBottomSheet, binding: CommentsBinding) : this(mode = 1, sheet, binding)

    private val mode: Int

    private val sheet: OrderResultBottomSheet
    private val binding: CommentsBinding

    private constructor(mode: Int, sheet: OrderResultBottomSheet, binding: CommentsBinding) {
        this.mode = mode
        this.sheet = sheet
        this.binding = binding
    }

    override fun invoke(obj: Any?): Unit = when (mode) {
        0 -> {
            val data = obj as OrderShows
            with(binding) {
                progressBar.makeGone()
                sheet.orderResultsAdapter.clearItems()
                sheet.orderResultsAdapter.setItems(data.shows)
                // Clearing before setItems replaces the old results rather than appending to them,
                // and the list then scrolls back to the first new item.
                list.smoothScrollToPosition(0)
            }
        }

        else -> {
            val errorObj = obj as ErrorObj
            val errorMessage =
                errorObj.errors?.firstOrNull()?.message ?: sheet.requireContext().getString(R.string.error_message)
            sheet.context?.showToast(errorMessage)
            with(binding) {
                progressBar.makeGone()
                sheet.orderResultsAdapter.clearItems()
            }
        }
    }
}
