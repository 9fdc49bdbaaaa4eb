/*
 * Wraps one deferred job as a no-argument function, so callers can pass it around or run it
 * through helpers such as AppUtils.runSafely. Kind 0 builds the rounded gradient background for an
 * ImageGroups card and queues it, with the grid binding, on ProgressTimer. Kind 2 reads the start
 * of a subtitle file and hands the text to a callback. Kind 3 reports a continue-watching more
 * click through the adapter's listener, and any other kind refreshes one download row and removes
 * a download from the adapter. The task keeps no state besides its three arguments.
 */
package app.ui.cards

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import androidx.core.content.res.ResourcesCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.data_models.response_models.PostInfo
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.toBaseClick
import co.torvotro.cinema.view.adapters.DownloadAdapter
import co.torvotro.cinema.view.adapters.SectionItemAdapter
import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet
import app.catalog.ShowViewHolder
import app.player.callbacks.CallbackDispatcher
import app.ui.ProgressTimer
import app.ui.binding.GridImagesBindingBase
import java.io.BufferedReader
import java.io.InputStreamReader
import co.torvotro.cinema.utilities.listener

/**
 * Runs one of four tasks picked by kind (0, 2, 3, else). Each kind expects its three arguments in a fixed order
 * and type, and a mismatch throws ClassCastException.
 */
class SectionTask(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        return when (kind) {
            0 -> {
                val backgroundColor =
                    (firstArg as String?)
                val section = secondArg as ImageGroups
                val gridBinding =
                    thirdArg as GridImagesBindingBase
                // A null or blank colour falls back to black_75; a string Color.parseColor cannot
                // read throws IllegalArgumentException, which is not caught here.
                val intColor =
                    if (!backgroundColor.isNullOrBlank())
                        Color.parseColor(backgroundColor)
                    else
                        ResourcesCompat.getColor(
                            section.context.resources,
                            R.color.black_75,
                            null
                        )

                // Fades from the section colour at the top to black_75 at the bottom; with the
                // fallback both ends match and the fill is flat.
                val bGradient =
                    GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            intColor,
                            ResourcesCompat.getColor(
                                section.context.resources,
                                R.color.black_75,
                                null
                            )
                        )
                    ).apply {
                        // An 8dp corner radius, for example 24px at density 3.
                        cornerRadius = AppUtils.dpToPxInt(
                            section.context,
                            8
                        ).toFloat()
                    }

                // The drawable is not applied here; it goes to CallbackDispatcher kind 2, together
                // with the binding, through ProgressTimer's queue.
                ProgressTimer.enqueue(
                    CallbackDispatcher(
                        2,
                        gridBinding,
                        bGradient
                    )
                )
                Unit
            }

            2 -> {
                val subtitleBottomSheet =
                    firstArg as SubtitleBottomSheet
                val subtitleRealPath =
                    secondArg as Uri?
                val subtitleDownloader =
                    thirdArg as (String) -> Unit

                // Any failure, such as a sheet with no context, a stream that cannot be opened or
                // a read error, lands in the catch, so the callback still runs, with an empty
                // string.
                try {
                    val reader = BufferedReader(
                        InputStreamReader(
                            subtitleBottomSheet.context
                                ?.contentResolver
                                ?.openInputStream(
                                    subtitleRealPath
                                        ?: Uri.parse("")
                                )
                        )
                    )

                    val text = StringBuilder()

                    // Only the first two lines are read.
                    var remainingLines = 2
                    // readLine runs before remainingLines is checked, so after two lines a third
                    // is read and dropped. A five-line file gives l1 and l2 each followed by a
                    // newline, a one-line file gives l1 and a newline, and an empty file gives an
                    // empty string.
                    var line: String?
                    while (reader
                            .readLine()
                            .also {
                                line = it
                            } != null && remainingLines != 0
                    ) {
                        text
                            .append(line)
                            .append('\n')
                        remainingLines--
                    }

                    val subtitle = text.toString()

                    subtitleDownloader
                        .invoke(subtitle)

                } catch (e: Exception) {
                    subtitleDownloader
                        .invoke(
                            ""
                        )
                }
                Unit
            }

            3 -> {

                val continueWatchingAdapter =
                    firstArg as SectionItemAdapter
                val continueWatchingSectionInfo =
                    secondArg as Data

                val horizontalActionHandler =
                    thirdArg as ShowViewHolder

                // The listener is read through an extension property; when it is null the click is
                // dropped without error.
                val contentClickContract =
                    continueWatchingAdapter.listener

                // Passes the holder's adapter position, which is -1 when the holder has no current
                // position, and a click built from the section data.
                contentClickContract
                    ?.onItemAction(
                        horizontalActionHandler
                            .adapterPosition,
                        continueWatchingSectionInfo.toBaseClick()
                            .apply {
                                clickType =
                                    "continueWatchingMore"

                                // The show id comes from the first item and is null when items is
                                // null or empty.
                                val firstShowId =
                                    continueWatchingSectionInfo
                                        .items
                                        ?.firstOrNull()
                                        ?.id

                                postInfo =
                                    PostInfo(
                                        showId = firstShowId
                                    )
                            }
                    )
                Unit
            }

            else -> {
                // In this branch, firstArg is the adapter, secondArg is a row index and thirdArg
                // is the download to remove.
                val LazyThreadSafetyMode =
                    firstArg as DownloadAdapter
                val commonDownloadClientRow =
                    secondArg as Int
                val DownloadEventBus =
                    thirdArg as Download

                // The given row is refreshed first; the download's own index is then looked up
                // separately.
                LazyThreadSafetyMode
                    .notifyItemChanged(
                        commonDownloadClientRow
                    )

                val downloadData =
                    LazyThreadSafetyMode.indexOfDownload(
                        DownloadEventBus,
                        false
                    )

                // A null index means the download was not found, so only the refresh above
                // happens; otherwise the item is removed and the removal is announced at the same
                // index.
                downloadData?.let {
                    LazyThreadSafetyMode.items
                        .removeAt(
                            downloadData
                        )

                    LazyThreadSafetyMode
                        .notifyItemRemoved(
                            downloadData
                        )
                }
                Unit
            }
        }
    }
}
