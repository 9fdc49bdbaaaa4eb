/*
 * Wires the join sheet to a WatchPartyViewModel scoped to this sheet. The submit button hands the
 * binding and the sheet to a TaggedClickListener. Every answer from connectStateView resets the
 * form, then either opens the room or shows the error.
 */
package co.torvotro.cinema.view.dialogs

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import E2.TaggedClickListener
import app.ui.binding.EditFormBaseBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.view_model.WatchPartyViewModel
import unnamed.makeGone
import dispatch.WatchPartyCodeRunnable

/**
 * Joins a watch party by its room code: the submit tap validates the code and connects
 * (TaggedClickListener kind 6); a failed connection shows its message and allows a retry, a
 * successful one closes the sheet and opens the player in the room.
 */
class JoinWatchPartyBottomSheet :
    BaseDialogFragment<EditFormBaseBinding>(R.layout.bottom_sheet_join_watch_party) {
    val viewModel = viewModels<WatchPartyViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        binding?.apply {
            submitButton.setOnClickListener(TaggedClickListener(6, this, this@JoinWatchPartyBottomSheet))
            // Every answer hides the progress bar and enables the button again, so a failure
            // leaves the form ready for another code. A null message falls back to the generic
            // failed text.
            viewModel.value.connectStateView.observe(viewLifecycleOwner) { (connected, message) ->
                progressBar.makeGone()
                submitButton.isEnabled = true
                if (connected) WatchPartyCodeRunnable(12, requireActivity(), null).run()
                if (connected) dismiss() else showMessage(R.color.error, message ?: getString(R.string.failed))
            }
        }
    }
}
