package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.view.adapters.ItemActionListener
import co.torvotro.cinema.view_model.DiscoverViewModel
import app.ui.binding.RefreshListBinding2

class SubCategoriesFragment : BaseFragment<RefreshListBinding2>(R.layout.fragment_refresh_list2), ItemActionListener {

    val discoverViewModel by viewModels<DiscoverViewModel>()
    /**
     * suiteAlone and isCircleCategory select this screen's list layout variant of the shared
     * adapter.
     */
    val categoryAdapter by lazy {
        DiscoverCategoryAdapter(this , suiteAlone = true , isCircleCategory = false)
    }
    private val linearLayoutManager by lazy {
        LinearLayoutManager(requireContext() , LinearLayoutManager.VERTICAL , false)
    }
    private val itemDecoration by lazy {
        ItemOffsetDecoration(requireContext(), R.dimen.slider_item_rounded_corner)
    }

    companion object {
        /**
         * Start index for the list taken from the categories; 0 keeps every item.
         */
        private const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            setTitle(getString(R.string.str_category))
            setData()
        }

    }

    private fun setData() {
        binding?.recyclerView?.layoutManager = linearLayoutManager
        itemDecoration.apply {
            binding?.recyclerView?.addItemDecoration(this)
        }
        binding?.recyclerView?.setPaddingValues(all = R.dimen.slider_bottom_padding)
        // ALLOW lets the RecyclerView restore its scroll position as soon as the adapter is
        // attached, even before data arrives.
        binding?.recyclerView?.adapter = categoryAdapter.apply { stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW }
        discoverViewModel.setOnLoadingListener {
            // The listener's flag hides the progress bar when true.
            binding?.progressBar?.isGone = it
        }

        discoverViewModel.categories.observe(viewLifecycleOwner) {
            // Items are appended on each emission, so repeated emissions add the categories again
            // rather than replacing them.
            categoryAdapter.addItems(it.subList(DEFAULT_INDEX , it.size))
        }
    }



    /**
     * Every item passed here must be a BaseClick; any other type throws ClassCastException.
     */
    override fun onItemAction(position: Int, data: Any?) {
        (data as BaseClick).handleClick()
    }
}
