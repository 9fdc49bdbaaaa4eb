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
import app.ui.callbacks.SubCategoriesProvider
import app.ui.callbacks.SubCategoriesResultHandler
import android.content.Context
import android.graphics.Rect
import androidx.annotation.DimenRes
import co.torvotro.cinema.utilities.observeState
import co.torvotro.cinema.view.adapters.SectionsAdapter

class SubCategoriesFragment : BaseFragment<RefreshListBinding2>(R.layout.fragment_base), ItemActionListener {

    val discoverViewModel by viewModels<DiscoverViewModel>()
    /** The category shown: the SUBCATEGORY_ID argument. */
    val fragid = lazy { SubCategoriesProvider(this, 1)() as Int }
    val categoryId get() = fragid.value
    /**
     * The sections of the loaded category, in the shared sections adapter.
     */
    val categoryAdapter by lazy {
        SectionsAdapter(this)
    }
    /** The same members as lazies, the form the dispatcher hubs read them in. */
    val discoverViewModelDelegate: Lazy<DiscoverViewModel> get() = lazyOf(discoverViewModel)
    val lazyBinding: Lazy<Int> get() = fragid
    val lazyListener: Lazy<SectionsAdapter> get() = lazyOf(categoryAdapter)
    private val linearLayoutManager: LinearLayoutManager
        get() = LinearLayoutManager(requireContext() , LinearLayoutManager.VERTICAL , false)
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
        binding?.let {
            // The handlers show the sections of the loaded category, or its error, on the binding.
            observeState(viewLifecycleOwner, discoverViewModel.subCategory, SubCategoriesResultHandler(it, this, 0), {}, SubCategoriesResultHandler(it, this, 1))
        }
        discoverViewModel.fetchSubCategory(fragid.value)
    }



    /**
     * Every item passed here must be a BaseClick; any other type throws ClassCastException.
     */
    override fun onItemAction(position: Int, data: Any?) {
        (data as BaseClick).handleClick()
    }
}

/** The screen's title goes to the toolbar. */
private fun RefreshListBinding2.setTitle(title: String) = toolBarView.setTitle(title)

/** The same padding, from a dimension resource, on every side. */
private fun RecyclerView.setPaddingValues(@DimenRes all: Int) =
    resources.getDimensionPixelSize(all).let { setPadding(it, it, it, it) }

/** Spaces list items apart by a dimension resource on every side. */
class ItemOffsetDecoration(context: Context, @DimenRes offsetId: Int) : RecyclerView.ItemDecoration() {
    private val offset = context.resources.getDimensionPixelSize(offsetId)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        outRect.set(offset, offset, offset, offset)
}
