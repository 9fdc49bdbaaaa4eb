/*
 * Handles the buttons of the create-watch-party sheet. Kind 0 confirms and passes the chosen
 * episode and audio setting to the sheet's lambda. Kind 1 raises the member count hint and any
 * other kind lowers it, redrawing the count and the buttons after each change.
 */
package app.ui.listeners2

import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.view.dialogs.CreateWatchPartyBottomSheet

class CreateWatchPartyClickListener(
    private val sheet: CreateWatchPartyBottomSheet,
    private val kind: Int
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> {
                val sheet = sheet
                sheet.isDismissing = true
                sheet.viewModel
                // The episode resolved by WatchPartyManager is preferred; the sheet's anchor
                // episode is used only when that returns null. A null audio setting counts as
                // false.
                val epId = WatchPartyManager.resolvedLaunchEpisodeId()
                    ?: sheet.anchorEpisodeId
                val audioLang = sheet.viewModel.audioLangEnabled.value ?: false
                // The sheet is dismissed before the lambda runs.
                sheet.dismissAllowingStateLoss()
                sheet.lambda?.invoke(epId, audioLang)
            }
            1 -> {
                val sheet = sheet
                // Keeps the hint within 2..50. At 50 a tap does nothing; at 3 a decrement gives 2,
                // and a further decrement is ignored. A null binding skips the label update but
                // still changes the count.
                if (sheet.memberCountHint < 50) {
                    sheet.memberCountHint++
                    sheet.binding?.countView?.text = sheet.memberCountHint.toString()
                    sheet.updateMemberButtons()
                }
            }
            else -> {
                val sheet = sheet
                if (sheet.memberCountHint > 2) {
                    sheet.memberCountHint--
                    sheet.binding?.countView?.text = sheet.memberCountHint.toString()
                    sheet.updateMemberButtons()
                }
            }
        }
    }
}
