/*
 * Runs one of two actions on a RefreshListBinding2 and returns Unit: mode 0 shows the loading
 * state, and any other mode expands the app bar.
 */
package app.ui.callbacks;

import co.torvotro.cinema.utilities.EnumLoading;
import co.torvotro.cinema.view.fragments.DiscoverFragment;

import app.ui.binding.RefreshListBinding2;

public final class DiscoverAction implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final RefreshListBinding2 model;

    public DiscoverAction(RefreshListBinding2 model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        RefreshListBinding2 model = this.model;
        switch (mode) {
            case 0: {
                int defaultIndex = DiscoverFragment.defaultIndex;
                // Switches the loading view to LOADING only when the swipe-refresh layout isn't
                // already refreshing, so the two progress indicators don't show at the same time.
                if (!model.refreshLayout.isRefreshing()) {
                    model.loadingView.setState(EnumLoading.LOADING);
                }
                return unit;
            }
            default: {
                int defaultIndex = DiscoverFragment.defaultIndex;
                model.appBarLayout.setExpanded(true);
                return unit;
            }
        }
    }

}
