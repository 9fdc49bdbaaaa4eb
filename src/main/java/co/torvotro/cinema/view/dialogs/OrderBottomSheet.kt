/*
 * Keeps the chosen category in a Ref.ObjectRef shared by the category radio buttons and the submit
 * dispatcher, so what a button tap sets is what submit reads. The view model comes lazily through
 * ActionLambda. The category buttons are rebuilt on every answer, and the order result is watched
 * for new answers only.
 */
package co.torvotro.cinema.view.dialogs

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import C2.ClickDispatcher
import E2.TaggedClickListener
import app.player.callbacks.ActionLambda
import app.ui.binding.FilterFormBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Order
import co.torvotro.cinema.model.data_models.response_models.OrderCategories
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.view_model.OrderViewModel
import kotlin.jvm.internal.Ref

/**
 * Content order form: a title, a note and one category. The categories come from the parent
 * fragment's OrderViewModel; submitting validates and sends the order (ClickDispatcher kind 2),
 * and a made order goes to [callback] before the sheet closes.
 */
class OrderBottomSheet : BaseDialogFragment<FilterFormBinding>(R.layout.bottom_sheet_order) {
    val viewModel = lazy(ActionLambda(this, 7))
    var callback: ((Any?) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        // Null until a category is tapped. It outlives a reload of the category list, which uses
        // it to check the chosen button again.
        val selectedCategory = Ref.ObjectRef<Int?>()
        // Without a view model nothing is bound, observed or fetched, and the sheet stays empty.
        val orderViewModel = viewModel.value as OrderViewModel? ?: return
        binding?.apply {
            submitButton.setOnClickListener(ClickDispatcher(this, selectedCategory, this@OrderBottomSheet, 2))
            orderViewModel.categories.observe(viewLifecycleOwner) { result ->
                val categories = ((result as? Results.Success<*>)?.data as OrderCategories?)?.categories
                // Cleared first so a later answer replaces the buttons instead of adding a second
                // set.
                tagsLayout.removeAllViews()
                categories?.forEach { category ->
                    tagsLayout.addView(RadioButton(requireContext()).apply {
                        // Each button carries its category id as its tag.
                        tag = category.id
                        text = category.title
                        // Example: with 3 chosen, after a reload only the button whose id is 3
                        // starts checked. A category with a null id never starts checked.
                        isChecked = category.id != null && category.id == selectedCategory.element
                        setOnClickListener(TaggedClickListener(7, selectedCategory, this@OrderBottomSheet))
                    })
                }
            }
        }
        // The result of an order made before this sheet opened is not replayed.
        val earlier = orderViewModel.makeOrderResult.value
        // LiveData hands a new observer its current value at once. The identity check drops
        // exactly that object, so only results made after this point pass the category to callback
        // or show an error.
        orderViewModel.makeOrderResult.observe(viewLifecycleOwner) { result ->
            if (result === earlier) return@observe
            when (result) {
                is Results.Success<*> -> {
                    callback?.invoke(result.data as Order?)
                    dismiss()
                }
                is Results.Error -> showMessage(
                    R.color.red,
                    result.error?.firstErrorTitle(getString(R.string.failed)) ?: getString(R.string.failed)
                )
                else -> {}
            }
        }
        // Categories are requested each time the view is created, and the observer above fills the
        // list.
        orderViewModel.fetchOrderCategories()
    }
}
