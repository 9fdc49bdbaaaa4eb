package app.ui.callbacks;

import co.torvotro.cinema.utilities.EnumLoading;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.activities.BaseActivity;
import co.torvotro.cinema.view.adapters.CardListAdapter;
import co.torvotro.cinema.view.fragments.FriendsFavoritesFragment;

import app.ui.binding.BaseListToolbarBinding;

/**
 * Provides three actions for a FriendsFavoritesFragment through one Function0, chosen by mode.
 * Mode 0 navigates back through the host activity, mode 1 builds a CardListAdapter, and any other
 * mode shows the loading view. Actions that only change state return Unit.
 */
public final class FriendsFavoritesAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final FriendsFavoritesFragment fragment;

    public FriendsFavoritesAction(FriendsFavoritesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        FriendsFavoritesFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                // With a null host nothing happens; otherwise the host must be a BaseActivity,
                // because it is cast to call goBack.
                ActivityHost host = fragment.getCallback();
                if (host != null) {
                    ((BaseActivity) host).goBack();
                }
                return unit;
            }
            case 1: {
                return new CardListAdapter(fragment);
            }
            default: {
                // The loading view here is the binding's loading field; a null binding or a null
                // loading view skips the state change.
                BaseListToolbarBinding binding = (BaseListToolbarBinding) fragment.getBinding();
                if (binding != null) {
                    LoadingView loading = binding.loading;
                    if (loading != null) {
                        loading.setState(EnumLoading.LOADING);
                    }
                }
                return unit;
            }
        }
    }
}
