/*
 * Runs one queued adapter update chosen by actionType, where target, position and sectionId mean
 * different things in each case. Case 0 moves a download within a DownloadAdapter to sit after its
 * section's entry. Case 1 removes a card from one horizontal row of a SectionsAdapter, and drops
 * the row once it is empty. Any other value hands position and sectionId on to target.
 */
package co.torvotro.cinema.view.adapters

import app.ui.cards.HorizontalCardsSection
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.Download
import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class AdapterAction(
    val target: Any?,
    val position: Int,
    val sectionId: Int,
    val actionType: Int
) :
    () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                val adapter = target as DownloadAdapter
                val items = adapter.items
                val oldItem = items[position]
                items.removeAt(position)
                // Removal and re-insertion are notified separately, so the list sees the download
                // leave one slot and appear in another.
                adapter.notifyItemRemoved(position)

                // find returns the first remaining download in sectionId, searched after the moved
                // item is gone; with no match, null is passed on to indexOfDownload.
                val lastItemInSection =
                    items.find { (it as Download).recyclerViewCurrentSection == sectionId }
                // A null index sends the item to slot 1, while a returned 3 puts it at 4.
                val indexOfLastItem = adapter.indexOfDownload(lastItemInSection as Download?, true) ?: 0

                // Re-insert the item right after the index returned for its section.
                items.add(indexOfLastItem + 1, oldItem)
                adapter.notifyItemInserted(indexOfLastItem + 1)
            }

            1 -> {
                val sectionsAdapter = target as SectionsAdapter
                sectionsAdapter.apply {
                    // Here sectionId is compared against card ids. A row that is not laid out
                    // gives null, and then nothing changes.
                    val row = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
                        as HorizontalCardsSection?
                    if (row != null) {
                        row.cardsAdapter?.items?.let {
                            val itemIndex = it.indexOfFirst { item -> (item as Data).id == sectionId }
                            if (itemIndex != -1) {
                                row.cardsAdapter.items.removeAt(itemIndex)
                                row.cardsAdapter.notifyItemRemoved(itemIndex)
                                if (row.cardsAdapter.items.isEmpty()) {
                                    // The row is dropped from the outer list at the same position
                                    // only when its last card has gone.
                                    items.removeAt(position)
                                    notifyItemRemoved(position)
                                }
                            }
                        }
                    }

                }
            }

            else -> {
                val nAdapter = target as okhttp3.internal.http2.n_2
                try {
                    // An IOException from this call is passed to a with PROTOCOL_ERROR twice and
                    // the exception.
                    nAdapter.R.x(position, sectionId, true)
                } catch (e: IOException) {
                    nAdapter.a(
                        ErrorCode.PROTOCOL_ERROR,
                        ErrorCode.PROTOCOL_ERROR,
                        e
                    )
                }
            }
        }
    }
}
