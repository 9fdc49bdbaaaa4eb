/*
 * Dispatches on kind, so one Runnable type serves both steps. Kind 11 subscribes the activity to
 * the code's connect answer before starting the connection, and a positive answer runs kind 12
 * directly on the same activity. Other kinds do nothing.
 */
package dispatch

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.player.callbacks.CallbackDispatcher
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view_model.WatchPartyViewModel
import com.orhanobut.hawk.Hawk
import unnamed.showSnackbar

/**
 * Work posted to a view, chosen by [kind]. Kind 11: [target] is the MainActivity and [argument]
 * the watch-party code of a notification, link or room card; the socket is connected with the
 * stored JWT, the room is joined (CallbackDispatcher kind 21: join, then the room's preview), and
 * the answer opens the player in the room or shows why not. Kind 12: [target] is the activity of a
 * joined room; it opens the player in party mode on the room's episode.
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
                // Without a stored JWT, the code is dropped without any message.
                val jwt = Hawk.get<String?>("JWT", null) ?: return
                if (activity.isFinishing || activity.isDestroyed) return
                // Keyed by the code, so each code has its own view model in this activity and a
                // repeated code reuses it.
                val viewModel = ViewModelProvider(activity)[code, WatchPartyViewModel::class.java]
                // Removes observers left by an earlier run for this code; otherwise each of them
                // would also react to the new answer.
                viewModel.connectStateView.removeObservers(activity)
                // The answer of an earlier join of this code is not this join's.
                val earlier = viewModel.connectStateView.value
                // LiveData hands a new observer its current value at once; the identity check
                // against the value read before skips that replay.
                viewModel.connectStateView.observe(activity) { state ->
                    if (state === earlier) return@observe
                    if (state.first) WatchPartyCodeRunnable(12, activity, null).run()
                    else activity.binding.bottomNavigation.showSnackbar(state.second ?: "", 2131099818)
                }
                viewModel.connectAndExecute(jwt) { CallbackDispatcher(21, code, viewModel).invoke() }
            }
            12 -> {
                val activity = target as Activity
                // POST_ID falls back to 0 when there is no room info. The host flag is true only
                // when isHost holds true; a null value counts as false.
                activity.startActivity(
                    Intent(activity, PlayerActivity::class.java)
                        .putExtra("POST_ID", WatchPartyManager.roomInfo.value?.episodeId ?: 0)
                        .putExtra("WATCH_PARTY_MODE", true)
                        .putExtra("WATCH_PARTY_IS_HOST", WatchPartyManager.isHost.value == true)
                )
            }
        }
    }
}
