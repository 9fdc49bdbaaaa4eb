/*
 * Starts a download at the picked quality when the download directory has room, and otherwise
 * shows a not-enough-space snackbar. Only the index argument is used.
 */
package app.player.callbacks

import app.ui.binding.NavigationCastBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.utilities.getSafeItem
import co.torvotro.cinema.view.activities.MainActivity
import java.io.File
import unnamed.showSnackbar

class QualitySelectionListener(
    private val download: Download,
    private val activity: MainActivity,
    private val binding: NavigationCastBinding,
) : (Any?, Any?) -> Unit {
    override fun invoke(
        video: Any?,
        index: Any?,
    ) {
        val resolutionId = index as Int

        download.apply {
            // A fileSize of 250 needs more than 250000 free bytes. A missing size counts as 0, so
            // any free space above 0 passes.
            val diskSpaceInByte = (videos?.getSafeItem(resolutionId)?.fileSize ?: 0L) * 1000L

            val baseDir =
                activity.watchPartyFileStorage.value

            val externalRootDir: File = File(baseDir.getBaseDirPath())

            if (externalRootDir.freeSpace > diskSpaceInByte) {
                // The fields are set on this same Download before it goes to the view model.
                selectedResolutionId = resolutionId
                status = "START"
                recyclerViewCurrentSection = 0

                activity.downloadViewModel.startDownloading(this)
            } else {
                binding.bottomNavigation.showSnackbar(
                    activity.getString(R.string.error_not_enough_disk_space),
                    2131099818,
                )
            }
        }
    }
}
