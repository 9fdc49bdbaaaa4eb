/*
 * Holds the coordinator, loading view, list and toolbar of a list layout as final fields set once
 * by the constructor. Subclasses such as AppBarListBinding2 pass them in the argument order
 * coordinator, loading, list, toolbar. No observed fields are registered with ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

public abstract class ToolbarListBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinator;
    public final LoadingView loading;
    public final RecyclerView list;
    public final ToolBarView toolbar;

    public ToolbarListBinding(View view, CoordinatorLayout coordinatorLayout, LoadingView loadingView, RecyclerView recyclerView, ToolBarView toolBarView) {
        super((Object) null, view, 0);
        this.coordinator = coordinatorLayout;
        this.loading = loadingView;
        this.list = recyclerView;
        this.toolbar = toolBarView;
    }
}
