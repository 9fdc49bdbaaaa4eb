/*
 * Bundles five CustomListDetailFragment actions into one Function0, picked by the constructor int.
 * The actions build a CustomListItemAdapter, switch the loading view to LOADING, report whether no
 * refresh is running, drop the current selection, or close the screen through the host. Actions 2
 * and 3 read and write the isRefreshing and selectedIndex fields, which CustomListReorderAction
 * also uses, so both classes share that state.
 */
package app.ui.callbacks;

import co.torvotro.cinema.utilities.EnumLoading;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.activities.BaseActivity;
import co.torvotro.cinema.view.adapters.CustomListItemAdapter;
import co.torvotro.cinema.view.fragments.CustomListDetailFragment;

import kotlin.Unit;
import app.ui.binding.BaseFormBinding;
import kotlin.jvm.functions.Function0;

/** Lazy values and callbacks of {@link CustomListDetailFragment}, chosen by {@link #action}. */
public final class CustomListDetailActions implements Function0 {
    public final int action;
    public final CustomListDetailFragment fragment;

    public CustomListDetailActions(CustomListDetailFragment customListDetailFragment, int i) {
        this.action = i;
        this.fragment = customListDetailFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CustomListDetailFragment customListDetailFragment = this.fragment;
        switch (this.action) {
            case 0:
                int i = CustomListDetailFragment.INVALID_INDEX;
                return new CustomListItemAdapter(customListDetailFragment);
            case 1:
                int i2 = CustomListDetailFragment.INVALID_INDEX;
                // The binding or its loading view may be null; either case skips the state change
                // without error.
                BaseFormBinding binding = (BaseFormBinding) customListDetailFragment.getBinding();
                if (binding != null) {
                    LoadingView loadingView = binding.loading;
                    if (loadingView != null) {
                        loadingView.setState(EnumLoading.LOADING);
                    }
                }
                return unit;
            case 2:
                // Gives Boolean true while isRefreshing is false, and false while a refresh is
                // marked as running.
                return Boolean.valueOf(!customListDetailFragment.isRefreshing);
            case 3:
                int i3 = CustomListDetailFragment.INVALID_INDEX;
                customListDetailFragment.getAdapter().clearSelection();
                // -1 marks "no selection". The reorder callback tests selectedIndex against -1
                // before it looks up the selected item.
                customListDetailFragment.selectedIndex = -1;
                return unit;
            default:
                int i4 = CustomListDetailFragment.INVALID_INDEX;
                ActivityHost hostCallback = customListDetailFragment.getCallback();
                if (hostCallback != null) {
                    ((BaseActivity) hostCallback).closeScreen();
                }
                return unit;
        }
    }
}
