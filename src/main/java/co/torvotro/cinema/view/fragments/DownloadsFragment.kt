/*
 * Shows the downloads tab and keeps it current. The binding goes to DownloadsBindingHandler, and
 * the list is fetched through the activity's downloadViewModel on creation and on every unhide.
 * Row taps come back through onItemAction, which pauses or resumes in the downloading service,
 * plays offline, opens a title or a series' episodes, shares, or asks before deleting.
 */
package co.torvotro.cinema.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.AppBarListBinding3
import app.ui.callbacks.DownloadDeleteListener
import app.ui.callbacks.DownloadsAction
import app.ui.callbacks.DownloadsBindingHandler
import app.ui.FragmentKey
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.services.DownloadingService
import co.torvotro.cinema.utilities.shareShow
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.adapters.DownloadAdapter
import co.torvotro.cinema.view.adapters.ItemActionListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Downloads tab: downloads in progress, completed movies and completed series. The setup itself is
 * DownloadsBindingHandler kind 0.
 */
class DownloadsFragment : BaseFragment<AppBarListBinding3>(R.layout.fragment_download), ItemActionListener {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Created on first use from DownloadsAction and kept for the life of the screen.
     */
    val adapter by lazy { DownloadsAction(this, 0).invoke() as DownloadAdapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a MainActivity; any other host throws ClassCastException.
        binding?.let(DownloadsBindingHandler(this, 0))
        (activity as MainActivity).downloadViewModel.fetchDownloads()
    }

    /**
     * The tabs are created up front and hidden (FragNav's eager HIDE setup), so the list is read
     * again each time the tab shows: a download queued meanwhile is on it (the queue's own insert
     * skips an empty list).
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) (activity as MainActivity).downloadViewModel.fetchDownloads()
    }

    override fun onItemAction(position: Int, action: Any?) {
        val download = action as Download
        // Throws ClassCastException for an action that is not a Download. Unlisted action types do
        // nothing.
        when (download.actionType) {
            // Pauses or resumes the task in the downloading service.
            "downloadToggle" -> requireContext().startService(
                Intent(requireContext(), DownloadingService::class.java).putExtra("DOWNLOAD_TOGGLE", download)
            )
            // A completed series opens its episodes; a completed movie plays from the device.
            "download" -> if (download.status == "COMPLETED") {
                // A SERIES download opens its episodes by show id, which is 0 when missing.
                // Anything else plays by its episode id.
                if (download.type == "SERIES") {
                    (callback as BaseActivity?)?.openFragment(DownloadedSeriesFragment().apply {
                        arguments = Bundle().apply { putInt("POST_ID", download.showId ?: 0) }
                    })
                } else {
                    startActivity(Intent(requireContext(), PlayerActivity::class.java).putExtra("POST_ID", download.episodeId).putExtra("IS_OFFLINE_PLAYER", true))
                }
            }
            "viewPost" -> {
                // Same POST arguments as a card click in handleClick, so the title page can load a
                // movie or a series. The host is cast to BaseActivity to open it.
                val fragment = BaseFragment.getFragment(FragmentKey.POST)
                fragment.arguments = Bundle().apply {
                    // A download without a show id opens POST_ID 0.
                    putInt("POST_ID", download.showId ?: 0)
                    putString("POST_TYPE", download.type)
                }
                (callback as BaseActivity?)?.openFragment(fragment)
            }
            "share" -> shareShow(requireContext(), download.title.orEmpty(), download.showId ?: 0, download.seasonId)
            "delete" -> MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.delete)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, DownloadDeleteListener(this, position, download))
                .show()
        }
    }
}
