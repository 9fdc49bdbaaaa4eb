/*
 * Holds the five final view references of a list screen, filled once by a subclass constructor
 * that maps the layout: app bar, coordinator, loading view, list and toolbar.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class BaseListToolbarBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final CoordinatorLayout coordinator;

    public final LoadingView loading;

    public final RecyclerView recyclerView;

    public final ToolBarView toolBar;

    public BaseListToolbarBinding(View view, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, LoadingView loadingView, RecyclerView recyclerView2, ToolBarView toolBarView) {
        // Passes no binding component and zero observed local fields to the data binding base
        // class.
        super((Object) null, view, 0);
        this.appBar = appBarLayout;
        this.coordinator = coordinatorLayout;
        this.loading = loadingView;
        this.recyclerView = recyclerView2;
        this.toolBar = toolBarView;
    }
}
