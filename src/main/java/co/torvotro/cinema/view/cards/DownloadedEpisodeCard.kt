/*
 * Shows one downloaded episode as a swipeable row built on a generic binding whose fields take
 * other roles. The type view holds the episode title, actionIcon the cover, title the size,
 * subtitle the length and loading the watch progress. Content maps those fields back to the role
 * names DownloadViewHolder reads. A long press opens the row and close() shuts it.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import co.torvotro.cinema.R
import app.ui.binding.SwipeRevealItemBinding as CardDownloadedEpisodeBinding
import co.torvotro.cinema.model.data_models.response_models.Download
import app.ui.FileStorage as FilesUtil
import co.torvotro.cinema.utilities.screenWidth
import co.torvotro.cinema.utilities.toTime

import com.liulishuo.okdownload.core.Util

import unnamed.inflateBinding as inflateView
import unnamed.loadImage as load
import unnamed.setTextSafe as set

class DownloadedEpisodeCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {
    val binding: CardDownloadedEpisodeBinding = inflateView(R.layout.card_downloaded_episode)
    private val filesUtil = FilesUtil.instance(context)

    init {
        // The row is fixed to the screen width once, at construction.
        binding.swipeLayout.layoutParams.width = context.screenWidth()
        binding.actionIcon.clipToOutline = true
        // Returning true consumes the long press, so no click follows.
        binding.container.setOnLongClickListener {
            open()
            true
        }
    }

    fun bind(data: Download) {
        binding.apply {
            type.set(data.episodeTitle)
            // For any other status only the title is set; the cover, info and progress are reset.
            if (data.status == "COMPLETED") {
                // Loads the episode's locally saved cover from images/<episodeId>_IMG, with the
                // placeholder drawable as fallback.
                actionIcon.load(filesUtil.buildPath("images", "${data.episodeId}_IMG"), R.drawable.place_holder_3)
                title.set(context.getString(R.string.size) + Util.humanReadableBytes(data.fileSize, true))
                // Duration is scaled by 1000 before formatting; null counts as 0.
                subtitle.set(context.getString(R.string.length) + ": " + ((data.duration ?: 0L) * 1000L).toTime(true))
                // Watch percent is continueWatchProgress * 100 / duration; a null or zero duration
                // gives 0.
                loading.progress = data.duration?.takeIf { it != 0L }?.let { data.continueWatchProgress * 100 / it }?.toInt() ?: 0
            } else {
                // Clearing every field keeps a reused card from showing a previous episode's data.
                actionIcon.setImageResource(R.drawable.place_holder_3)
                title.set("")
                subtitle.set("")
                loading.progress = 0
            }
        }
    }

    fun close() {
        binding.swipeLayout.close(true)
    }

    private fun open() {
        binding.swipeLayout.open(true)
    }

    /** The card's views by the roles DownloadViewHolder reads them under. */
    inner class Content {
        val title get() = binding.type
        val cover get() = binding.actionIcon
        val info1 get() = binding.title
        val info2 get() = binding.subtitle
        val progress get() = binding.loading
    }

    /**
     * A new Content is built on every access; it holds no state of its own.
     */
    val contentBinding: Content get() = Content()
    val imageResolver: FilesUtil get() = filesUtil
}
