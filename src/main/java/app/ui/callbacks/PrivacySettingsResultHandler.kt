/*
 * A result callback for the privacy settings load. Mode 0 marks loading as successful and sets six
 * switches from the returned statuses. Any other mode passes the error's loading status to the
 * loading view. The argument must match the mode, or the cast throws.
 */
package app.ui.callbacks

import app.ui.binding.BaseSettingsBinding
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.PrivacySettings
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.EnumPrivacySettingsStatus
import co.torvotro.cinema.view.fragments.PrivacySettingsFragment

// Mode 0 applies loaded privacy settings to the switches, any other mode shows the load error.
class PrivacySettingsResultHandler(
    val fragment: PrivacySettingsFragment,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Throws ClassCastException if mode 0 receives anything other than
                // PrivacySettings.
                val result = p1 as PrivacySettings
                val sb = (fragment.binding as BaseSettingsBinding?)
                // A null binding skips all the UI updates, including the loading state.
                if (sb != null) {
                    sb.loadingView.setState(EnumLoading.SUCCESS)
                    val s = (fragment.binding as BaseSettingsBinding?)
                    if (s != null) {
                        // Each switch is checked only when its status maps to PUBLIC; every other
                        // value leaves it unchecked.
                        s.switchA.isChecked = EnumPrivacySettingsStatus.type(result.favoriteStatus) == EnumPrivacySettingsStatus.PUBLIC
                        s.switchD.isChecked = EnumPrivacySettingsStatus.type(result.watchHistoryStatus) == EnumPrivacySettingsStatus.PUBLIC
                        s.switchF.isChecked = EnumPrivacySettingsStatus.type(result.subscriptionsStatus) == EnumPrivacySettingsStatus.PUBLIC
                        s.switchB.isChecked = EnumPrivacySettingsStatus.type(result.followersStatus) == EnumPrivacySettingsStatus.PUBLIC
                        s.switchC.isChecked = EnumPrivacySettingsStatus.type(result.followingStatus) == EnumPrivacySettingsStatus.PUBLIC
                        // Inverted test: switchE is checked for any value except PRIVATE, so only
                        // PRIVATE turns it off.
                        s.switchE.isChecked = EnumPrivacySettingsStatus.type(result.publicWatchPartiesHomeSection) != EnumPrivacySettingsStatus.PRIVATE
                    }
                }
            }
            else -> {
                // Throws ClassCastException in the error mode if p1 is not an ErrorObj.
                val error = p1 as ErrorObj
                ((fragment.binding as BaseSettingsBinding?)?.loadingView)?.setState(error.loadingStatus)
            }
        }
    }
}
