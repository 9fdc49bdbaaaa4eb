/*
 * Rebuilds its whole content from the parent's SearchViewModel each time filterLiveData emits: one
 * title and one horizontal pill list per filter. Each pill's icon shows whether its parameter and
 * value are already in UserSession.selectedFilters.
 */
package co.torvotro.cinema.view.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.ActionClickListener
import app.player.callbacks.ActionDispatcher
import app.ui.binding.ButtonCardBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.SearchFilter
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.adapters.FilterAdapter
import co.torvotro.cinema.view_model.SearchViewModel

/**
 * Search filters of the parent search screen: one row of pills per filter. A tap updates
 * UserSession.selectedFilters (ActionDispatcher case 3), the icon resets them all
 * (ActionClickListener kind 14) and the button closes the sheet.
 */
class FilterBottomSheet : BaseDialogFragment<ButtonCardBinding>(R.layout.bottom_sheet_fiter) {
    /**
     * The owner is the parent fragment, so this sheet shares the search screen's view model. If
     * the sheet is shown outside a parent fragment, requireParentFragment throws.
     */
    private val viewModel by viewModels<SearchViewModel>({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        binding?.iconView?.setOnClickListener(ActionClickListener(this, 14))
        binding?.actionButton?.setOnClickListener { dismiss() }
        // Observed with the view's lifecycle, so updates stop when the sheet's view is destroyed.
        viewModel.filterLiveData.observe(viewLifecycleOwner) { result ->
            val filters = ((result as? Results.Success<*>)?.data as SearchFilter?)?.filters ?: return@observe
            // An emission that is not a Success, or has no filters, leaves the current rows as
            // they are.
            val container = binding?.itemsLayout ?: return@observe
            // Cleared first, so each emission rebuilds the rows instead of adding duplicates.
            container.removeAllViews()
            filters.forEach { filter ->
                container.addView(TextView(requireContext()).apply { text = filter.title })
                val list = RecyclerView(requireContext())
                list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                // One dispatcher per filter, bound to that filter and its list, so each pill's tap
                // is handled with its own filter.
                val dispatcher = ActionDispatcher(3, filter, list)
                val adapter = FilterAdapter { dispatcher.invoke(it) }
                list.adapter = adapter
                // The marks must be set before setItems so the first draw shows them. A pill is
                // marked when the pair (filter.param, data.value) equals a pair in
                // selectedFilters.
                filter.data?.forEach { data ->
                    data.isIconShown = UserSession.selectedFilters.contains(filter.param to data.value)
                }
                adapter.setItems(filter.data)
                container.addView(list)
            }
        }
    }
}
