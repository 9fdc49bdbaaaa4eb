/*
 * Deletes a download after the user confirms a delete dialog. The mode is fixed by which secondary
 * constructor built the listener: 0 for DownloadedSeriesFragment and 1 for DownloadsFragment. Each
 * branch first removes the row at the captured position from the fragment's adapter. It then goes
 * through the host MainActivity's downloadViewModel and downloadingService to remove stored files
 * or the running task. The position is captured when the dialog is built, so if rows shift before
 * the click, removeAt hits whatever row is then at that index.
 */
package app.ui.callbacks

import android.content.DialogInterface
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.DownloadedSeriesFragment
import co.torvotro.cinema.view.fragments.DownloadsFragment
import app.ui.binding.AppBarListBinding3

/**
 * Confirm button of the delete dialog, shown by [DownloadedSeriesFragment] (mode 0)
 * and [DownloadsFragment] (mode 1).
 */
class DownloadDeleteListener private constructor(
    private val mode: Int,
    private val position: Int,
    private val download: Download,
    private val fragment: BaseFragment<*>,
) : DialogInterface.OnClickListener {

    /**
     * Sets mode 1; the cast in onClick's else branch depends on the fragment passed here being a
     * DownloadsFragment.
     */
    constructor(fragment: DownloadsFragment, position: Int, download: Download)
        : this(1, position, download, fragment)

    /**
     * Sets mode 0, whose branch casts the fragment back to DownloadedSeriesFragment.
     */
    constructor(download: Download, fragment: DownloadedSeriesFragment, position: Int)
        : this(0, position, download, fragment)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            // Deleting an episode from DownloadedSeriesFragment.
            0 -> {
                val dsf = fragment as DownloadedSeriesFragment
                UserSession.currentShowId = download.showId
                dsf.adapter.removeAt(position)

                // Storage removal needs a Context. On a detached fragment, context and activity
                // are null, so the storage and task steps are skipped through the null chain.
                dsf.context?.let { ctx ->
                    (dsf.activity as MainActivity?)?.downloadViewModel?.removeFromStorage(download, ctx)
                }

                (dsf.activity as MainActivity?)?.downloadingService?.removeTask(download.episodeId.toString())
            }
            // Deleting an entry from DownloadsFragment.
            else -> {
                val downloadsFragment = fragment as DownloadsFragment
                downloadsFragment.adapter.removeAt(position)

                // A completed series stands for a whole show and is deleted by show id. Any other
                // entry, such as a non-series or a series still downloading, is removed item by
                // item from storage and the task queue.
                if (download.type == "SERIES" && download.status == "COMPLETED") {
                    // A null showId skips the series delete, but the row has already been removed
                    // from the adapter.
                    download.showId?.toInt()?.let { showId ->
                        (downloadsFragment.activity as MainActivity?)?.downloadViewModel?.deleteSeries(showId)
                    }
                } else {
                    downloadsFragment.context?.let { ctx ->
                        (downloadsFragment.activity as MainActivity?)?.downloadViewModel?.removeFromStorage(download, ctx)
                    }

                    (downloadsFragment.activity as MainActivity?)?.downloadingService?.removeTask(download.id)

                    // This runs after removeAt, so deleting the last row switches the loading view
                    // to DOWNLOADS_ERROR. The series branch never makes this check.
                    if (downloadsFragment.adapter.items.isEmpty()) {
                        (downloadsFragment.binding as AppBarListBinding3?)?.loadingView?.setState(EnumLoading.DOWNLOADS_ERROR)
                    }
                }
            }
        }
    }
}
