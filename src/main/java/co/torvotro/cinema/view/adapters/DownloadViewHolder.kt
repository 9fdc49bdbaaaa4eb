/*
 * Binds one Download record to a RecyclerView row whose view kind depends on
 * download.recyclerViewCurrentSection. Sections 0, 2 and 4 fill a DownloadCard, either as a
 * finished item with watch progress or as an active download with byte progress, a status label
 * and a toggle icon. Sections 1 and 3 set header text from string resources, section 5 fills a
 * DownloadedEpisodeCard, and section 6 shows the title in a TextView. The holder reads the owning
 * DownloadAdapter's items, calls addDownload on it for completed items in section 0, and gives
 * each clickable view a DownloadActionClickListener tagged with an action code. The view passed in
 * must match the cast for its section, or bind throws ClassCastException.
 */
package co.torvotro.cinema.view.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.view.cards.DownloadCard
import co.torvotro.cinema.view.cards.DownloadedEpisodeCard
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import com.liulishuo.okdownload.core.Util
import unnamed.loadImage
import unnamed.setTextSafe
import unnamed.makeGone as gone
import unnamed.makeVisible as visible
import unnamed.makeInvisible as invisible

/**
 * Holds the adapter so bind can read its items, call addDownload and pass it to click listeners;
 * rootView is the same view handed to RecyclerView.ViewHolder.
 */
