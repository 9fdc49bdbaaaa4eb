/*
 * Shows one custom list, chosen by the "CUSTOM_LIST_ID" argument, and its items. Without that id
 * the screen closes at once; otherwise all wiring of toolbar, paging and observers is delegated to
 * CustomListDetailObserver. Item actions clear the adapter's selection and then pass the click to
 * handleClick. toggleLike edits the local copy of the list and refreshes the first adapter row
 * with it as a payload.
 */
package co.torvotro.cinema.view.fragments

import app.ui.callbacks.CustomListDetailObserver

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.CustomListItemAdapter
import co.torvotro.cinema.view.adapters.ItemActionListener
import co.torvotro.cinema.view_model.CustomListDetailViewModel
import app.ui.binding.BaseFormBinding
import co.torvotro.cinema.utilities.Pagination

class CustomListDetailFragment: BaseFragment<BaseFormBinding>(R.layout.fragment_custom_list_detail), ItemActionListener, Pagination {
    /**
     * Replaced by a modified copy in toggleLike; null makes toggleLike do nothing.
     */
    var customList: CustomList? = null

    private companion object Cons {
        const val INVALID_INDEX= 0
    }
    var scrollListener: ItemTouchHelper? = null

    var isUpdating = false
    @JvmField
    var isRefreshing = false
    @JvmField
    var pendingClickIndex = -1

    @JvmField
    var scrollIndex = RecyclerView.NO_POSITION

    @JvmField
    var selectedIndex= -1

    val customListDetailViewModel: CustomListDetailViewModel by viewModels()
    /**
     * Lazy, so one adapter lives as long as the fragment, beyond each view; onDestroyView clears
     * its selection.
     */
    val adapter: CustomListItemAdapter by lazy { CustomListItemAdapter(this) }

    private val headerAdapter by lazy { ConcatAdapter() }

    // -1 when no list id was passed in the arguments
    val customListId: Int
        get() = arguments?.getInt("CUSTOM_LIST_ID", -1) ?: -1

    override fun onLoadMorePages(index: Int) {
        // Requests the given page for this list id.
        customListDetailViewModel.fetchItemsPage(customListId, index)
    }

    override fun onItemAction(position: Int, data: Any) {
        // data must be a BaseClick; any other type throws ClassCastException.
        val click= data as BaseClick
        adapter.clearSelection()
        handleClick(click)
    }

    override fun onDestroyView() {
        isUpdating = false
        scrollListener = null
        adapter.clearSelection()
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning here skips the observer setup, so no fetch is made for the -1 id.
        if (customListId== -1) {
            (callback as BaseActivity?)?.closeScreen()
            return
        }

        // The screen's setup (toolbar, list paging from page 1, the list's own fetch, like, delete,
        // reorder and remove observers) is CustomListDetailObserver kind 13.
        binding?.let { CustomListDetailObserver(this, 13).invoke(it) }
    }

    // Flips the like state and adjusts the like count, never below zero
    fun toggleLike(isLiked: Boolean) {
        val list = customList ?: return
        // Example: liked with 0 likes gives -1, stored as 0 and unliked; not liked with 4 likes
        // gives 5 and liked.
        val likes = list.likesCount + if (isLiked) -1 else 1
        val updated = list.copy(likesCount = if (likes < 0) 0 else likes, isLiked = !isLiked)
        customList = updated
        // Row 0 is refreshed with the updated list as its payload, and only while a view binding
        // exists.
        binding?.let { adapter.notifyItemChanged(0, updated) }
    }

}
