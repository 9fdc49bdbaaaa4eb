/*
 * Drives tabs from the bottom navigation. Selecting an item switches FragNavController to that
 * item's tab index and sends a tab trigger. Reselecting clears the tab's stack, or runs
 * pendingAction when the tab is already at its root.
 */
package app.player.callbacks

import android.view.MenuItem
import co.torvotro.cinema.R
import co.torvotro.cinema.view.activities.MainActivity
import com.google.android.material.navigation.NavigationBarView

class NavigationTabListener(
    private val activity: MainActivity,
) : NavigationBarView.OnItemSelectedListener,
    NavigationBarView.OnItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        activity.run {
            if (fragNavController.isRootFragment) {
                pendingAction?.invoke()
            } else {
                fragNavController.clearStack()
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Unmatched item ids go to tab 0.
        val fragmentIndex = when (item.itemId) {
            2131363078 -> 1
            R.id.watchlist -> 2
            2131363083 -> 4
            2131363084 -> 3
            else -> 0
        }

        activity.fragNavController.switchTab(fragmentIndex)

        MainActivity.sendTabTrigger(fragmentIndex)

        return true
    }
}
