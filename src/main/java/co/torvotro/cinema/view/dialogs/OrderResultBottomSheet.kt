/*
 * Shows one order in a bottom sheet: its title, note, admin message and creation time. The layout
 * is then restyled by the order's status. Pending hides the header, body, loading indicator and
 * list, and shows the left image on a surface tint. Rejected and finished orders get an error or
 * green tint and load the order's shows through OrderViewModel into the list. order must be
 * assigned before the view is created, because onViewCreated reads it once.
 */
package co.torvotro.cinema.view.dialogs

import app.catalog.SubtitleAdapter
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Order
import co.torvotro.cinema.model.data_models.response_models.OrderShows
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumOrders
import co.torvotro.cinema.view_model.OrderViewModel
import app.ui.binding.CommentsBinding
import co.torvotro.cinema.utilities.setup
import app.ui.callbacks.OrdersBindingHandler
import unnamed.makeGone
import app.animation.ActionClickListener
import unnamed.makeVisible
import unnamed.setTextSafe
import app.binding.callbacks.LambdaDispatcher

class OrderResultBottomSheet : BaseDialogFragment<CommentsBinding>(R.layout.bottom_sheet_order_result) {
    var order: Order? = null
    private var adapter: SubtitleAdapter? = null
    var showAdapter: OrdersBindingHandler? = null
    var sheetAdapter: OrdersBindingHandler? = null
    /**
     * Drops the showAdapter reference when the view goes away; the other handler and adapter
     * fields are left as they are.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        showAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)

        binding?.apply {
            // Example: a 1080px screen at density 3 gives 1080 - 192 = 888, then / 3 = 296, then *
            // 1.5 = 444, then + 96 = 540px.
            val layoutParams =  list.layoutParams
            // One row: a third of the width left after 64dp, at a 1.5 ratio, plus 32dp
            layoutParams.height = ((((AppUtils.getScreenWidth(requireContext()) - AppUtils.dpToPxInt(requireContext(),64)) /3) * 1.5).toInt()) + AppUtils.dpToPxInt(requireContext(),32)

            // A tapped show goes to the orders screen (showAdapter) and the sheet closes.
            adapter = SubtitleAdapter(LambdaDispatcher(this@OrderResultBottomSheet, 1), 1)
            list.setup(adapter!!)
            // Lets links in the admin message be tapped.
            bodyText.movementMethod = LinkMovementMethod.getInstance()

            emptyText.setTextSafe(order?.title)
            timeLabel.setTextSafe(order?.note)
            bodyText.setTextSafe(order?.adminMessage)
            // A missing or non-numeric createdAt, such as "abc", falls back to 0L.
            timestamp.setReferenceTime((order?.createdAt?.let { it.toLongOrNull() } ?: 0L))

            // If type yields null, the default layout and tint stay and no shows are fetched.
            when (EnumOrders.type(order?.status)) {
                EnumOrders.Pending -> {
                    headerText.makeGone()
                    bodyText.makeGone()
                    // Pending orders never fetch, so the loading indicator and list are hidden
                    // instead of waiting for data.
                    loading.makeGone()
                    list.makeGone()
                    leftImage.makeVisible()

                    contentLayout.background.setTint(ContextCompat.getColor(requireContext(), R.color.surface))
                }

                EnumOrders.Rejected -> {
                    contentLayout.background.setTint(ContextCompat.getColor(requireContext(), R.color.error))
                    // Loading stays visible until getShows gets a success or error result.
                    getShows()
                }
                EnumOrders.Finished -> {
                    contentLayout.background.setTint(ContextCompat.getColor(requireContext(), R.color.green))
                    getShows()
                }
                null -> {}
            }
        }
        // Attached for every status, after the binding block, so it is set even when no status
        // branch ran.
        binding?.leftImage?.setOnClickListener(ActionClickListener(this, 16))
    }



    private fun getShows() {
        // The viewModels delegate scopes the view model to this fragment.
        val viewModel: OrderViewModel by viewModels()
        // An order without an id is requested as -1.
        viewModel.fetchOrderShows(order?.id ?: -1)
        binding?.apply {
            // Both callbacks hide the loading indicator; only success fills the adapter. The value
            // is expected to be OrderShows, and its shows list is passed on as ArrayList<Any?>.
            AppUtils.observeData(this@OrderResultBottomSheet, viewModel.shows, {
                loading.makeGone()
                adapter?.setItems((it as OrderShows).shows as ArrayList<Any?>?)
            }, {
                loading.makeGone()
            })
        }
    }
}
