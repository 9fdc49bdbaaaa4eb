/*
 * Lists collections and opens a single collection when one is tapped. onViewCreated attaches the
 * posters adapter and makes the toolbar's navigation button act as system back. Paging goes
 * through onLoadMorePages to the see-more view model, and taps build the arguments bundle that
 * CollectionFragment reads.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Result
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.ItemActionListener
import co.torvotro.cinema.view.adapters.PostersAdapter as PagerAdapter
import co.torvotro.cinema.view_model.SeeMoreViewModel
import app.ui.binding.ToolbarListBinding
import app.ui.FragmentKey
import co.torvotro.cinema.utilities.Pagination
import app.binding.callbacks.LambdaDispatcher

class CollectionsFragment : BaseFragment<ToolbarListBinding>(R.layout.fragment_collections),
    ItemActionListener,
    Pagination {

    companion object {
        const val INITIAL_PAGE = 0
    }

    val viewModel: SeeMoreViewModel by viewModels()
    val adapter by lazy { PagerAdapter(requireContext(), this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            list.adapter = this@CollectionsFragment.adapter

            toolbar.setNavigationClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        binding?.let { LambdaDispatcher(this, 5).invoke(it) }
    }

    /**
     * Passes the requested page number straight to the view model.
     */
    override fun onLoadMorePages(page: Int) = viewModel.fetchCollectionsSeeMore(page)

    /**
     * The tapped item is looked up by position in the adapter rather than taken from action, and
     * it must be a Result. The three keys match what CollectionFragment reads. A null style puts a
     * null color and cover, so that screen skips its coloring.
     */
    override fun onItemAction(position: Int, action: Any) {
        val data = adapter.items[position] as Result
        val fragment = BaseFragment.getFragment(FragmentKey.COLLECTION)
        val bundle = Bundle()
        bundle.putString("COLLECTION_COVER", data.style?.image)
        bundle.putString("COLLECTION_COLOR", data.style?.backgroundColor)
        bundle.putInt("COLLECTION_ID", data.id)
        fragment.arguments = bundle
        // Nothing opens when callback is null. The cast requires the host to be a BaseActivity.
        callback?.let { (it as BaseActivity).openFragment(fragment) }
    }
}
