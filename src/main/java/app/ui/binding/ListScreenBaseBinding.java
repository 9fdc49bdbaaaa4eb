/*
 * Abstract data-binding base for a layout of seven views: a coordinator root, an app bar, a
 * toolbar, a swipe refresh layout, a recycler view, a loading view and an extended FAB.
 * ListScreenFabBinding looks them up with mapBindings and passes them in by position; each becomes
 * a public final field.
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;


public abstract class ListScreenBaseBinding extends ViewDataBinding {
    public final ExtendedFloatingActionButton fab;
    public final CoordinatorLayout rootCoordinator;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final ToolBarView toolBar;
    public final AppBarLayout appBar;

    public ListScreenBaseBinding(View rootView, ExtendedFloatingActionButton fab, AppBarLayout appBar, CoordinatorLayout rootCoordinator, LoadingView loadingView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ToolBarView toolBar) {
        super((Object) null, rootView, 0);
        this.fab = fab;
        // appBar is the second constructor argument though it is declared last, so callers must
        // follow parameter order, not field order.
        this.appBar = appBar;
        this.rootCoordinator = rootCoordinator;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolBar = toolBar;
    }
}
