/*
 * Holds the views of a refreshable list screen: an app bar, a CoordinatorLayout, a loading view, a
 * list, a SwipeRefreshLayout and a toolbar view. The constructor gives ViewDataBinding a null
 * component and zero observable fields, then stores each argument in order.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class RefreshListBinding2 extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final ToolBarView toolBarView;

    /**
     * AppBarRefreshBinding supplies these from slots 1, 0, 5, 4, 3 and 2, in that order. It also
     * relies on coordinatorLayout being set here in order to clear the root's tag.
     */
    public RefreshListBinding2(View view, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, LoadingView loadingView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, ToolBarView toolBarView) {
        super((Object) null, view, 0);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.toolBarView = toolBarView;
    }

}
