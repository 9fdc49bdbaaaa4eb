/*
 * Hosts the authentication navigation graph and makes the user press back twice to leave its start
 * screen. onCreate builds the binding and takes the NavController from the hosted fragment, which
 * onBackPressed then reads.
 */
package co.torvotro.cinema.view.activities

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.player.callbacks.AuthActivityAction
import app.ui.binding.BaseFragmentHostBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.runDelayed
import androidx.appcompat.app.AppCompatActivity
import insets.applyWindowInsets
import unnamed.showSnackbar

class AuthActivity : AppCompatActivity() {

    private val binding: BaseFragmentHostBinding by lazy { AuthActivityAction(this, 1).invoke() as BaseFragmentHostBinding }

    private lateinit var navController: NavController
    /**
     * Set by the first back press at the start destination; while it is true, the next press there
     * closes the activity.
     */
    var backPressedOnce = false

    override fun onBackPressed() {
        // Only the start destination needs a second press; any other destination, or none at all,
        // falls back to normal back handling.
        navController.currentDestination?.id?.let { destinationId ->
            if (navController.graph.startDestinationId == destinationId) {
                if (backPressedOnce)
                    super.onBackPressed()
                else {
                    backPressedOnce = true
                    binding.contentLayout.showSnackbar(getString(R.string.msg_press_again_exit), 2131099815)
                    runDelayed(2000) { AuthActivityAction(this, 0).invoke() }
                }
            } else super.onBackPressed()
        } ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            // navController is assigned only when a fragment with this id exists and has a
            // NavController.
            supportFragmentManager.findFragmentById(R.id.bottom_sheet_fragment)?.findNavController()?.let { navController = it }
            applyWindowInsets(28, contentLayout)
        }
    }
}
