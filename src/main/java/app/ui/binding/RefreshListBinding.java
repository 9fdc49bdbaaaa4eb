/*
 * Abstract binding holder for a CoordinatorLayout, a LoadingView, a RecyclerView, a
 * SwipeRefreshLayout and a ToolBarView. Each is kept in a public final field set once by the
 * constructor, and a subclass must find the views and pass them in that order.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

public abstract class RefreshListBinding extends ViewDataBinding {

    public final CoordinatorLayout root;

    public final LoadingView loadingView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final ToolBarView toolBar;

    public RefreshListBinding(View view, CoordinatorLayout coordinatorLayout, LoadingView loadingView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, ToolBarView toolBarView) {
        // Registers zero observed fields with ViewDataBinding.
        super((Object) null, view, 0);
        this.root = coordinatorLayout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.toolBar = toolBarView;
    }
}
