/*
 * Lists the users who voted on one feedback post, which is identified by the number passed in the
 * fragment's arguments. Swipe refresh, the loading view's retry button and the initial load all
 * call loadVoters with that number. The votersResult observer fills the adapter and reveals the
 * list.
 */
package co.torvotro.cinema.view.fragments.feedback

import E2.FeedbackVotersAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import co.torvotro.cinema.R
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view_model.feedback.FeedbackVotersViewModel
import app.ui.binding.LoadingToolBarBindingBase
import co.torvotro.cinema.utilities.AppUtils.observeResults

class FeedbackVotersFragment : BaseFragment<LoadingToolBarBindingBase>(R.layout.fragment_feedback_voters) {

    companion object { const val UNSET_INDEX = 0 }

    private val viewModel: FeedbackVotersViewModel by viewModels()
    val adapter: FeedbackVotersAdapter by lazy { FeedbackVotersAdapter(FeedbackVotersAdapter.diffCallback) }
    /**
     * The post number is read once, on first access. Missing arguments fall back to UNSET_INDEX
     * (0), and Bundle.getInt also returns 0 for a missing key, so 0 means no number was supplied
     * either way.
     */
    private val postNumberArg: Int by lazy { (arguments?.getInt("FEEDBACK_POST_NUMBER")) ?: UNSET_INDEX }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolBar?.binding?.toolbar?.setNavigationIcon(R.drawable.bavel)
        binding?.toolBar?.setNavigationClickListener { activity?.onBackPressed() }
        binding?.toolBar?.setTitle(getString(R.string.toolbar_voters_title))
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        binding?.swipeRefresh?.setOnRefreshListener { viewModel.loadVoters(postNumberArg) }
        binding?.loadingView?.let { LoadingView.bindActionButton(it) { viewModel.loadVoters(postNumberArg) } }
        // On success the list is replaced and the refresh spinner stopped; the second callback
        // does nothing, and on error only the spinner is stopped, leaving the current
        // views as they are.
        observeResults(this, viewModel.votersResult, { users ->
            adapter.submitList(users)
            binding?.apply {
                swipeRefresh.isRefreshing = false
                loadingView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }, { }, {
            binding?.swipeRefresh?.isRefreshing = false
        })
        // Unlike the list fragment, this load is not guarded by savedInstanceState, so every view
        // creation fetches again.
        viewModel.loadVoters(postNumberArg)
    }
}
