/*
 * Builds an update prompt from Updater data in the constructor. It picks the UpdateInfo entry that
 * fits the device's SDK level, fills the title and message with fallbacks, and wires the update
 * button to a link or a store page. It shows the dialog only when the entry's versionCode passes
 * the build check. Entries typed "FORCE" cannot be cancelled.
 */
package co.torvotro.cinema.view.dialogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.UpdateInfo
import co.torvotro.cinema.model.data_models.response_models.Updater

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.util.Locale

class UpdateDialog(context: Context, updater: Updater) {

    /**
     * This is a builder, not a dialog: each show() call creates and displays a fresh AlertDialog
     * from the current settings.
     */
    private val dialog = MaterialAlertDialogBuilder(context)

    init {

        val sdkVersion = Build.VERSION.SDK_INT

        // Prefer an entry whose closed SDK range contains this device, otherwise take one whose open bounds allow it
        var versionInfo: UpdateInfo? = updater.updateInfo?.firstOrNull { info ->
            val sdkFrom = info.osSdkFrom
            val sdkTo = info.osSdkTo
            sdkFrom != null && sdkTo != null && sdkVersion >= sdkFrom && sdkVersion <= sdkTo
        }
        // The fallback pass treats a null bound as open on that side. For example, osSdkFrom 26
        // with osSdkTo null matches SDK 30, which the first pass rejected.
        if (versionInfo == null) {
            versionInfo = updater.updateInfo?.firstOrNull { info ->
                val sdkFrom = info.osSdkFrom
                val sdkTo = info.osSdkTo
                !((sdkFrom != null && sdkVersion < sdkFrom) || (sdkTo != null && sdkVersion > sdkTo))
            }
        }

        // If no entry matches, or updateInfo is null, nothing is shown.
        versionInfo?.let {
            if (it.title.isNullOrBlank()) {
                dialog.setTitle(context.getString(R.string.new_update))
            } else {
                dialog.setTitle(it.title)
            }

            // A non-blank description wins. Otherwise the stock message is used, with " - " and
            // the update text appended when that text is non-blank.
            dialog.setMessage(
                if (it.description.isNullOrBlank()) {
                    context.getString(R.string.new_update_message) + if (it.update.isNullOrBlank()) {
                        ""
                    } else {
                        " - " + it.update
                    }
                } else {
                    it.description
                }
            )

            // FORCE entries get no cancel button and ignore back-press. Every other type gets a
            // cancel button that only dismisses.
            if (it.type == "FORCE") {
                dialog.setCancelable(false)
            } else {
                dialog.setNegativeButton(context.getString(R.string.cancel)) { _, _ -> }
            }

            dialog.setPositiveButton(context.getString(R.string.update)) { _, _ ->
                if (URLUtil.isValidUrl(it.link)) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(it.link)
                        )
                    )
                } else {
                    GoogleApiAvailability.getInstance()
                        .apply {
                            if (isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=co.torvotro.cinema")
                                    )
                                )
                            } else {
                                val url: String =
                                    if (Build.MANUFACTURER.lowercase(Locale.US) == "huawei") "appmarket://details?id=co.torvotro.cinema" else "https://play.google.com/store/apps/details?id=co.torvotro.cinema"
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(url)
                                    )
                                )
                            }
                        }

                }

            }

            // For FORCE entries, any dismissal, including the one after the update button, builds
            // and shows a new dialog.
            dialog.setOnDismissListener { _ ->
                if (it.type == "FORCE") {
                    dialog.show()
                }
            }

            // Only offer the update when it is newer than this build
            if (107 < (it.versionCode ?: 0)) {
                // A null versionCode counts as 0, so it never shows the dialog. For example, 108
                // shows it and 107 does not.
                dialog.show()
            }

        }
    }

}
