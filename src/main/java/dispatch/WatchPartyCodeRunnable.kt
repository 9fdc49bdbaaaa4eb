package dispatch

import androidx.lifecycle.ViewModelProvider
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view_model.WatchPartyViewModel
import com.orhanobut.hawk.Hawk

/**
 * Work posted to a view, chosen by [kind]. Kind 11: [target] is the MainActivity and [argument]
 * the watch-party code of a notification or link; the socket is connected with the stored JWT,
 * then the room is joined.
 */
class WatchPartyCodeRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            11 -> {
                val activity = target as MainActivity
                val code = argument as String
                val jwt = Hawk.get<String?>("JWT", null) ?: return
                if (activity.isFinishing || activity.isDestroyed) return
                ViewModelProvider(activity)[WatchPartyViewModel::class.java].connectAndExecute(jwt) {
                    WatchPartyManager.joinRoom(code) { _, _ -> }
                }
            }
        }
    }
}
