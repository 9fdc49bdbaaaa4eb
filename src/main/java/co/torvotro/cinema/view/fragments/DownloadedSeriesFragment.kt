/*
 * Shows one series' downloads through the activity's downloadViewModel. Setup goes through
 * LambdaDispatcher, and the adapter and series id come lazily from DownloadedSeriesAction.
 * onItemAction sends each row's action to the downloading service, the offline player or a delete
 * confirmation.
 */
package co.torvotro.cinema.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.callbacks.LambdaDispatcher
import app.ui.binding.AppBarRecyclerBinding
import app.ui.callbacks.DownloadDeleteListener
import app.ui.callbacks.DownloadedSeriesAction
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.services.DownloadingService
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.adapters.DownloadAdapter
import co.torvotro.cinema.view.adapters.ItemActionListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The downloaded episodes of one series (POST_ID), grouped by season. The setup itself is
 * LambdaDispatcher kind 6.
 */
class DownloadedSeriesFragment : BaseFragment<AppBarRecyclerBinding>(R.layout.fragment_downloaded_series),
    ItemActionListener {

    companion object {
        const val defaultIndex = 0
    }

    val adapter by lazy { DownloadedSeriesAction(this, 1).invoke() as DownloadAdapter }
    /**
     * Computed on first use and then kept for the life of the screen.
     */
    private val postId by lazy { DownloadedSeriesAction(this, 2).invoke() as Int }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch casts the host to MainActivity, so any other host throws ClassCastException.
        binding?.let { LambdaDispatcher(this, 6).invoke(it) }
        (activity as MainActivity).downloadViewModel.fetchSeriesEpisodes(postId)
    }

    override fun onItemAction(position: Int, action: Any?) {
        // Throws ClassCastException for an action that is not a Download. Unlisted action types do
        // nothing.
        val download = action as Download
        when (download.actionType) {
            "downloadToggle" -> requireContext().startService(
                Intent(requireContext(), DownloadingService::class.java).putExtra("DOWNLOAD_TOGGLE", download)
            )
            "download" -> if (download.status == "COMPLETED") {
                // Only a completed download plays, from the device, by its episode id; any other
                // status ignores the tap.
                startActivity(Intent(requireContext(), PlayerActivity::class.java).putExtra("POST_ID", download.episodeId).putExtra("IS_OFFLINE_PLAYER", true))
            }
            "delete" -> MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.delete)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, DownloadDeleteListener(download, this, position))
                .show()
        }
    }
}
