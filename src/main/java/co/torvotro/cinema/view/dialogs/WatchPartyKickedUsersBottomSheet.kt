/*
 * Shows the watch party's kicked users in a bottom-sheet list, loaded from WatchPartyManager.
 * onViewCreated binds the layout, attaches the adapter, observes three view-model streams and
 * starts the request if needed. Results are handed to callback objects, and showKickedUsers hides
 * the progress indicator and shows either the list or an empty-state title.
 */
package co.torvotro.cinema.view.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.databinding.DataBindingUtil
import co.torvotro.cinema.R
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyMemberInfo
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.view.adapters.WatchPartyKickedUsersAdapter
import app.ui.listeners2.WatchPartyKickedUsersCallback
import co.torvotro.cinema.view_model.WatchPartyViewModel
import app.ui.binding.ListBinding2
import unnamed.makeGone
import unnamed.makeVisible

class WatchPartyKickedUsersBottomSheet : BaseDialogFragment<ListBinding2>(R.layout.bottom_sheet_watch_party_kicked_users) {

    val viewModel: WatchPartyViewModel by viewModels()
    /**
     * Created with the fragment, before any binding exists; it is attached to the list only in
     * onViewCreated.
     */
    val kickedUsersAdapter = WatchPartyKickedUsersAdapter(WatchPartyKickedUsersCallback(this, 0))

    var kickedUsersCount: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Later code reaches the binding through null-safe calls.
        binding = DataBindingUtil.bind(view)
        binding?.list?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = kickedUsersAdapter
        }

        // The kicked-user list arrives through kickedUsersResults, unkick results through
        // errorStateView. Observing with viewLifecycleOwner drops the observer when the view is
        // destroyed, so a late update never touches a released binding.
        viewModel.kickedUsersResults.observe(viewLifecycleOwner, Observer(WatchPartyKickedUsersCallback(this, 1)))
        viewModel.errorStateView.observe(viewLifecycleOwner, Observer(WatchPartyKickedUsersCallback(this, 2)))
        viewModel.chatStateView.observe(viewLifecycleOwner) { state ->
            if (state is Results.Loading) {
                // Nothing here hides the progress view again; showKickedUsers does that.
                binding?.progress?.makeVisible()
            }
        }

        // Only request the list when nothing has been loaded yet
        if (viewModel.errorStateView.value == null) {
            val model = viewModel
            // Set synchronously so observers see Loading before the asynchronous request finishes.
            model.kickedUsersResults.value = Results.Loading
            WatchPartyManager.getKickedUsers { ok, response ->
                model.kickedUsersResults.postValue(if (ok) Results.Success(response?.users.orEmpty()) else Results.Error(null))
            }
        }
    }

    fun showKickedUsers(data: List<WatchPartyMemberInfo>) {
        binding?.apply {
            progress.makeGone()
            kickedUsersAdapter.submitList(data)
            if (data.isEmpty()) {
                title.text = getString(R.string.no_kicked_users)
                // Clears any listener left on the title, so the empty-state text does nothing when
                // tapped.
                title.setOnClickListener(null)
                title.isClickable = false
                title.makeVisible()
                list.makeGone()
            } else {
                title.makeGone()
                list.makeVisible()
            }
        }
    }

}
