/*
 * Builds NavDirections for two actions from the watch-party info destination. The class itself
 * only hosts the companion's factory functions.
 */
package co.torvotro.cinema.view.dialogs

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.torvotro.cinema.R

/** The navigation actions leaving the watch-party info sheet, in the form navigation safe-args generates. */
class WatchPartyInfoBottomSheetDirections private constructor() {

    /**
     * A data class, so two directions with the same type compare equal. The arguments bundle is
     * built again on each read and carries type under the key "type".
     */
    private data class ActionWatchPartyInfoToConfirmDialog(val type: String) : NavDirections {
        override val actionId: Int get() = R.id.action_watchPartyInfo_to_confirmDialog
        override val arguments: Bundle get() = Bundle().apply { putString("type", type) }
    }

    companion object {
        fun actionWatchPartyInfoToConfirmDialog(type: String): NavDirections =
            ActionWatchPartyInfoToConfirmDialog(type)

        /**
         * Carries no arguments, so only the action id is passed.
         */
        fun actionWatchPartyInfoToWatchPartyKicked(): NavDirections =
            ActionOnlyNavDirections(R.id.action_watchPartyInfo_to_watchPartyKicked)
    }
}
