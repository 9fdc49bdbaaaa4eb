/*
 * Removes downloads from the downloads screen, with the mode chosen by kind. Kind 0 deletes a
 * batch from storage and from the downloading service, then refreshes the adapter's sections. Any
 * other kind removes the row for the selected show when given null, or updates one row in place
 * otherwise. Both modes show the downloads error state once the adapter has no items.
 */
package app.ui.callbacks

import app.ui.binding.AppBarListBinding3
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.fragments.DownloadsFragment

class DownloadsRemovalHandler(
    private val fragment: DownloadsFragment,
    private val binding: AppBarListBinding3,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val items = value as ArrayList<Download>
            val firstLaunch = DownloadsFragment.defaultIndex
            
            // Both calls need an attached fragment. A null context skips the storage removal, and
            // a null activity skips both calls. A non-null activity that is not a MainActivity
            // makes the cast throw.
            items.forEach { download ->
                fragment.context?.let { context ->
                    (fragment.activity as MainActivity?)
                        ?.downloadViewModel
                        ?.removeFromStorage(download, context)
                }
                (fragment.activity as MainActivity?)
                    ?.downloadingService
                    ?.removeTask(download.id)
            }
            
            fragment.adapter.refreshSections()
            
            // Checked after refreshSections, so it reflects whatever rows that call leaves.
            if (fragment.adapter.items.isEmpty()) {
                binding.loadingView.setState(EnumLoading.DOWNLOADS_ERROR)
            }
            }
            else -> {
                val download = value as Download?
                val firstLaunch = DownloadsFragment.defaultIndex
                if (download == null) {
                    // With null, the last row whose showId equals the selected show id is removed.
                    // For showIds [5, 7, 5] and a selection of 5, index 2 goes. No selection or no
                    // match removes nothing.
                    UserSession.selectedShowId?.toInt()?.let { selectedId ->
                        fragment.adapter.items.withIndex()
                            .lastOrNull { it.value.showId == selectedId }
                            ?.index
                            ?.let { fragment.adapter.removeAt(it) }
                    }
                    
                    fragment.adapter.refreshSections()
                    
                    if (fragment.adapter.items.isEmpty()) {
                        binding.loadingView.setState(EnumLoading.DOWNLOADS_ERROR)
                    }
                } else {
                    fragment.adapter.updateItem(download)
                }
                // Cleared in both branches, so each selection is consumed by exactly one callback.
                UserSession.selectedShowId = null
            }
        }
    }
}
