/*
 * Runs the MainActivity reaction chosen by mode on a result. Mode 0 and the fallback set the
 * bottom navigation height. Mode 1 ends the watch-party profile flow, mode 2 toggles casting, mode
 * 3 builds an update dialog, and mode 4 handles a lost network. Only mode 2 returns a value other
 * than Unit.
 */
package app.player.callbacks

import android.os.Build
import app.dispatch.DialogHolder
import app.ui.listeners2.DialogClickListener
import app.ui.listeners2.UpdateDismissListener
import app.ui.listeners.ClickListener
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.UpdateInfo
import co.torvotro.cinema.model.data_models.response_models.Updater
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref.ObjectRef

class MainActivityHandler(
    private val activity: MainActivity,
    private val mode: Int,
) : (Any?) -> Any {
    override fun invoke(result: Any?): Any {
        activity.run {
            when (mode) {
                0 -> {
                    binding.bottomNavigation.requestLayout()
                    // The result must be a non-null Int, and it is written into the layout params
                    // as pixels.
                    binding.bottomNavigation.layoutParams.height = result as Int
                }

                1 -> {
                    // Both false and null count as not true, and the flag check makes the reset
                    // happen once.
                    val x = result as Boolean?
                    if (x != true) {
                        if (inWatchPartyProfileFlow) {
                            inWatchPartyProfileFlow = false
                            updateBottomNavigation(true, false)
                        }
                    }
                }

                2 -> {
                    allCastLazy.value.run {
                        if (didLoaded && canNavigate)
                            setCastEnabled(true)
                        else
                            setCastEnabled(false)
                    }
                    // This return leaves invoke directly, because run is inline. The returned
                    // Boolean is true when the activity is finishing or destroyed.
                    return isFinishing || isDestroyed
                }

                3 -> {
                    val result = result as Updater

                    // The builder sits in the holder, which the dismiss listener also receives,
                    // and the ObjectRef lets both listeners read the chosen UpdateInfo.
                    val dialogHolder = DialogHolder(21, false)
                    dialogHolder.target = MaterialAlertDialogBuilder(this)
                    val sdkInt = Build.VERSION.SDK_INT
                    val updateInfoRef = ObjectRef<UpdateInfo?>()

                    // Prefer an entry with both SDK bounds set, then fall back to open-ended bounds
                    updateInfoRef.element = result.updateInfo?.find {
                        val from = it.osSdkFrom
                        val to = it.osSdkTo
                        from != null && to != null && sdkInt >= from && sdkInt <= to
                    }
                    // For example, on SDK 30 an entry bounded 26 to 33 wins the first pass.
                    // Without such an entry, one with from 28 and no upper bound wins the second
                    // pass. An entry with both bounds null matches any SDK.
                    if (updateInfoRef.element == null) {
                        updateInfoRef.element = result.updateInfo?.find {
                            val from = it.osSdkFrom
                            val to = it.osSdkTo
                            (from == null || sdkInt >= from) && (to == null || sdkInt <= to)
                        }
                    }

                    // When no entry matches, no dialog is configured or shown.
                    updateInfoRef.element?.let { updater ->
                        (dialogHolder.target as MaterialAlertDialogBuilder).run {
                            setTitle(
                                if (updater.title.isNullOrBlank())
                                    getString(R.string.app_update)
                                else
                                    updater.title
                            )
                            // A blank description gives the stock message, followed by " - " and
                            // update when update is not blank.
                            setMessage(
                                if (updater.description.isNullOrBlank())
                                    "${getString(R.string.update_dialog_message)}${
                                        if (updater.update.isNullOrBlank())
                                            ""
                                        else
                                            " - ${updater.update}"
                                    }"
                                else
                                    updater.description
                            )

                            // A FORCE update can't be dismissed and has no cancel button.
                            if (updater.type == "FORCE") {
                                setCancelable(false)
                            } else {
                                setNegativeButton(getString(R.string.cancel), ClickListener(3))
                            }

                            setPositiveButton(getString(R.string.update_now), DialogClickListener(0, updateInfoRef, activity))

                            setOnDismissListener(UpdateDismissListener(updateInfoRef, dialogHolder))

                            // Show only when the offered version is newer than build 155
                            if (155 < (updater.versionCode ?: 0))
                                // A versionCode of 156 shows the dialog, while 155 or null (read
                                // as 0) leaves the dialog built but not shown.
                                show()
                        }
                    }
                }

                4 -> {
                    val obj = result as ErrorObj

                    // Only a logged-in user with no network is moved to tab 2, and the bar then
                    // marks watchlist as selected.
                    if (obj.loadingStatus == EnumLoading.NO_NETWORK) {
                        if (UserSession.isLoggedIn()) {
                            fragNavController.switchTab(2)

                            binding.bottomNavigation.selectedItemId = R.id.watchlist
                        }
                    }
                }

                else -> {
                    binding.bottomNavigation.requestLayout()
                    binding.bottomNavigation.layoutParams.height = result as Int
                }
            }
        }
        return Unit
    }
}
