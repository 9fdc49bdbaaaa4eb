/*
 * Two-page ViewPager2 adapter: page 0 shows notifications and any other position shows orders.
 */
package co.torvotro.cinema.view.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import co.torvotro.cinema.view.fragments.NotificationsFragment;
import co.torvotro.cinema.view.fragments.OrdersFragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class NotificationsOrdersPagerAdapter extends FragmentStateAdapter {
    /**
     * The count is fixed at 2, so createFragment is asked only for positions 0 and 1.
     */
    @Override
    public final int getItemCount() { return 2; }

    @Override
    public final Fragment createFragment(int position) {
        // Each call builds a new fragment, and FragmentStateAdapter keeps and restores the pages
        // it has created.
        if (position == 0) {
            return new NotificationsFragment();
        } else {
            return new OrdersFragment();
        }
    }

    public NotificationsOrdersPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
