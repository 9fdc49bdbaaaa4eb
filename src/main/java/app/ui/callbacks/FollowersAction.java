/*
 * Provides three actions for a FollowersFragment through one Function0, chosen by mode. Mode 0
 * resets paging and empties the list, mode 1 builds a ListAdapter for the fragment, and any other
 * mode shows the loading view. Actions that only change state return Unit.
 */
package app.ui.callbacks;

import co.torvotro.cinema.utilities.EnumLoading;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.adapters.ListAdapter;
import co.torvotro.cinema.view.fragments.FollowersFragment;

import app.ui.binding.RecyclerLoadingBinding;

public final class FollowersAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final FollowersFragment fragment;

    public FollowersAction(FollowersFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        FollowersFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                FollowersFragment.Companion companion = FollowersFragment.Companion;
                // Paging restarts at page 0 with total pages set to 2, the same starting values
                // the other list screens here use when they reset.
                fragment.currentPage = 0;
                fragment.totalPages = 2;
                ((ListAdapter) fragment.adapter.getValue()).reset();
                return unit;
            }
            case 1: {
                FollowersFragment.Companion companion = FollowersFragment.Companion;
                return new ListAdapter(fragment);
            }
            default: {
                FollowersFragment.Companion companion = FollowersFragment.Companion;
                // Nothing happens when the binding or its loading view is null, so calling this
                // without a view is harmless.
                RecyclerLoadingBinding binding = (RecyclerLoadingBinding) fragment.binding;
                if (binding != null) {
                    LoadingView loadingView = binding.loadingView;
                    if (loadingView != null) {
                        loadingView.setState(EnumLoading.LOADING);
                    }
                }
                return unit;
            }
        }
    }
}
