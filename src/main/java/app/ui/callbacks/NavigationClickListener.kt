/*
 * Moves between the sign-in screens with the Navigation component: action 0 goes to sign-up, 1
 * goes to password reset, and any other code goes to login.
 */
package app.ui.callbacks

import android.view.View
import androidx.navigation.findNavController
import co.torvotro.cinema.R

class NavigationClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // findNavController searches the clicked view and its parents, and throws
        // IllegalStateException if no NavController is set there.
        when (action) {
            0 -> {
                view.findNavController().navigate(R.id.action_loginFragment_to_signupFragment)
            }
            1 -> {
                view.findNavController().navigate(R.id.action_loginFragment_to_resetPasswordFragment)
            }
            else -> {
                view.findNavController().navigate(R.id.action_to_loginFragment)
            }
        }
    }

    // Selects which navigation action this listener runs
    val action: Int

    constructor(action: Int) {
        this.action = action
    }
}
