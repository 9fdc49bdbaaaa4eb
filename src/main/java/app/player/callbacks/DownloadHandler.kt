/*
 * Handles the result of a download request in the mode picked at construction, and the
 * two-argument constructor uses mode 1. Mode 0 offers a quality sheet for a Download, and the
 * chosen quality then goes to QualitySelectionListener. Mode 1 shows an ErrorObj's message in a
 * snackbar. Any other mode records the Download and starts the downloading service.
 */
package app.player.callbacks

import androidx.core.content.ContextCompat as h_2
import android.content.Intent
import app.ui.binding.NavigationCastBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.Video
import co.torvotro.cinema.model.services.DownloadingService
import co.torvotro.cinema.view.activities.MainActivity
import unnamed.showSnackbar

class DownloadHandler(
    private val activity: MainActivity,
    private val binding: NavigationCastBinding,
    private val mode: Int,
) : (Any?) -> Unit {

    constructor(activity: MainActivity, binding: NavigationCastBinding) : this(activity, binding, 1)

    override fun invoke(result: Any?) {
        when (mode) {

            // The same sheet from the lazy is filled, shown and then given its listener.
            0 -> {
                val download = result as Download
                val sheetLazy = activity.qualityBottomSheetLazy
                // Each video is copied with the last flag set to false, and a null videos list
                // gives an empty list.
                sheetLazy.value.qualities = download.videos?.mapTo(ArrayList<Video>()) {
                    Video(it.id, it.quality, it.file, false)
                } ?: ArrayList()
                sheetLazy.value.showDialog(activity.supportFragmentManager)

                sheetLazy.value.listener = QualitySelectionListener(
                    download = download,
                    activity = activity,
                    binding = binding,
                )
            }

            1 -> {
                // Falls back to the general error text when errors is null or empty, or when the
                // first message is null.
                val obj = result as ErrorObj
                binding.bottomNavigation.showSnackbar(
                    obj.errors?.firstOrNull()?.message ?: activity.getString(R.string.error_general),
                    2131099818,
                )
            }

            else -> {
                val download = result as Download
                // The download is saved to the database before the foreground service receives it
                // under the DOWNLOAD_TASK extra.
                activity.downloadViewModel.addToDb(download)

                val serviceIntent = Intent(activity, DownloadingService::class.java)
                serviceIntent.apply {
                    putExtra("DOWNLOAD_TASK", download)
                }
                h_2.startForegroundService(activity, serviceIntent)
                binding.bottomNavigation.showSnackbar(
                    "${activity.getString(R.string.error_download_started)} ${download.title}",
                    2131099815,
                )
            }
        }
    }
}