class DownloadViewHolder(
    private val adapter: DownloadAdapter,
    rootView: View) : RecyclerView.ViewHolder(rootView){
    /**
     * Public reference to the row view, assigned once in init; bind casts it to a type chosen by
     * section.
     */
    val rootView: View


    companion object {
        const val VIEW_TYPE = 0
    }

    init{
        this.rootView = rootView
    }


    /**
     * Every decision here comes from download.recyclerViewCurrentSection and download.status; a
     * section outside 0 to 6 matches no branch, so the row keeps whatever content the recycled
     * view already had.
     */
    fun bind(download:Download) {
        val mainLayout = rootView
        // adapter.items is read at bind time, and the lookups below take the first entry whose
        // episodeId equals this download's, so later duplicates are ignored.
        val downloadList = adapter.items

        when(download.recyclerViewCurrentSection) {
            0, 2, 4->{
                // After this cast mainLayout is a DownloadCard for the rest of the branch; any
                // other view type throws ClassCastException.
                mainLayout as DownloadCard
                // download completed
                if (download.status == "COMPLETED") {
                        when (download.recyclerViewCurrentSection) {
                            0 -> {
                                if (download.type == "SERIES") {
                                    val downloadParent = downloadList.firstOrNull { it.episodeId == download.episodeId }
                                    if (downloadParent != null)
                                        adapter.addDownload(downloadParent, 3)
                                }else{
                                    val downloadParent = downloadList.firstOrNull { it.episodeId == download.episodeId }
                                    if (downloadParent != null)
                                        adapter.addDownload( downloadParent, 1)
                                }
                            }
                        }
                }
                val contentBinding = mainLayout.contentBinding
                // Completed rows show playback information and hide all download controls, while
                // every other status shows transfer progress and the toggle.
                if(download.status == "COMPLETED"){
                    val infoText = contentBinding.title
                    val detail = contentBinding.info2
                    val sizeText = contentBinding.info1
                    val series = contentBinding.seriesArrow
                    val downloadImage = contentBinding.cover
                    val  downloadproc = contentBinding.progress

                    infoText.setTextSafe(download.title)
                    // The cover is loaded from a local file path resolved from "images" and
                    // "<id>_IMG", with video_imagebackground as the fallback drawable.
                    downloadImage.loadImage(mainLayout.imageResolver.getFilePath("images", "${download.id}_IMG"), R.drawable.video_imagebackground)
                    contentBinding.info3.gone()
                    // A SERIES row summarises its episodes with size from totalSize and a count
                    // from download.count, and hides the watch bar with invisible so the bar keeps
                    // its layout space.
                    if(download.type == "SERIES"){
                        series.visible()
                        sizeText.setTextSafe(mainLayout.context.getString(R.string.download_details_size) + Util.humanReadableBytes(download.totalSize, true))
                        detail.setTextSafe("${download.count} " + mainLayout.context.getString(R.string.epcode))
                        downloadproc.invisible()

                    }
                    else{
                        series.gone()
                        sizeText.setTextSafe(mainLayout.context.getString(R.string.download_details_size) + Util.humanReadableBytes(download.fileSize, true))

                        // Duration is multiplied by 1000 before formatting, so 90 becomes 90000,
                        // and a null duration formats as 0.
                        detail.setTextSafe(mainLayout.context.getString(R.string.download_card_duration) +": "+ AppUtils.formatDuration(2, (download.duration?:0)* 1000))
                        downloadproc.visible()
                        // This is the watched percentage, continueWatchProgress * 100 / duration.
                        // For example, 30 of 120 gives 25. A null or zero duration gives 0.
                        val  pr = if(download.duration!=null && download.duration != 0L) (download.continueWatchProgress * 100)/download.duration!! else 0
                        downloadproc.progress = pr.toInt()
                    }
                    // Alpha is reset to full because a recycled view may have been dimmed to 0.6
                    // by the in-progress branch.
                    downloadImage.alpha = 1f
                    val downloadToggle = contentBinding.downloadProgressImg
                    downloadToggle.gone()
                    val proc = contentBinding.downloadProgress
                    proc.gone()
                    val tgl = contentBinding.downloadToggle
                    tgl.gone()
                }else {
                    // In-progress SERIES rows are titled by season and episode; season 2 with
                    // episode title "Pilot" gives "S2 - Pilot".
                    if(download.type == "SERIES"){
                        contentBinding.title.setTextSafe("S"+download.seasonNumber + " - " + download.episodeTitle)
                    }else{
                        contentBinding.title.setTextSafe(download.title)
                    }

                    val series = contentBinding.seriesArrow
                    val downloadproc = contentBinding.downloadProgress
                    val downloadImage = contentBinding.cover
                    val stat = contentBinding.info3
                    series.gone()
                    val  downloadproc1 = contentBinding.progress
                    downloadproc1.invisible()

                    // Unlike the completed branch, the cover here comes from download.image, not
                    // from the local file path.
                    downloadImage.loadImage(download.image,R.drawable.video_imagebackground)
                    var pr = 0;


                    // Percentage of bytes received, using integer division that truncates: 250 of
                    // 1000 gives 25 and 999 of 1000 gives 99. A null or zero downloadedSize, or a
                    // zero fileSize, gives 0 and avoids dividing by zero.
                    if(download.downloadedSize ==null || download.downloadedSize == 0L || download.fileSize== 0L){
                        pr = 0
                    }else {
                        pr = (100 * download.downloadedSize!! / download.fileSize).toInt()
                    }
                    val info = contentBinding.info1
                    // When UserSession.deviceName() returns "ar", the text reads received / total
                    // with its label at the end and is aligned to text end; otherwise it reads
                    // "Size : received / total". A null downloadedSize counts as 0 bytes.
                    if(UserSession.deviceName() == "ar") {
                        info.setTextSafe(Util.humanReadableBytes(download.downloadedSize ?: 0L, true) + " / " + Util.humanReadableBytes(
                            download.fileSize,
                            true
                        ) + "  : الحجم ")
                        info.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                    }else {
                        info.setTextSafe("Size : " + Util.humanReadableBytes(
                            download.downloadedSize ?: 0L,
                            true
                        ) + " / " + Util.humanReadableBytes(download.fileSize, true))
                    }

                    // The speed value is appended exactly as it is held in download.speed, with no
                    // formatting.
                    contentBinding.info2.setTextSafe(mainLayout.context.getString(R.string.downlading_download_details_speed) + download.speed)
                    stat.visible()
                    // ERROR status replaces the percentage with an error label and sets a
                    // different colour, and both branches pass two colour strings to
                    // AppUtils.parseColorSafe.
                    if(download.status == "ERROR") {
                        stat.setTextColor(AppUtils.parseColorSafe(contentBinding, "#B40404", "#AC181F"))
                        stat.setTextSafe(mainLayout.context.getString(R.string.download_card_error))
                    }else {
                        stat.setTextColor(AppUtils.parseColorSafe(contentBinding, "#BDBDBD", "#AC181F"))
                        stat.setTextSafe(mainLayout.context.getString(2132017428) + pr + " %")
                    }
                    downloadproc.progress = pr
                    // The dimmed cover sets in-progress items apart from completed ones, which the
                    // other branch restores to full alpha.
                    downloadImage.alpha = 0.6f
                    val downloadToggle1 = contentBinding.downloadProgressImg
                    downloadToggle1.visible()
                    contentBinding.downloadProgress.visible()
                    contentBinding.downloadToggle.visible()
                    // START, PAUSE and ERROR show the play icon; any other non-completed status,
                    // including null, shows the pause icon.
                    if (download.status == "START"||
                        download.status == "PAUSE"||
                        download.status == "ERROR"
                    ) {
                        contentBinding.downloadToggle.setImageResource(R.drawable.ic_play_arrow)
                    }else{
                        contentBinding.downloadToggle.setImageResource(R.drawable.ic_pause)
                    }


                }

                mainLayout.binding.swipeLayout.setOpenListener { }



                // Each clickable part gets a new listener that carries this holder, the adapter,
                // this download and an action code from 0 to 4. The listener decides what each
                // code does. Because listeners are rebuilt on every bind, a recycled row never
                // keeps a previous download.
                mainLayout.binding.downloadToggle.setOnClickListener(DownloadActionClickListener(this,adapter, download, 0))
                mainLayout.binding.backLayer.setOnClickListener(DownloadActionClickListener(this,adapter,download, 1))
                mainLayout.binding.deleteButton.setOnClickListener(DownloadActionClickListener(this,adapter, download, 2))
                mainLayout.binding.secondButton.setOnClickListener(DownloadActionClickListener(this,adapter, download, 3))
                mainLayout.binding.actionButton.setOnClickListener(DownloadActionClickListener(this,adapter, download, 4))


            }

            // Sections 3 and 1 are header rows, so the view must be a TextView; it shows the
            // downloading or the completed string.
            3 ->{
                mainLayout as TextView
                mainLayout.text = mainLayout.resources.getString(R.string.downloading)
            }
            1 ->{
                mainLayout as TextView
                mainLayout.text = mainLayout.resources.getString(R.string.completed)
            }

            5 ->{
                // Section 5 needs a DownloadedEpisodeCard. Its title is always the episode title,
                // but cover, size, duration and watch progress are set only when status is
                // COMPLETED, so other statuses keep whatever a recycled view last showed.
                mainLayout as DownloadedEpisodeCard
                val contentBinding = mainLayout.contentBinding
                val desc=  contentBinding.title
                desc.setTextSafe( download.episodeTitle)
                if(download.status == "COMPLETED"){
                    val image = contentBinding.cover

                    image.loadImage(mainLayout.imageResolver.getFilePath("images", "${download.id}_IMG"), R.drawable.video_imagebackground)
                    val info = contentBinding.info1
                    info.setTextSafe(mainLayout.context.getString(R.string.download_details_size) + Util.humanReadableBytes(download.fileSize, true))
                    val detail = contentBinding.info2
                    detail.setTextSafe(mainLayout.context.getString(R.string.download_card_duration) +": "+ AppUtils.formatDuration(2, (download.duration?:0)*1000))
                    val  downloadproc = contentBinding.progress
                    // Uses the same watched-percentage rule as the completed movie row: 30 of 120
                    // gives 25, and a null or zero duration gives 0.
                    val  pr = if(download.duration!=null && download.duration != 0L) (download.continueWatchProgress * 100)/download.duration!! else 0

                    downloadproc.progress = pr.toInt()
                }
                // Action codes 5 and 6 set these episode-card clicks apart from codes 0 to 4,
                // which are used on DownloadCard.
                mainLayout.binding.backLayer.setOnClickListener(DownloadActionClickListener(this,adapter, download, 5))
                mainLayout.binding.actionButton.setOnClickListener(DownloadActionClickListener(this,adapter, download, 6))

            }

            // Section 6 is a plain TextView that shows download.title with no further formatting.
            6 ->{
                mainLayout as TextView
                mainLayout.text = download.title
            }
        }
    }
}
