/*
 * Provides three actions for an OrdersFragment through one Function0, chosen by mode. Mode 0
 * scrolls the list to its first item and expands the app bar. Mode 1 builds a FooterListAdapter.
 * Any other mode resets paging and clears the order list. Actions that only change state return
 * Unit.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.utilities.PaginationKt;
import co.torvotro.cinema.view.adapters.FooterListAdapter;
import co.torvotro.cinema.view.fragments.OrdersFragment;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.binding.ListScreenBaseBinding;

public final class OrdersAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final OrdersFragment fragment;

    public OrdersAction(OrdersFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // 0 scrolls to the top, 1 builds the adapter, and any other value resets paging.
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        OrdersFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                int defaultState = OrdersFragment.defaultState;
                // The binding is fetched and null-checked separately for scrolling and for
                // expanding, so each step is skipped on its own when its view is absent.
                ListScreenBaseBinding recyclerBinding = (ListScreenBaseBinding) fragment.getBinding();
                if (recyclerBinding != null) {
                    RecyclerView recyclerView = recyclerBinding.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
                ListScreenBaseBinding appBarBinding = (ListScreenBaseBinding) fragment.getBinding();
                if (appBarBinding != null) {
                    AppBarLayout appBar = appBarBinding.appBar;
                    if (appBar != null) {
                        appBar.setExpanded(true);
                    }
                }
                return unit;
            }
            case 1: {
                int defaultState = OrdersFragment.defaultState;
                return new FooterListAdapter(fragment);
            }
            default: {
                int defaultState = OrdersFragment.defaultState;
                // Paging is reset through the PaginationKt helpers to page 0 with a total of 2,
                // and the order adapter is cleared after both counters are set, so the next load
                // starts from an empty list.
                PaginationKt.setCurrentPage(fragment, 0);
                PaginationKt.setTotalPages(fragment, 2);
                fragment.getOrderAdapter().clearItems();
                return unit;
            }
        }
    }
}
