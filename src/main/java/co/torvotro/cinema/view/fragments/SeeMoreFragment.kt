/*
 * Serves several "see more" list screens: the type key from the arguments picks what each page
 * loads and which toolbar title is shown. Arguments are read lazily from SeeMoreArgsSupplier on
 * first use and cast to their expected types. Each page request goes through onLoadMorePages,
 * which sets the title for the chosen type and calls the matching SeeMoreViewModel fetch with the
 * page and, for most types, count or genreId. Item actions go to handleClick, and setup is
 * dispatched on the binding once the view exists.
 */
package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.BaseListToolbarBinding
import app.ui.callbacks.SeeMoreArgsSupplier
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.utilities.EnumSeeMore
import co.torvotro.cinema.view.adapters.ItemActionListener
import co.torvotro.cinema.view_model.SeeMoreViewModel
import app.binding.callbacks.LambdaDispatcher
import co.torvotro.cinema.utilities.Pagination

class SeeMoreFragment : BaseFragment<BaseListToolbarBinding>(R.layout.fragment_search), ItemActionListener,
        Pagination {

    companion object {
    }

    val viewModelDelegate by viewModels<SeeMoreViewModel>()
    val args by lazy(SeeMoreArgsSupplier(this, 0))
    /**
     * Each cast runs on first access, so an argument of another type throws there rather than at
     * creation.
     */
    private val count: Int by lazy { SeeMoreArgsSupplier(this, 1).invoke() as Int }
    /**
     * May be null; it is passed unchanged to the favorites, subscriptions and history fetches.
     */
    private val genreId: Int? by lazy { SeeMoreArgsSupplier(this, 2).invoke() as Int? }
    private val typeKey: String by lazy { SeeMoreArgsSupplier(this, 3).invoke() as String }
    private val titleText: String by lazy { SeeMoreArgsSupplier(this, 4).invoke() as String }

    /**
     * The type is resolved on every page load; for FAVORITES and page 2, the title becomes
     * my_favorites and fetchFavoritesSeeMore(2, genreId) runs.
     */
    override fun onLoadMorePages(page: Int) = when (EnumSeeMore.type(typeKey)) {
        // SECTIONS is the only listed type that leaves the toolbar title unchanged.
        EnumSeeMore.SECTIONS      -> viewModelDelegate.fetchSectionSeeMore(count, page)
        EnumSeeMore.FAVORITES     -> {
            binding?.toolBar?.setTitle(getString(R.string.my_favorites))
            viewModelDelegate.fetchFavoritesSeeMore(page, genreId)
        }
        EnumSeeMore.SUBSCRIPTIONS -> {
            binding?.toolBar?.setTitle(getString(R.string.subscriptions_title))
            viewModelDelegate.fetchSubscriptionsSeeMore(page, genreId)
        }
        EnumSeeMore.HISTORY       -> {
            binding?.toolBar?.setTitle(getString(R.string.history))
            viewModelDelegate.fetchHistorySeeMore(page, genreId)
        }
        // Category, actor and genre screens take their title from the titleText argument.
        EnumSeeMore.CATEGORY_SHOWS -> {
            binding?.toolBar?.setTitle(titleText)
            viewModelDelegate.fetchCategoryMore(count, page)
        }
        EnumSeeMore.ACTOR_SHOWS   -> {
            binding?.toolBar?.setTitle(titleText)
            viewModelDelegate.fetchActorSeeMore(count, page)
        }
        EnumSeeMore.GENRE         -> {
            binding?.toolBar?.setTitle(titleText)
            viewModelDelegate.fetchGenreMore(count, page)
        }
        // TRENDING sends only the page, ignoring count and genreId.
        EnumSeeMore.TRENDING      -> {
            binding?.toolBar?.setTitle(titleText)
            viewModelDelegate.fetchTrendingSeeMore(page)
        }
        // Unknown type and the remaining type load nothing
        else                      -> Unit
    }

    /**
     * A null or non-BaseClick data value makes this cast throw.
     */
    override fun onItemAction(position: Int, data: Any?) = handleClick(data as BaseClick)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val setUp = LambdaDispatcher(this, 10)
        binding?.let { setUp.invoke(it) }

    }

}
