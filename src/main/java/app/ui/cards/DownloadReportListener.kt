/*
 * Handles a click on a card's report or download control. Report mode sends a "report" click only
 * when Hawk holds a "JWT" key, and otherwise opens AuthActivity. Every other mode sends "download"
 * with no login check.
 */
package app.ui.cards

import android.content.Intent
import android.view.View
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.adapters.ClickCallback
import com.orhanobut.hawk.Hawk

class DownloadReportListener(
    private val owner: SectionCardView2,
    private val callback: ClickCallback,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only mode 0 counts as report. Any other value falls to the download branch, not just one
        // set aside for download.
        when (mode) {
            MODE_REPORT -> {
                if (owner.context != null) AppUtils.vibrate(owner.context!!, 100)
                if (Hawk.contains("JWT")) {
                    callback.invoke(BaseClick(clickType = "report"))
                } else {
                    owner.context.startActivity(Intent(owner.context, AuthActivity::class.java))
                }
            }
            else -> {
                if (owner.context != null) AppUtils.vibrate(owner.context!!, 100)
                callback.invoke(BaseClick(clickType = "download"))
            }
        }
    }

    companion object {
        private const val MODE_REPORT = 0
    }
}
