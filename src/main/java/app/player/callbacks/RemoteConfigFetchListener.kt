/*
 * Handles a Remote Config fetch on the splash screen. Whether the fetch completes or fails, the
 * urls and dynamic_theming strings are read from the config as it stands and passed to the
 * activity.
 */
package app.player.callbacks

import co.torvotro.cinema.view.activities.SplashActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigFetchListener(
    private val activity: SplashActivity,
    private val config: FirebaseRemoteConfig,
) : OnCompleteListener<Any?>, OnFailureListener {
    override fun onComplete(task: Task<Any?>) {
        val successful = task.isSuccessful
        // An unsuccessful task reports a load error first and then calls fetchHrins after the
        // values are applied. A successful task only applies the values.
        if (!successful) {
            activity.showLoadError()
        }

        config.apply {
            activity.applyUrlConfig(getString("urls"))
            activity.applyDynamicEvent(getString("dynamic_theming"))
            if (!successful) {
                activity.fetchHrins()
            }
        }
    }

    override fun onFailure(exception: Exception) {
        // A failure takes the same path as an unsuccessful completion.
        activity.showLoadError()

        config.apply {
            activity.applyUrlConfig(getString("urls"))
            activity.applyDynamicEvent(getString("dynamic_theming"))
            activity.fetchHrins()
        }
    }
}
