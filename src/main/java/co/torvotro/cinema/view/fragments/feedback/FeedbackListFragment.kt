/*
 * Shows a paged, sortable and searchable list of feedback posts, and opens a post's detail screen
 * when one is tapped. onViewCreated wires the toolbar, search bar, sort segments, swipe refresh
 * and scroll pagination to FeedbackListViewModel. All of these only send requests to the view
 * model. The observer on pagesResult then either fills the adapter through showPosts or swaps the
 * list for the loading view through showError. Tags and page 1 are requested only on first
 * creation, not when the fragment is recreated from saved state.
 */
package co.torvotro.cinema.view.fragments.feedback

import E2.FeedbackPostsAdapter as FeedbackAdapter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPost
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view_model.feedback.FeedbackListViewModel
import app.ui.FragmentKey as FragmentType
import co.torvotro.cinema.utilities.Pagination
import co.torvotro.cinema.utilities.initPagination
import app.ui.binding.LoadingListBindingBase
import co.torvotro.cinema.utilities.AppUtils.observeResults
import app.animation.ActionClickListener
import app.feedback.listeners.FeedbackListFunction
import app.ui.cards.FilterButtonAction

class FeedbackListFragment : BaseFragment<LoadingListBindingBase>(R.layout.fragment_feedback_list),
    Pagination {

    companion object { const val UNSET_INDEX = 0; const val FLAGS = 0 }

    val viewModel: FeedbackListViewModel by viewModels()
    /**
     * The adapter gets openPost as its row-click callback, so tapping a post leads straight into
     * navigation.
     */
    val adapter: FeedbackAdapter by lazy { FeedbackAdapter(::openPost) }
    /**
     * Each pair maps a sort segment's view id to the tag sent to setSort. The same list drives
     * both the click wiring and the highlighting, so a new option needs only an entry here.
     */
    private val optionViews: List<Pair<Int, String>> by lazy {
        listOf(
            R.id.sort_popular to "popular",
            R.id.sort_fresh to "fresh",
            R.id.sort_news to "news",
            R.id.sort_seen to "seen"
        )
    }

    /**
     * initPagination calls this when scrolling needs more items, and the requested page number
     * goes straight to the view model.
     */
    override fun onLoadMorePages(page: Int) = viewModel.loadPage(page)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolBar?.apply {
            bindFragment(this@FeedbackListFragment)
            setNavigationClickListener { activity?.onBackPressed() }
            // Inside this apply block, binding is the toolbar's own binding, so the search bar and
            // close image belong to the toolbar.
            binding.searchBar.setOnQueryTextListener(queryTextListener())
            binding.closeImage.setOnClickListener { activity?.onBackPressed() }
            // The toolbar's filter button opens the filter sheet (FeedbackListFunction's last kind).
            FilterButtonAction(this, 0).invoke()
            binding.button.setOnClickListener { FeedbackListFunction(this@FeedbackListFragment, 3).invoke() }
        }
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FeedbackListFragment.adapter
            initPagination(this)
        }
        // A click sets the sort on the view model and highlights the tapped segment at once,
        // without waiting for new results.
        optionViews.forEach { (id, tag) ->
            this.view?.findViewById<TextView>(id)?.setOnClickListener { viewModel.setSort(tag); updateOptionBackgrounds(tag) }
        }
        // The highlight is taken from the view model's sortOrder, so after recreation it matches
        // the sort the view model still holds.
        updateOptionBackgrounds(viewModel.sortOrder)
        binding?.swipeRefresh?.setOnRefreshListener { viewModel.refreshAfterMutation() }
        binding?.fab?.setOnClickListener(ActionClickListener(this, 26))
        binding?.loadingView?.let { LoadingView.bindActionButton(it) { viewModel.loadPage(1) } }
        // The retry callback requests page 1, the same page the first load asks for.
        observeResults(this, viewModel.pagesResult, { showPosts(it?.items.orEmpty()) }, { }, { showError(null) })
        // The elvis operator runs this block only when savedInstanceState is null. A restored
        // fragment relies on the view model's existing state.
        savedInstanceState ?: apply {
            viewModel.loadTags()
            viewModel.loadPage(1)
        }
    }

    /** Updates segment backgrounds to show which option is currently selected. */
    fun updateOptionBackgrounds(selectedTag: String?) {
        // The method returns without changes when the fragment has no context, such as when it is
        // detached.
        val accent = context ?: return
        optionViews.forEach { (id, tag) ->
            view?.findViewById<TextView>(id)?.background =
                ContextCompat.getDrawable(accent, if (tag == selectedTag) R.drawable.sort_option_background_accent else R.drawable.sort_option_background)
        }
    }

    private fun queryTextListener(): SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // A blank submission clears the search instead of searching for whitespace.
                if (query.isBlank()) viewModel.clearSearch() else viewModel.search(query)
                return true
            }

            // Returning true consumes each keystroke, so searching happens only on submit.
            override fun onQueryTextChange(newText: String): Boolean = true
        }

    /**
     * The error text is not used. The method stops the refresh spinner and shows the loading view,
     * whose action button retries page 1.
     */
    private fun showError(error: String?) {
        binding?.apply {
            swipeRefresh.isRefreshing = false
            recyclerView.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
        }
    }

    private fun showPosts(items: List<FeedbackPost>) {
        binding?.apply {
            swipeRefresh.isRefreshing = false
            loadingView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
        adapter.submitList(items)
    }

    private fun openPost(post: FeedbackPost) {
        // Posts without a number are ignored, since the detail screen is keyed by that number.
        val number = post.number ?: return
        val fragment = BaseFragment.getFragment(FragmentType.FEEDBACK_POST)
        // FeedbackVotersFragment reads its post number under this same key, so the two strings
        // must stay in sync.
        fragment.arguments = Bundle().apply { putInt("FEEDBACK_POST_NUMBER", number) }
        (callback as BaseActivity?)?.openFragment(fragment)
    }
}
