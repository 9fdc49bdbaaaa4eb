/*
 * Hosts the public screens. The first access to binding inflates the layout through data binding.
 * The nav host's controller is tied to the navigation view, the action bar and the toolbar, and
 * window insets are applied to the root. On the start destination, leaving takes a second back
 * press within the delay; anywhere else back behaves normally.
 */
package co.torvotro.cinema.view.public_app

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import co.torvotro.cinema.R
import app.ui.binding.NavigationBarBinding
import insets.applyWindowInsets
import androidx.appcompat.app.AppCompatActivity as ScreenContext
import unnamed.showSnackbar

import co.torvotro.cinema.utilities.runDelayed

class PublicActivity : ScreenContext() {

    private lateinit var navController: NavController
    /**
     * Reading binding sets the content view, so its first access must come after super.onCreate,
     * as in onCreate.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<NavigationBarBinding>(this, R.layout.activity_public)
    }

    /**
     * True from a first back press on the start destination until the delayed reset clears it.
     */
    private var backPressedOnce = false

    override fun onBackPressed() {
        val currentDest = navController.currentDestination
        if (currentDest != null) {
            // The first branch matches only when the current destination is the graph's start
            // destination.
            when (navController.graph.startDestinationId) {
                currentDest.id -> {
                    if (backPressedOnce)
                        super.onBackPressed()
                    else {
                        backPressedOnce = true
                        binding.navigationView.showSnackbar(
                            getString(R.string.str_backpress_once),
                            R.color.colorPrimary
                        )
                        // Clearing the flag after the delay means a later single press shows the
                        // snackbar again instead of leaving.
                        runDelayed(2 * 1000) {
                            backPressedOnce = false
                        }
                    }
                }

                else -> {
                    super.onBackPressed()
                }
            }
        } else {
            // With no current destination there is nothing to compare, so the default back
            // handling runs.
            super.onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)

        // The controller is stored and wired only when the nav host fragment is found.
        supportFragmentManager.findFragmentById(R.id.publicNavHostFragment)?.findNavController()?.let { controller ->
            navController = controller
            // Both catalogue screens count as top-level, so the action bar shows no up arrow on
            // either of them.
            val topLevelDestinations = setOf(R.id.moviesPublicFragment, R.id.seriesPublicFragment)
            val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
            NavigationUI.setupWithNavController(binding.navigationView, navController)
            setupActionBarWithNavController(navController, appBarConfiguration)
            // The toolbar uses a separate configuration built from the whole graph, not the two
            // top-level destinations above.
            binding.toolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph))
        }

        applyWindowInsets(28, binding.root)

    }


}
