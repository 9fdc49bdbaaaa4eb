/*
 * Supplies UploadClipFragment's helpers and UI actions by kind. Kinds 0 to 3 build and return the
 * file helper, two adapters and a loading overlay. The higher kinds reset the clip search, open
 * the video picker, navigate back or show the overlay.
 */
package app.ui.callbacks

import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.SectionHeaderAdapter
import co.torvotro.cinema.view.adapters.SelectableListAdapter
import co.torvotro.cinema.view.fragments.UploadClipFragment
import co.torvotro.cinema.view.dialogs.LoadingDialog as LoadingOverlay
import app.ui.FileStorage as FilesUtil
import co.torvotro.cinema.utilities.currentPage
import co.torvotro.cinema.utilities.totalPages

class UploadClipActions(
    val fragment: UploadClipFragment,
    val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> FilesUtil.instance(this.fragment.requireContext())
            1 -> {
                SelectableListAdapter(this.fragment)
            }
            2 -> SectionHeaderAdapter(fragment)
            3 -> LoadingOverlay(context = this.fragment.requireContext())
            4 -> {
                // Reset pagination and search
                fragment.currentPage = 0
                fragment.totalPages = 2
                fragment.searchQuery = ""
                // Clear the adapter
                fragment.clipsAdapter.clearItems()
            }
            5 -> {
                fragment.pickVideoLauncher.launch("video/*")
            }
            6 -> {
                (fragment.callback as BaseActivity?)?.goBack()
                // The safe call yields null when callback is null, so Unit keeps the returned Any
                // non-null.
                Unit
            }
            else -> {
                fragment.loadingOverlay.showDialog()
            }
        }
    }
}
