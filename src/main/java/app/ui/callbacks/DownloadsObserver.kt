/*
 * Applies download updates to the downloads screen list, with the mode chosen by kind. Kind 0
 * rebuilds the whole adapter from a full list, tagging each row with a section number and adding
 * header rows. Any other kind inserts a single download at the top. A shared BooleanRef couples
 * the two modes: kind 0 clears it, and single inserts are ignored while it is true.
 */
package app.ui.callbacks

import app.sorting.SortComparator
import app.ui.binding.AppBarListBinding3
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.fragments.DownloadsFragment
import kotlin.jvm.internal.Ref.BooleanRef

class DownloadsObserver(
    private val flag: BooleanRef,
    private val binding: AppBarListBinding3,
    private val fragment: DownloadsFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Copied so the header rows added below do not go into the caller's list. The
                // Download objects themselves are shared, so the section tags written next are
                // also visible through the original list.
                val list = ArrayList(value as ArrayList<Download>)
            val firstLaunch = DownloadsFragment.defaultIndex
            
            flag.element = false
            
            if (list.isNotEmpty()) {
                // An empty list leaves the loading view in whatever state it already had.
                binding.loadingView.setState(EnumLoading.SUCCESS)
            }
            
            // Tag each download with its section
            list.forEach { download ->
                download.recyclerViewCurrentSection = when {
                    // A completed series gets 4, any other completed download gets 2, and anything
                    // not completed gets 0. For example, a completed movie, a completed series and
                    // an unfinished download give 2, 4 and 0.
                    download.status == "COMPLETED" ->
                        if (download.type == "SERIES") 4 else 2
                    else -> 0
                }
            }
            
            val completedMovieCount = list.count {
                it.recyclerViewCurrentSection == 2
            }
            
            // Add "Completed Movies" header if needed
            if (completedMovieCount > 0) {
                // Header rows are appended at the end with fixed ids and sections 1 and 3, and
                // their final position comes from the sort below. With 3 completed movies and no
                // completed series, only this header is added.
                list.add(
                    Download(id = "1", recyclerViewCurrentSection = 1)
                )
            }
            
            val completedSeriesCount = list.count {
                it.recyclerViewCurrentSection == 4
            }
            
            // Add "Completed Series" header if needed
            if (completedSeriesCount > 0) {
                list.add(
                    Download(id = "3", recyclerViewCurrentSection = 3)
                )
            }
            
            // Sort the list
            if (list.size > 1) {
                // A one-item list skips the sort. Once a header has been added the list holds at
                // least two items, so it is always sorted.
                list.sortWith(SortComparator(3))
            }
            
            val adapter = fragment.adapter
            
            // Replace the items
            with(adapter) {
                // The adapter's rows are replaced wholesale and fully redrawn, so rows from a
                // previous delivery never survive.
                items.clear()
                items.addAll(list)
                notifyDataSetChanged()
            }
            }
            else -> {
                val download = value as Download
                val firstLaunch = DownloadsFragment.defaultIndex
                // Single inserts are dropped while the shared flag is set, and kind 0 clears that
                // flag.
                if (flag.element) {
                    return
                }
                binding.loadingView.setState(EnumLoading.SUCCESS)
                with(fragment.adapter) {
                    // An empty adapter gets nothing inserted, even though the loading view was
                    // already set to success. The new row keeps whatever section value it carries
                    // and is not sorted into place.
                    items.takeIf { it.size > 0 }?.let {
                        // Insert the download at the top
                        it.add(0, download)
                        notifyItemInserted(0)
                    }
                }
            }
        }
    }
}
