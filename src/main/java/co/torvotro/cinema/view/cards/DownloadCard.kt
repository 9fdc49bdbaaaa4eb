/*
 * Shows one Download as a swipeable row with two layouts chosen by status: a finished item with
 * its saved cover, size, length or episode count and watch progress, or an unfinished one with
 * downloaded/total size, speed, percent and a play/pause toggle. bind() sets every view for the
 * chosen case. update() refreshes only the size, speed and percent texts and the pause icon.
 * changeStatus() swaps only the toggle icon, so both assume bind() has already set visibility. A
 * long press opens the swipe row and close() shuts it.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.view.LayoutInflater
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import co.torvotro.cinema.R
import co.torvotro.cinema.databinding.CardDownloadBinding
import co.torvotro.cinema.databinding.CardDownloadBindingImpl
import co.torvotro.cinema.model.data_models.response_models.Download
import app.ui.FileStorage as FilesUtil
import co.torvotro.cinema.utilities.UserUtils
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.screenWidth
import co.torvotro.cinema.utilities.toTime

import com.liulishuo.okdownload.core.Util

import unnamed.makeGone as gone
import unnamed.makeInvisible as inVisible
import unnamed.inflateBinding as inflateView
import unnamed.loadImage as load
import unnamed.setTextSafe as set
import unnamed.makeVisible as visible

class DownloadCard @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {
    // card_download's mapper binding is the R8 copy (SwipeItemBinding, as MovieItemView3 uses it); this
    // card reads the named copy's fields, so it binds that one over its attached layout
    val binding: CardDownloadBinding = CardDownloadBindingImpl(null, LayoutInflater.from(context).inflate(R.layout.card_download, this, false).also { addView(it) })
    private val filesUtil = FilesUtil.instance(context)

    init {
        // The row is fixed to the screen width once, at construction, so it does not follow later
        // size changes.
        binding.swipeContainer.layoutParams.width = context.screenWidth()
        // Clips the cover image to its view outline, so a shaped background also shapes the
        // picture.
        binding.cover.clipToOutline = true
        // Returning true consumes the long press, so no ordinary click follows it.
        binding.downloadContainer.setOnLongClickListener {
            open()
            true
        }
    }

    fun bind(data: Download) {
        binding.apply {
            // Only the exact string COMPLETED takes this branch; every other status, including
            // unknown ones, is shown as an unfinished download.
            if (data.status == "COMPLETED") {
                title.set(data.title)
                // The cover comes from the locally stored file images/<episodeId>_IMG, with the
                // placeholder drawable shown when loading fails.
                cover.load(filesUtil.buildPath("images", "${data.episodeId}_IMG"), R.drawable.place_holder_3)
                info3.gone()
                // A series row shows total size and episode count with no watch bar; any other
                // type shows file size, length and watch progress.
                if (data.type == "SERIES") {
                    seriesArrow.visible()
                    info1.set(context.getString(R.string.size) + Util.humanReadableBytes(data.totalSize, true))
                    info2.set("${data.count} " + context.getString(R.string.episodes_2))
                    progress.inVisible()
                } else {
                    seriesArrow.gone()
                    info1.set(context.getString(R.string.size) + Util.humanReadableBytes(data.fileSize, true))
                    // Duration is multiplied by 1000 before formatting, so 5400 becomes 5400000,
                    // and a null duration formats as 0.
                    info2.set(context.getString(R.string.length) + ": " + ((data.duration ?: 0L) * 1000L).toTime(true))
                    progress.visible()
                    // Watch percent is continueWatchProgress * 100 / duration, e.g. 450 of 900
                    // gives 50; a null or zero duration yields 0.
                    progress.progress = data.duration?.takeIf { it != 0L }?.let { data.continueWatchProgress * 100 / it }?.toInt() ?: 0
                }
                // These steps undo what the unfinished branch sets, so a card rebound after its
                // download completes shows no dimming or download controls.
                cover.alpha = 1f
                downloadProgressImg.gone()
                downloadProgress.gone()
                downloadToggle.gone()
            } else {
                if (data.type == "SERIES") {
                    // A series episode in progress is titled by season and episode title, e.g.
                    // season 2 gives "S2 - " followed by the episode title.
                    title.set("S${data.seasonNumber} - ${data.episodeTitle}")
                } else {
                    title.set(data.title)
                }
                seriesArrow.gone()
                progress.inVisible()
                cover.load(data.image, R.drawable.place_holder_3)
                // The percent is downloadedSize * 100 / fileSize in whole numbers. For example,
                // 250 of 1000 bytes gives 25 and 999 of 1000 gives 99. A null or zero downloaded
                // size or a zero file size gives 0.
                val progressInt: Int =
                    if (data.downloadedSize != 0L && data.downloadedSize != null && data.fileSize != 0L)
                        ((data.downloadedSize!! * 100) / data.fileSize).toInt()
                    else 0
                // For Arabic the sizes come first and the label last, and the text is aligned to
                // the end.
                if (UserUtils.selectedLanguage == "ar") {
                    info1.set("${Util.humanReadableBytes(data.downloadedSize ?: 0L, true)} / " +
                            "${Util.humanReadableBytes(data.fileSize, true)}  : الحجم ")
                    info1.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                } else {
                    info1.set(
                        "Size : ${Util.humanReadableBytes(data.downloadedSize ?: 0L, true)} / " +
                                "${Util.humanReadableBytes(data.fileSize, true)}")
                }
                info2.set(context.getString(R.string.speed) + data.speed)
                info3.visible()
                // An ERROR status shows the error text in place of the percent, but the bar below
                // still shows progressInt.
                if (data.status == "ERROR") {
                    info3.setTextColor(color("#B40404"))
                    info3.set(context.getString(R.string.error))
                } else {
                    info3.setTextColor(color("#BDBDBD"))
                    info3.set(context.getString(R.string.downloading_progress) + progressInt + " %")
                }
                downloadProgress.progress = progressInt
                cover.alpha = 0.6f
                downloadProgressImg.visible()
                downloadProgress.visible()
                downloadToggle.visible()
                // START, PAUSE and ERROR show the play icon; every other unfinished status shows
                // pause.
                if (data.status == "START" || data.status == "PAUSE" || data.status == "ERROR") {
                    downloadToggle.setImageResource(R.drawable.ic_play_anim)
                } else {
                    downloadToggle.setImageResource(R.drawable.ic_pause_anim)
                }
            }
        }
    }

    /**
     * Assumes a running download: it leaves the title, cover and visibility alone, never shows the
     * error text and always sets the pause icon.
     */
    fun update(data: Download) {
        binding.apply {
            val progressInt: Int =
                if (data.downloadedSize != 0L && data.downloadedSize != null && data.fileSize != 0L)
                    ((data.downloadedSize!! * 100) / data.fileSize).toInt()
                else 0
            if (UserUtils.selectedLanguage == "ar") {
                info1.set("${Util.humanReadableBytes(data.downloadedSize ?: 0L, true)} / " +
                        "${Util.humanReadableBytes(data.fileSize, true)}  : الحجم ")
                info1.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            } else {
                info1.set(
                    "Size : ${Util.humanReadableBytes(data.downloadedSize ?: 0L, true)} / " +
                            "${Util.humanReadableBytes(data.fileSize, true)}")
            }
            info2.set(context.getString(R.string.speed) + data.speed)
            info3.setTextColor(color("#BDBDBD"))
            info3.set(context.getString(R.string.downloading_progress) + progressInt + " %")
            downloadProgress.progress = progressInt
            downloadToggle.setImageResource(R.drawable.ic_pause_anim)
        }
    }

    /**
     * Here only START gives the pause icon; every other status gives play.
     */
    fun changeStatus(data: Download) {
        if (data.status == "START") {
            binding.downloadToggle.setImageResource(R.drawable.ic_pause_anim)
        } else {
            binding.downloadToggle.setImageResource(R.drawable.ic_play_anim)
        }
    }

    /**
     * Closes the swipe row with animation; the matching open() is reached only by the long press.
     */
    fun close() {
        binding.swipeContainer.close(true)
    }

    private fun open() {
        binding.swipeContainer.open(true)
    }

    /** The card's views as DownloadViewHolder reads them. */
    val contentBinding: CardDownloadBinding get() = binding
    /**
     * Exposes the same storage helper the card uses to build saved cover paths.
     */
    val imageResolver: FilesUtil get() = filesUtil
}
