/*
 * Enables the SwipeRefreshLayout only while the AppBarLayout offset is exactly zero, that is fully
 * expanded; any collapse, even by one pixel, disables refresh until the bar is fully expanded
 * again.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class SwipeRefreshOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final SwipeRefreshLayout refreshLayout;

    public SwipeRefreshOffsetListener(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public final void onOffsetChanged(AppBarLayout layout, int offset) {
        boolean atTop;
        if (offset == 0) {
            atTop = true;
        } else {
            atTop = false;
        }

        this.refreshLayout.setEnabled(atTop);
    }
}
