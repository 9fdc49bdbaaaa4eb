/*
 * Provides three actions for a FollowingFragment through one Function0, in a different mode order
 * from the followers screen. Mode 0 builds a ListAdapter, mode 1 shows the loading view, and any
 * other mode resets paging and empties the list. Actions that only change state return Unit.
 */
package app.ui.callbacks;

import co.torvotro.cinema.utilities.EnumLoading;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.adapters.ListAdapter;
import co.torvotro.cinema.view.fragments.FollowingFragment;

import app.ui.binding.LoadingListBaseBinding;

public final class FollowingAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final FollowingFragment fragment;

    public FollowingAction(FollowingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        FollowingFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                FollowingFragment.Companion companion = FollowingFragment.Companion;
                return new ListAdapter(fragment);
            }
            case 1: {
                FollowingFragment.Companion companion = FollowingFragment.Companion;
                // The binding is read as LoadingListBaseBinding; a null binding or loading view
                // makes this step do nothing.
                LoadingListBaseBinding binding = (LoadingListBaseBinding) fragment.binding;
                if (binding != null) {
                    LoadingView loadingView = binding.loadingView;
                    if (loadingView != null) {
                        loadingView.setState(EnumLoading.LOADING);
                    }
                }
                return unit;
            }
            default: {
                FollowingFragment.Companion companion = FollowingFragment.Companion;
                // Paging restarts at page 0 with total pages set to 2, matching the reset values
                // on the other list screens, and the adapter is then emptied.
                fragment.currentPage = 0;
                fragment.totalPages = 2;
                ((ListAdapter) fragment.adapter.getValue()).reset();
                return unit;
            }
        }
    }
}
