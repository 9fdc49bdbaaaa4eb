/*
 * Ends the splash screen. Mode 0 first saves the result as the session User, and then each mode
 * opens the main activity.
 */
package app.player.callbacks

import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.SplashActivity

class SplashResultHandler(
    private val activity: SplashActivity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) =
        when (mode) {
            0 -> {
                // In mode 0 the result must be a User, or the cast throws before any navigation.
                UserSession.saveUser(result as User)
                activity.openMainActivity()
            }

            else -> {
                activity.openMainActivity()
            }
        }
}
