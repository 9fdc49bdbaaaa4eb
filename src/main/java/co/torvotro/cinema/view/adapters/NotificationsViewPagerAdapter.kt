/*
 * Supplies the two pages of a ViewPager2: notifications first, then orders.
 */
package co.torvotro.cinema.view.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.torvotro.cinema.view.fragments.NotificationsFragment
import co.torvotro.cinema.view.fragments.OrdersFragment

private const val NUM_TABS = 2

class NotificationsViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {


    override fun getItemCount(): Int = NUM_TABS

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 gives the orders page, and with a count of 2 that can only be
        // position 1. Each call makes a new fragment.
        return if (position == 0) NotificationsFragment() else OrdersFragment()
    }
}
