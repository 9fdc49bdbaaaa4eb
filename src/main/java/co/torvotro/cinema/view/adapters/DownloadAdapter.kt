/*
 * Shows a sectioned list of downloads in a RecyclerView, where each Download's
 * recyclerViewCurrentSection is also its view type: 1, 3 and 6 are text header rows, 5 is a
 * downloaded-episode card and other values are download cards. The items list is the only store,
 * and the mutations here pair a change to it with the matching notify call. Progress events go
 * through updateItem, which copies status and sizes into the matching row and sends the Download
 * as a payload, so the payload overload of onBindViewHolder refreshes only the progress widgets.
 * New downloads go through addDownload, which either opens a new section or hands off to
 * mergeDownload; list changes there are deferred through runDelayed into Runnable actions, and
 * refreshSections later drops the headers of emptied sections.
 */
package co.torvotro.cinema.view.adapters

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.view.cards.DownloadCard
import co.torvotro.cinema.view.cards.DownloadedEpisodeCard
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.parseColorSafe
import co.torvotro.cinema.utilities.runDelayed
import com.liulishuo.okdownload.core.Util
import androidx.core.content.res.ResourcesCompat as FontLoader
import unnamed.setTextSafe

class DownloadAdapter(@JvmField val listener: ItemActionListener) :
    RecyclerView.Adapter<DownloadViewHolder>() {

    /**
     * Public backing list whose positions are the adapter positions; code that edits it directly
     * must send its own notify call.
     */
    @JvmField
    val items = ArrayList<Download>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Rows are matched by the string form of episodeId and only the first match is updated; the
     * payload is data itself, so the partial bind reads fields such as speed from it, which are
     * not copied into the row.
     */
    fun updateItem(data: Download) {
        for (i in items) {
            if (i.episodeId.toString() == data.episodeId.toString()) {
                i.status = data.status
                i.downloadedSize = data.downloadedSize
                i.fileSize = data.fileSize
                notifyItemChanged(items.indexOf(i), data)
                break
            }
        }
    }

    /**
     * Returns the last row with that episode id, or null when none matches.
     */
    fun findByEpisodeId(n: Int): Download? {
        return items.lastOrNull {
            it.episodeId == n
        }
    }

    /**
     * A row without a section is drawn as type 0, which gets a DownloadCard.
     */
    override fun getItemViewType(n: Int): Int {
        return items[n].recyclerViewCurrentSection ?: 0
    }

    /**
     * Returns the index of the last row matching download, by section when bl is true and by
     * episode id otherwise; rows whose compared field is null never match, and a null download
     * gives null. Example: sections [0,1,2,2] and a section-2 download with bl true gives 3.
     */
    fun indexOfDownload(download: Download?, bl: Boolean): Int? {
        if (download == null) return null
        return items.withIndex().findLast {
            if (bl) {
                it.value.recyclerViewCurrentSection != null && it.value.recyclerViewCurrentSection == download.recyclerViewCurrentSection
            } else {
                it.value.episodeId != null && it.value.episodeId == download.episodeId
            }
        }?.index
    }

    /**
     * Indices at or past the end are ignored, so an index that went stale before a deferred action
     * runs removes nothing.
     */
    fun removeAt(n: Int) {
        if (items.size > n) {
            items.removeAt(n)
            notifyItemRemoved(n)
        }
    }

    fun mergeDownload(download: Download, n: Int) {
        // Another episode of the same show already in section 4 takes this download into its group
        val merge = items.firstOrNull {
            it.showId == download.showId && it.recyclerViewCurrentSection == 4 && it.episodeId != download.episodeId
        }
        // When a group is found, its count and totalSize absorb this download; if the group row
        // can be found by episode id, the deferred action refreshes it and drops the download's
        // own row, otherwise control falls through to the move below.
        if (merge != null) {
            merge.count = merge.count + 1
            merge.totalSize = merge.totalSize + download.fileSize
            indexOfDownload(merge, false)?.also {
                merge.runDelayed(0, MergeDownloadAction(this, it, download, 4)::run)
                return
            }
        }

        // Here before is the first row of section n (the header when addDownload calls this) and
        // start is the last row of that section; end is the download's own row, and 0 stands in
        // when either lookup fails.
        val before: Download? = items.firstOrNull { it.recyclerViewCurrentSection == n }
        val start = indexOfDownload(before, true) ?: 0
        var end = indexOfDownload(download, false) ?: 0
        // Nothing moves when the download already sits directly below its section, e.g. header at
        // 2 and download at 3.
        if (start + 1 == end) {
            return
        }
        runDelayed(0, MoveDownloadAction(this, end, n)::run)
    }

    fun addDownload(download: Download, position: Int) = addDownload(this, download, position)

    fun removeDownload(download: Download) {
        // A download without an episode id, or with no matching row, removes nothing.
        download.episodeId?.let(::indexOfEpisode)?.let(::removeAt)
    }

    fun indexOfEpisode(n: Int): Int? {
        return items.withIndex().findLast {
            it.value.episodeId != null && it.value.episodeId == n
        }?.index
    }

    // Drops a section header (1 or 3) once its section (2 or 4) has no items left
    fun refreshSections() {
        if (items.count { it.recyclerViewCurrentSection == 2 } == 0) {
            // The header is located through indexOfDownload by its episode id, so a header row
            // whose episodeId is null stays in place.
            indexOfDownload(items.firstOrNull {
                it.recyclerViewCurrentSection == 1
            }, false)?.also(this::removeAt)
        }
        if (items.count { it.recyclerViewCurrentSection == 4 } == 0) {
            indexOfDownload(items.firstOrNull {
                it.recyclerViewCurrentSection == 3
            }, false)?.also(this::removeAt)
        }
    }

    /**
     * Types 1, 3 and 6 get a bold single-line TextView header that ends in an ellipsis, type 5 a
     * DownloadedEpisodeCard and every other type a DownloadCard.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, n: Int): DownloadViewHolder {
        return DownloadViewHolder(this, when (n) {
            1, 3, 6 -> TextView(viewGroup.context).apply {
                id = View.generateViewId()
                textSize = 18f
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setTypeface(FontLoader.getFont(context, 2131296256), Typeface.BOLD)
            }
            5 -> DownloadedEpisodeCard(viewGroup.context)
            else -> DownloadCard(viewGroup.context)
        })
    }


    /**
     * Left empty because RecyclerView calls the payload overload below, which handles full binds
     * as well.
     */
    override fun onBindViewHolder(viewHolder: DownloadViewHolder, n: Int) {}

    override fun onBindViewHolder(viewHolder: DownloadViewHolder, n: Int, list: List<Any>) {
        // Empty payloads mean a full rebind from items[n], as on first display or a notify call
        // without payload.
        if (list.isEmpty()) {
            viewHolder.bind(items[n])
            return
        }
        // Only the first payload is read, and one that is not a Download is ignored.
        val p = list[0] as? Download ?: return
        // Only rows of sections 0, 2 and 4 take partial updates
        when (p.recyclerViewCurrentSection) {
            0, 2, 4 -> Unit
            else -> return
        }
        // The cast relies on sections 0, 2 and 4 being created as DownloadCard in
        // onCreateViewHolder.
        val view = viewHolder.rootView as DownloadCard
        val binding = view.binding
        when (p.status) {
            "PROGRESS" -> {
                // Percentage in Long arithmetic, guarded against a zero or missing size; e.g.
                // 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                val progress: Int =
                    if (p.downloadedSize == null || p.downloadedSize == 0L || p.fileSize == 0L) {
                        0
                    } else {
                        (p.downloadedSize!! * 100 / p.fileSize).toInt()
                    }
                // Arabic sessions get the label after the sizes, aligned to the text end.
                if (UserSession.getLanguage() == "ar") {
                    binding.info1.setTextSafe("${Util.humanReadableBytes(p.downloadedSize ?: 0L, true)} / ${
                        Util.humanReadableBytes(
                            p.fileSize,
                            true
                        )
                    }  : الحجم ")
                    binding.info1.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                } else {
                    binding.info1.setTextSafe("Size : ${Util.humanReadableBytes(p.downloadedSize ?: 0L, true)} / ${
                        Util.humanReadableBytes(
                            p.fileSize,
                            true
                        )
                    }")
                }
                binding.info2.setTextSafe(view.context.getString(R.string.seasons_) + p.speed)
                binding.info3.setTextColor(binding.parseColorSafe("#BDBDBD", "#AC181F"))
                binding.info3.setTextSafe(view.context.getString(2132017428) + "$progress %")
                binding.downloadProgress.progress = progress
                binding.downloadToggle.setImageResource(R.drawable.pin_off)
            }
            "ERROR" -> {
                // ERROR and COMPLETED rebind the whole card from the payload rather than from the
                // stored row.
                viewHolder.bind(p)
            }
            "PAUSE", "START" -> {
                // START shows pin_off as PROGRESS does and PAUSE shows act_back; statuses not
                // listed change nothing.
                if (p.status == "START") binding.downloadToggle.setImageResource(R.drawable.pin_off)
                else binding.downloadToggle.setImageResource(R.drawable.act_back)
            }
            "COMPLETED" -> {
                viewHolder.bind(p)
            }
        }
    }

    private inner class AddDownloadAction(
        val adapter: DownloadAdapter,
        val section: Int,
        val index: Int?,
        val download: Download,
    ) : Runnable {
        /**
         * Removes any row of the same episode, then inserts one past index, or at 0 when index is
         * null; the target is clamped to the list size, so index 4 in a 3-row list inserts at 3.
         */
        override fun run() {
            download.episodeId?.let(this@DownloadAdapter::indexOfEpisode)?.also(this@DownloadAdapter::removeAt)
            val target = minOf((index ?: -1) + 1, items.size)
            items.add(target, download)
            notifyItemInserted(target)
        }
    }

    private inner class MoveDownloadAction(
        val adapter: DownloadAdapter,
        val fromIndex: Int,
        val section: Int,
    ) : Runnable {
        override fun run() {
            // A from-index that no longer exists when the action runs makes the move a no-op.
            if (fromIndex !in items.indices) return
            val moved = items.removeAt(fromIndex)
            // The target is one past the last row of section, found after the removal, or 0 when
            // that section has no rows.
            val target = (indexOfDownload(items.firstOrNull { it.recyclerViewCurrentSection == section }, true) ?: -1) + 1
            items.add(target, moved)
            notifyItemMoved(fromIndex, target)
        }
    }

    private inner class MergeDownloadAction(
        val adapter: DownloadAdapter,
        val groupIndex: Int,
        val download: Download,
        val section: Int,
    ) : Runnable {
        override fun run() {
            // Refreshes the group row, whose count and totalSize mergeDownload already raised,
            // then removes the download's own row if it is in the list.
            notifyItemChanged(groupIndex)
            download.episodeId?.let(this@DownloadAdapter::indexOfEpisode)?.also(this@DownloadAdapter::removeAt)
        }
    }

    companion object {
        // Opens the section after the last section-0 row when it does not exist yet, otherwise merges into it
        @JvmStatic
        fun addDownload(adapter: DownloadAdapter, download: Download, position: Int) {
            // Section position + 1 holds the rows under header position, e.g. position 3 puts the
            // download in section 4; count and totalSize start a group of one.
            download.recyclerViewCurrentSection = position + 1
            download.count = 1
            download.totalSize = download.fileSize
            if (adapter.items.firstOrNull {
                    it.recyclerViewCurrentSection == position
                } == null) {
                // index is the position of the last section-0 row, found by its episode id, or
                // null when there is none; it goes with the download to the package-level
                // AddDownloadAction.
                val index = adapter.indexOfDownload(adapter.items.lastOrNull { it.recyclerViewCurrentSection == 0 }, false)
                adapter.runDelayed(
                    0,
                    co.torvotro.cinema.view.adapters.AddDownloadAction(adapter, position, index, download)::invoke
                )
                return
            }
            adapter.mergeDownload(download, position)
        }

    }
}
