/*
 * Routes sign-up success results for SignUpFragment by mode. Mode 0 takes a User, stores it in
 * UserSession with the logged-in and completed-sign-up flags, then opens MainActivity and finishes
 * the current activity. Every other mode passes an Auth to handleAuthResult.
 */
package app.ui.callbacks

import android.content.Intent
import co.torvotro.cinema.model.data_models.response_models.Auth
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.fragments.SignUpFragment

/**
 * Success callbacks for [SignUpFragment]:
 *
 * - mode 0 — a [User]: stores the session and opens [MainActivity]
 * - any other mode — an [Auth] passed on to the fragment
 */
class SignUpResultHandler(
    private val fragment: SignUpFragment,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val user = result as User
                // The session flags are set before MainActivity is started, so the session is
                // already marked logged in when it opens.
                UserSession.isLoggedIn = true
                UserSession.hasCompletedSignUp = true
                UserSession.saveUser(user)

                val ctx = fragment.requireContext()
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task instead of
                // stacking a new one.
                val intent = Intent(ctx, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
                ctx.startActivity(intent)
                fragment.activity?.finish()
            }
            1 -> fragment.handleAuthResult(result as Auth)
            else -> fragment.handleAuthResult(result as Auth)
        }
    }
}
