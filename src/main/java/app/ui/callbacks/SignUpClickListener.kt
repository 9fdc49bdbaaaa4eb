package app.ui.callbacks

import android.content.Intent
import android.view.View
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.fragments.SignUpFragment

/**
 * Click listener for [SignUpFragment]: mode 0 starts the Google sign-in flow,
 * any other mode clears the session and opens [MainActivity].
 */
class SignUpClickListener(
    private val fragment: SignUpFragment,
    private val mode: Int,
) : View.OnClickListener {

    /**
     * Any mode other than 0 takes the sign-out path.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Passing false here, before the sign-in screen opens, matches what the error
                // handler does with true after a failure.
                fragment.setLoading(false)
                // 102 is the request code for the Google sign-in result.
                fragment.startActivityForResult(fragment.googleSignInClient.signInIntent, 102)
            }
            else -> {
                // The session is cleared before MainActivity starts, so the new screen reads an
                // empty session.
                UserSession.clearSession()
                // With no attached activity, nothing is started, and finish below is also skipped.
                fragment.activity?.let { ctx ->
                    val intent = Intent(ctx, MainActivity::class.java).apply {
                        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops the
                        // activities above it.
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                    ctx.startActivity(intent)
                }
                fragment.activity?.finish()
            }
        }
    }
}
